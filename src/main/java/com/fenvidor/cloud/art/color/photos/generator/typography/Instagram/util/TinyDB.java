/*
 * Stores a list under its key as one joined string in the app's default preferences, and splits it
 * back on read.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Instagram.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps lists of strings in the default SharedPreferences, each list as one string joined with a
 * separator that the stored values never contain.
 */
public class TinyDB {
    private static final String SEPARATOR = "‚‗‚";
    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * The stored list, or an empty list when the key holds nothing.
     */
    public ArrayList<String> getListString(String key) {
        // TextUtils.split returns no elements for an empty string, so a missing key, an empty list
        // and a list of one empty string all read back as empty.
        return new ArrayList<>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), SEPARATOR)));
    }

    public void putListString(String key, ArrayList<String> stringList) {
        String[] myStringList = stringList.toArray(new String[0]);
        // apply writes to disk in the background, while the in-memory preferences see the new
        // value at once.
        preferences.edit().putString(key, TextUtils.join(SEPARATOR, myStringList)).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
