/*
 * Shows a three-column grid of the image paths passed in the launching intent, titled with the
 * album name, and handles the ad-removal purchase for that screen. onCreate starts the billing
 * client with this activity as its purchase listener. Then, only if Share.RestartApp allows it, it
 * binds the views and either loads a native ad or hides the ad views, depending on
 * Share.isNeedToAdShow. A purchase or an already-owned product saves the is_ads_removed preference
 * and reruns the same visibility switch, which onResume also repeats. The static activity field
 * holds the live instance and getActivity returns it.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.InAppConstantsKt;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.InAppPurchaseHelper;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;
import com.fenvidor.cloud.art.color.photos.generator.typography.adapter.PhoneAlbumImagesAdapter;
import com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs;

import org.jetbrains.annotations.NotNull;

public class AlbumImagesActivity extends AppCompatActivity implements View.OnClickListener, InAppPurchaseHelper.OnPurchased {
    /**
     * Assigned only in onCreate, and only after Share.RestartApp passes; null until then and
     * cleared when that activity is destroyed.
     */
    public static AlbumImagesActivity activity = null;
    public static boolean isInForeGround = false;

    FrameLayout adContainer;

    private ImageView iv_back;
    private ImageView iv_remove_ads;
    private ImageView iv_share;
    private RecyclerView rcv_album_images;
    private PhoneAlbumImagesAdapter albumAdapter;
    private GridLayoutManager gridLayoutManager;

    Animation shakeAnimation;

    public static AlbumImagesActivity getActivity() {
        return activity;
    }

    private void initView() {
        this.iv_back = findViewById(R.id.iv_back);
        this.iv_remove_ads = findViewById(R.id.iv_remove_ads);
        this.iv_share = findViewById(R.id.iv_share);
        this.iv_back.setOnClickListener(this);
        this.iv_remove_ads.setOnClickListener(this);
        this.iv_share.setOnClickListener(this);
        this.rcv_album_images = findViewById(R.id.rcv_album_images);
        this.gridLayoutManager = new GridLayoutManager(this, 3);
        this.rcv_album_images.setLayoutManager(this.gridLayoutManager);
        // The image list comes from the image_list intent extra; getStringArrayListExtra yields
        // null when that extra is absent, and the adapter receives the value as it is.
        this.albumAdapter = new PhoneAlbumImagesAdapter(this, getIntent().getStringArrayListExtra("image_list"));
        this.rcv_album_images.setAdapter(this.albumAdapter);
    }

    private void purchaseItem() {
        InAppConstantsKt.showPurchaseAlert(AlbumImagesActivity.this, "com.wordcloud.adsremove",
                false);
    }

    /**
     * Same visibility switch as in onCreate and onResume, run after each purchase callback so the
     * screen updates in place. The remove-ads button shows while ads are needed; otherwise it
     * hides along with the ad container, and the share button appears.
     */
    private void removeAds() {
        if (Share.isNeedToAdShow(this)) {
            iv_remove_ads.setVisibility(View.VISIBLE);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
        } else {
            iv_remove_ads.setVisibility(View.GONE);
            iv_share.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }

    private void setToolbar() {
        try {
            // getExtras() returns null when the intent has no extras. The resulting exception
            // lands in the catch below and skips the title, setSupportActionBar and the back
            // listener.
            String albumName = getIntent().getExtras().getString("album_name");
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView textView = findViewById(R.id.tv_title);
            textView.setText(albumName);
            ImageView backView = findViewById(R.id.iv_back);

            setSupportActionBar(toolbar);
            // onCreate calls initView right after this, and initView sets this activity as the
            // click listener of the same iv_back view, replacing this one; both paths end in
            // onBackPressed.
            backView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AlbumImagesActivity.this.onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            // The message lowercases the app name and builds the store link from getPackageName(),
            // so the link follows the installed package id.
            intent.putExtra(Intent.EXTRA_TEXT, "Download this amazing " + getString(R.string.app_name).toLowerCase() + " app from play store\n\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the default back handling, finish() and the left_in/right_out pair give the exit its
     * slide transition.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * This and the next two billing callbacks are empty, so setup results, a missing key and an
     * unavailable service change nothing on this screen.
     */
    public void onBillingKeyNotFound(@NotNull String responseMessage) {

    }

    public void onBillingSetupFinished(@NotNull BillingResult billingResult) {

    }

    public void onBillingUnavailable() {

    }

    public void onClick(View view) {
        if (view == this.iv_back) {
            onBackPressed();
        } else if (view == this.iv_remove_ads) {
            purchaseItem();
        } else if (view == this.iv_share) {
            shareApp();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_albumimages);
        // Runs before the RestartApp check, so the billing client starts with this activity as its
        // OnPurchased listener even when the rest of setup is skipped.
        InAppPurchaseHelper.Companion.getInstance().initBillingClient(this, this);
        // When this returns false, none of the views are bound and the static activity field is
        // left unassigned.
        if (Share.RestartApp(this)) {
            adContainer = findViewById(R.id.frameLayout);
            activity = this;
            setToolbar();
            initView();
            if (Share.isNeedToAdShow(this)) {
                iv_remove_ads.setVisibility(View.VISIBLE);
                shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
                shakeAnimation.setRepeatCount(0);

                // Loads a medium native ad into adContainer; both trailing callbacks do nothing.
                new NativeAdvancedModelHelper(this).loadNativeAdvancedAd(NativeAdsSize.Medium, adContainer,
                        null, true, false, loadedAd -> null, () -> null);
            } else {
                iv_remove_ads.setVisibility(View.GONE);
                iv_share.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares before clearing, so destroying an older instance does not erase a newer one
        // already stored in the field.
        if (activity == this) activity = null;
    }

    /**
     * Handled the same way as a fresh purchase: it saves the is_ads_removed flag, shows the
     * success message, then removeAds checks Share.isNeedToAdShow again.
     */
    public void onProductAlreadyOwn() {
        Log.e("onProductPurchased", "Purchased");

        SharedPrefs.savePref(this, "is_ads_removed", true);

        InAppConstantsKt.showPurchaseSuccess(AlbumImagesActivity.this);
        removeAds();
    }

    public void onPurchasedSuccess(@NotNull Purchase purchaseResponse) {
        Log.e("onProductPurchased", "Purchased");

        SharedPrefs.savePref(this, "is_ads_removed", true);
        InAppConstantsKt.showPurchaseSuccess(AlbumImagesActivity.this);
        removeAds();
    }

    /**
     * Runs the Share.isNeedToAdShow check again on every resume, not only once in onCreate.
     */
    protected void onResume() {
        super.onResume();

        if (Share.isNeedToAdShow(this)) {
            iv_remove_ads.setVisibility(View.VISIBLE);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
        } else {
            iv_remove_ads.setVisibility(View.GONE);
            iv_share.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }
}
