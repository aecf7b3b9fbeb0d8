// Stand-in for the private com.example.app.appcenter.MoreApps screen: launch() opens the store
// listing of the given package (market: link, or the Play web page if no store app handles it).
package com.example.app.appcenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class MoreApps {

    private final Activity activity;
    private String packageName;

    private MoreApps(Activity activity) {
        this.activity = activity;
        this.packageName = activity.getPackageName();
    }

    public static MoreApps with(Activity activity) {
        return new MoreApps(activity);
    }

    public MoreApps setAppPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    // The share text, colours and back icon style the library's own screen; the store page has none.
    public MoreApps setShareMessage(String message) {
        return this;
    }

    public MoreApps setTextColor(int color) {
        return this;
    }

    public MoreApps setThemeColor(int color) {
        return this;
    }

    public MoreApps setBackIcon(int drawableRes) {
        return this;
    }

    public void launch() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
