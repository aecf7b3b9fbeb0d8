/*
 * Holds app-wide state in public static fields that any class can read or change, plus two
 * helpers: one converts dp to pixels for the current screen, and one builds the folder path for
 * saved images.
 */
package com.fenvidor.cloud.art.color.photos.generator.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordColor;

import java.io.File;
import java.util.ArrayList;

public class Utils {

    public static boolean isBgColor;
    public static int selectedPalleteID;
    public static int backColorPosPalleteWise;
    public static int selectedColorID;
    public static boolean isshapeColor;
    public static int shapeID;
    public static int imageBackColor;
    public static Resources res;
    public static String PREFERENCES="PREFERENCES";
    public static boolean defaultWord;
    public static String[] tagStrings;
    public static ArrayList<Tag> tags;
    public static ArrayList<Integer> color;
    public static ArrayList<ArrayList<WordColor>> palleteList  ;
    public static ArrayList<WordColor> colorList  ;
    public static int numCount;



    /**
     * Sets the defaults once, when the class loads; the list, array and Resources fields are not
     * assigned here and start as null.
     */
    static
    {
        defaultWord=true;
        selectedColorID=0;
        selectedPalleteID=0;
        isBgColor=false;
        isshapeColor=false;
        shapeID=0;
        // Parses to opaque white (0xFFFFFFFF).
        imageBackColor=Color.parseColor("#ffffff");

    }


    /**
     * The dp value is scaled by screen density and the cast then drops the fraction: 10.5 dp at
     * density 1.5 gives 15.75, which returns 15.
     */
    public static int dipToPx(Context context, float dp){
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * The folder saved images go to and are listed from. From API 30 it is under the public
     * Pictures directory. Older versions use a folder, named after the app, at the root of external
     * storage.
     */
    public static File getSaveFolder(Context context) {
        String folder = context.getString(R.string.app_name);
        String path = Environment.getExternalStorageDirectory().toString() + "/" + folder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + folder;
        }
        // Only builds the path; the folder is not created here.
        return new File(path);
    }
}
