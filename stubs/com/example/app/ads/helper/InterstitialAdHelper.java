// Stand-in for the private ad library's Kotlin object com.example.app.ads.helper.InterstitialAdHelper
// (callers use INSTANCE): it loads no interstitial, so there is none to show or close.
package com.example.app.ads.helper;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterstitialAdHelper {

    public static final InterstitialAdHelper INSTANCE = new InterstitialAdHelper();

    private InterstitialAdHelper() {
    }

    public void loadInterstitialAd(Activity activity, boolean isFromCache, Function0<Unit> onAdLoaded) {
        // No ad network here: nothing is loaded.
    }
}
