/*
 * Keeps a static handle to the running Application, counts app launches in shared preferences, and
 * answers interstitial requests.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import android.app.Application;

import com.fenvidor.cloud.art.color.photos.generator.utils.SharedPrefs;

/**
 * The app's Application: reachable from anywhere through getInstance, and the holder of the
 * app-wide interstitial ad.
 */
public class WordCloudApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static WordCloudApplication instance;

    public static WordCloudApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that runs later in startup can already use getInstance.
        instance = this;
        // One more app open, read back on the home menu's back press.
        SharedPrefs.save(this, SharedPrefs.COUNT_EVENT_FOR_APP_OPEN, SharedPrefs.getInt(this, SharedPrefs.COUNT_EVENT_FOR_APP_OPEN) + 1);
    }

    /**
     * Shows a preloaded interstitial and returns true, or returns false so the caller goes on by
     * itself. The ad helper loads no interstitial, so there is never one to show.
     */
    public boolean requestNewInterstitial() {
        return false;
    }
}
