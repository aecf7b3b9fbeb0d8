/*
 * Wraps one private SharedPreferences file in static one-line reads and writes. Each call fetches
 * the file again through get. Each write ends with apply, which updates the in-memory values at
 * once and writes them to disk later, so a read right after a save already sees the new value.
 */
package com.fenvidor.cloud.art.color.photos.generator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over one app-wide preferences file, shared by the word-cloud and typography
 * screens.
 */
public class SharedPrefs {

    /**
     * Values already on the device are stored under this file name. A different name would start
     * from an empty file.
     */
    private static final String PREFS_NAME = "word_cloud_prefs";

    /**
     * Key of the count of app opens.
     */
    public static final String COUNT_EVENT_FOR_APP_OPEN = "count_event_for_app_open";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The save overloads pick the typed put method from the argument type. Reading a key back with
     * a different type than it was stored with makes SharedPreferences throw ClassCastException.
     */
    public static void save(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void savePref(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A key that has never been written reads as 0. For example, COUNT_EVENT_FOR_APP_OPEN is 0
        // before its first save.
        return get(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false. RemoveAdsTest relies on this: is_ads_removed reads false
        // until a purchase writes it.
        return get(context).getBoolean(key, false);
    }

    public static void removeKey(Context context, String key) {
        get(context).edit().remove(key).apply();
    }
}
