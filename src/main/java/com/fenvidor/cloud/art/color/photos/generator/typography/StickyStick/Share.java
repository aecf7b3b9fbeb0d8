/*
 * Holds process-wide static values that the typography screens write and read instead of passing
 * extras. These values are lost when the process restarts, which RestartApp detects through the
 * zero screen size. CropImageActivity reads imageUrl. NewPhotoEditorActivity reads activiychoose,
 * color_position and the two save flags, clearing the flags after it redraws.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.fenvidor.cloud.art.color.photos.generator.Activity.SplashMenuActivity;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.AdsManager;

/**
 * Static state shared by the typography screens: the picked image, the screen size and the
 * choices made in the editor's sub-screens.
 */
public class Share {

    public enum MODE_BACKGROUND {
        CAMETA
    }

    // Path of the image picked for cropping.
    public static String imageUrl = "";
    // Set by TypographyHomeActivity; 0 means the typography part was not started in this process.
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    // "typoeffect" or "typosketch"
    public static String activiychoose = "";
    public static boolean tilesketch = false;
    public static String Fragment = "";

    // Asset font (without ".ttf") of the text sticker.
    public static String FONT_EFFECT = "h8";
    // 0 = no colour chosen
    public static int COLOR = 0;
    public static boolean FONT_FLAG = false;
    public static String FONT_TEXT = "";
    public static DrawableSticker TEXT_DRAWABLE = null;
    public static boolean isStickerAvail = false;
    public static boolean isStickerTouch = false;
    /**
     * Cleared in NewPhotoEditorActivity's onResume together with isWordSave.
     */
    public static boolean isFontSave = false;
    public static boolean isWordSave = false;
    public static boolean is_button_click1 = false;
    public static boolean is_social = false;
    public static MODE_BACKGROUND modeBackground;
    public static boolean isFromHomeForChange = false;
    public static boolean isFromHomeAgain = false;
    /**
     * Index into the editor's colour list; values past its end fall back to the first colour
     * there.
     */
    public static int color_position = 0;

    public static boolean isNeedToAdShow(Context context) {
        // A new AdsManager is made on every call, so the saved preference is read again each time.
        return new AdsManager(context).isNeedToShowAds();
    }

    /**
     * True when the typography state is there. Otherwise (e.g. the process was restarted on this
     * screen) the user is sent back to the start and the activity is finished.
     */
    public static boolean RestartApp(Activity activity) {
        if (screenWidth != 0 && screenHeight != 0) {
            return true;
        }
        Intent intent = new Intent(activity, SplashMenuActivity.class);
        // CLEAR_TOP closes any screens above an existing splash instance in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        // Callers should stop their own setup when this returns false, since the activity is
        // already finishing.
        return false;
    }

    // The caller shows it.
    public static Dialog showProgress(Activity activity, String msg) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        // Not cancelable, so Back or an outside tap cannot close it; the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }
}
