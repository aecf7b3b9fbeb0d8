/*
 * Opens the store details page built from this app's own package name, then closes itself so it
 * never stays on the back stack.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Redirects to the store page of this app, where the developer's other apps are listed.
 */
public class AccountRedirectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        get_url(this);
        finish();
    }

    public static void get_url(Activity activity) {
        // get_url can also be called from any other screen; when no app can handle the link, the
        // failure is only logged.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
