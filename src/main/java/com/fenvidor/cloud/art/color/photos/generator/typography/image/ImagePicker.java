/*
 * Turns an activity result into the Uri of the returned image. It prefers the Uri carried in the
 * result Intent and otherwise falls back to one fixed file in the app's cache directory.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Reads the image returned by the camera or a picker.
 */
public class ImagePicker {

    /**
     * The Uri of the returned image: the picked one (data.getData()), or, for a camera result that
     * carries no Uri, the file the camera wrote into (getTempFile). Null when nothing came back.
     */
    public static Uri getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns null before the Intent is even looked at.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        // When the result has no Uri, the image is looked for in the file from getTempFile.
        File imageFile = getTempFile(context);
        return imageFile.exists() ? Uri.fromFile(imageFile) : null;
    }

    /**
     * Every call names the same cache file, "tempImage", so each result is read from that one
     * path.
     */
    private static File getTempFile(Context context) {
        return new File(context.getCacheDir(), "tempImage");
    }
}
