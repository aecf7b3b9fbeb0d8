/*
 * Answers whether to show ads by reading a saved boolean preference on every call, so a purchase
 * saved later takes effect at once.
 */
package com.fenvidor.cloud.art.color.photos.generator.newInAppCode;

import android.content.Context;

import com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs;

/**
 * Tells the screens whether to show ads: yes, unless the ad-removal purchase was saved as
 * "is_ads_removed".
 */
public class AdsManager {

    private final Context context;

    public AdsManager(Context context) {
        this.context = context;
    }

    public boolean isNeedToShowAds() {
        return !SharedPrefs.getBoolean(context, "is_ads_removed");
    }
}
