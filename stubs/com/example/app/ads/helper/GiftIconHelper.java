// Stand-in for the private ad library's com.example.app.ads.helper.GiftIconHelper: with no ad to
// offer, both gift icons are hidden.
package com.example.app.ads.helper;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class GiftIconHelper {

    private GiftIconHelper() {
    }

    public static void loadGiftAd(Activity activity, LottieAnimationView giftIcon, LottieAnimationView blastIcon) {
        if (giftIcon != null) giftIcon.setVisibility(View.GONE);
        if (blastIcon != null) blastIcon.setVisibility(View.GONE);
    }
}
