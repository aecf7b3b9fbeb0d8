// Stand-in for the private ad library's com.example.app.ads.helper.NativeAdvancedModelHelper:
// it loads no ad, so the frame it is given stays empty and no callback is made.
package com.example.app.ads.helper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class NativeAdvancedModelHelper {

    public NativeAdvancedModelHelper(Activity activity) {
    }

    public void loadNativeAdvancedAd(NativeAdsSize size, FrameLayout layout, View customAdView,
                                     boolean isAddVideoOptions, boolean isAdLoadedFromCache,
                                     Function1<? super Boolean, Unit> onAdLoaded, Function0<Unit> onAdClosed) {
        // No ad network here: nothing is requested and nothing is put in the frame.
    }
}
