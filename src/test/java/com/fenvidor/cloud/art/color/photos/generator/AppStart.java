/*
 * Boots the launcher activity under Robolectric, forces its window to a fixed 1080x1920 layout and
 * draws that into a bitmap. It then walks the view tree depth-first and prints one line for each
 * visible view that has text or is a clickable view with a resource name. Measure, layout and draw
 * must run in that order, or the bitmap shows an unsized, empty tree.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.SplashMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on this machine (README): launches the launcher activity, SplashMenuActivity,
 * under Robolectric, writes its screen to target/start-screen.png and prints what it shows.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start, resume and making it visible, so the
        // decor view exists and has its content.
        SplashMenuActivity activity = Robolectric.buildActivity(SplashMenuActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Using EXACTLY specs for both sides makes the measured size equal the bitmap's 1080x1920,
        // whatever the emulated display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        // Creates "target" when it does not exist yet; FileOutputStream fails on a missing parent
        // folder.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Started " + activity.getClass().getSimpleName() + ", screen: " + out.getAbsolutePath());
        print(root, "");
    }

    private static void print(View view, String indent) {
        // Returning here skips the whole subtree, so children of a hidden parent are never printed
        // even if they are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids with a non-zero top byte (the resource package byte) are looked up. Ids from
        // View.generateViewId stay below that range, and getResourceEntryName would throw on them,
        // so they get an empty name.
        String name = view.getId() > 0 && (view.getId() >>> 24) != 0
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        // TextView subclasses such as Button with text are printed as "text" even when they are
        // clickable. "button" lines come only from other clickable views.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text \"" + ((TextView) view).getText() + "\" " + name);
        } else if (view.isClickable() && !name.isEmpty()) {
            System.out.println(indent + "button " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed on unchanged, so the output is a flat list in tree order
                // and does not show nesting.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
