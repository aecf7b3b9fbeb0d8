/*
 * Checks the remove-ads path when no billing store exists on the machine. In one test, a real tap
 * on the typography screen's remove-ads button must leave ads on, and then a direct call to the
 * success callback must switch them off there and in a newly created splash menu. In the other,
 * the billing helper singleton must report "unavailable" both when it is set up and when a
 * purchase is attempted, counted by a Recorder listener. The purchase work runs off the main
 * thread and posts back to it, so the tests alternate short sleeps with idling the main looper.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.fenvidor.cloud.art.color.photos.generator.Activity.SplashMenuActivity;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.AdsManager;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.InAppConstantsKt;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.InAppPurchaseHelper;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.TypographyHomeActivity;
import com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Remove ads with no store on the machine. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /**
     * Counts each callback type. onProductAlreadyOwn also increments purchased, so one counter
     * covers both ways of ending up owning the product.
     */
    static class Recorder implements InAppPurchaseHelper.OnPurchased {
        int unavailable, setupFinished, keyNotFound, purchased;

        @Override public void onPurchasedSuccess(@NotNull Purchase purchase) { purchased++; }
        @Override public void onProductAlreadyOwn() { purchased++; }
        @Override public void onBillingSetupFinished(@NotNull BillingResult billingResult) { setupFinished++; }
        @Override public void onBillingUnavailable() { unavailable++; }
        @Override public void onBillingKeyNotFound(@NotNull String msg) { keyNotFound++; }
    }

    /** Runs the main looper until the purchase coroutine, started on another thread, is done. */
    private static void settle(Recorder recorder, int unavailable) throws InterruptedException {
        // Waits at most 250 rounds of 20 ms, about 5 s, for the unavailable count to reach the
        // target. On timeout it returns quietly and leaves the assertions that follow to fail.
        for (int i = 0; i < 250 && recorder.unavailable < unavailable; i++) {
            // The sleep gives the worker thread time to run. The idle then executes whatever that
            // thread posted to the paused main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean adsRemoved() {
        // Reads the same preferences key that the purchase flow writes; it is false until written.
        return SharedPrefs.getBoolean(RuntimeEnvironment.getApplication(), "is_ads_removed");
    }

    @Test
    public void removeAds_staysUnboughtWithoutStore_successCallTurnsAdsOff() throws Exception {
        TypographyHomeActivity activity = Robolectric.buildActivity(TypographyHomeActivity.class).setup().get();
        View removeAds = activity.findViewById(R.id.iv_remove_ads);
        assertEquals(View.VISIBLE, removeAds.getVisibility());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        removeAds.performClick();
        // The purchase runs on a coroutine that hops back to the main thread; give it time.
        for (int i = 0; i < 50; i++) {
            // A fixed wait of 50 rounds of 20 ms, about 1 s, because this test has no Recorder
            // count to watch.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a store, the tap must not have written the flag.
        assertFalse(adsRemoved());
        assertTrue(new AdsManager(activity).isNeedToShowAds());
        assertEquals(View.VISIBLE, removeAds.getVisibility());

        // The store's success callback, called by the test itself.
        activity.onPurchasedSuccess(new Purchase("{\"productId\":\"com.wordcloud.adsremove\",\"purchaseState\":0}", "test"));
        // No looper idle happens between the callback and these checks, so the flag and the view
        // changes have to be made inside onPurchasedSuccess itself.
        assertTrue(adsRemoved());
        assertEquals(View.GONE, removeAds.getVisibility());
        // Besides the remove-ads button, the frameLayout container is hidden, while iv_share stays
        // on screen.
        assertEquals(View.GONE, activity.findViewById(R.id.frameLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_share).getVisibility());

        // A splash menu created after the purchase must already reflect it. Rate stays visible,
        // and the ad placeholder and the "more" entry are gone.
        SplashMenuActivity menu = Robolectric.buildActivity(SplashMenuActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.splash_rateapp).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.splash_more).getVisibility());
    }

    @Test
    public void noStore_listenerHearsUnavailable_andPurchaseIsRefused() throws Exception {
        TypographyHomeActivity activity = Robolectric.buildActivity(TypographyHomeActivity.class).setup().get();
        Recorder recorder = new Recorder();
        // Companion.getInstance() is how Java code reaches a Kotlin companion object's function.
        InAppPurchaseHelper.Companion.getInstance().initBillingClient(activity, recorder);
        // One idle delivers the callback the setup posted. Exactly one "unavailable" and no "setup
        // finished" means the missing store was detected during setup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.unavailable);
        assertEquals(0, recorder.setupFinished);

        // A purchase attempt through the alert goes to the same helper singleton. The second
        // "unavailable" therefore reaches the Recorder registered above.
        InAppConstantsKt.showPurchaseAlert(activity, InAppConstantsKt.PRODUCT_PURCHASED, false);
        settle(recorder, 2);
        assertEquals(2, recorder.unavailable);
        // Neither onPurchasedSuccess nor onProductAlreadyOwn may fire without a store.
        assertEquals(0, recorder.purchased);
        assertFalse(adsRemoved());
    }
}
