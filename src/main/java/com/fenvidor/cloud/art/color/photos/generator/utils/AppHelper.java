/*
 * Answers one yes-or-no network question through ConnectivityManager, treating every missing piece
 * as offline.
 */
package com.fenvidor.cloud.art.color.photos.generator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppHelper {

    /**
     * True when the active network is connected; ads are only requested then.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity service is unavailable, the answer is offline instead of a
        // NullPointerException.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which also reads as offline.
        return info != null && info.isConnected();
    }
}
