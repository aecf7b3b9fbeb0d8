package com.fenvidor.cloud.art.color.photos.generator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordImage;
import com.fenvidor.cloud.art.color.photos.generator.common.Tag;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WcScratchTest {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    static void tap(View v) { ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); v.performClick(); idle(); }
    static View row(RecyclerView list, int p) { list.measure(0, 0); list.layout(0, 0, 1000, 4000); return list.findViewHolderForAdapterPosition(p).itemView; }
    static Bitmap drawn() throws Exception {
        for (int i = 0; i < 600; i++) { idle(); if (WAGWordImage.wordView_Progress.getVisibility() == View.GONE && WAGWordImage.mContent.bitmap() != null) return WAGWordImage.mContent.bitmap(); Thread.sleep(50); }
        throw new AssertionError("timeout");
    }

    @Test
    public void panels() throws Exception {
        Utils.tagStrings = new String[]{"Alpha", "Beta", "Gamma"};
        Utils.tags = new ArrayList<>(); for (String s : Utils.tagStrings) Utils.tags.add(new Tag(s));
        WAGWordImage a = Robolectric.buildActivity(WAGWordImage.class).setup().get();
        drawn();
        System.out.println("SCRATCH fonts before " + WAGWordImage.mContent.getFonts());
        tap(a.findViewById(R.id.ll_font));
        RecyclerView fonts = a.findViewById(R.id.recycler_view_fonts);
        System.out.println("SCRATCH fonts visible " + (fonts.getVisibility() == View.VISIBLE) + " count " + fonts.getAdapter().getItemCount());
        tap(row(fonts, 5).findViewById(R.id.text_fontList));
        drawn();
        System.out.println("SCRATCH fonts after " + WAGWordImage.mContent.getFonts());

        tap(a.findViewById(R.id.ll_size));
        SeekBar sb = a.findViewById(R.id.sb_size);
        System.out.println("SCRATCH size panel " + (a.findViewById(R.id.ll_wordSize).getVisibility() == View.VISIBLE) + " progress " + sb.getProgress() + " size0 " + WAGWordImage.mContent.getSize(0));
        sb.setProgress(30);
        shadowOf(sb).getOnSeekBarChangeListener().onStopTrackingTouch(sb);
        idle(); Thread.sleep(300); idle();
        System.out.println("SCRATCH size0 after " + WAGWordImage.mContent.getSize(0));
        drawn();

        tap(a.findViewById(R.id.ll_color_shape));
        RecyclerView colors = a.findViewById(R.id.lv_color_selector);
        System.out.println("SCRATCH colors visible " + (colors.getVisibility() == View.VISIBLE));
        Utils.numCount = 0;
        tap(row(colors, 3).findViewById(R.id.color_view));
        System.out.println("SCRATCH toast " + ShadowToast.getTextOfLatestToast());
        // choose shape 21 (heart_2)
        tap(a.findViewById(R.id.ll_shape));
        tap(row(a.findViewById(R.id.lvShapeOverlay), 21).findViewById(R.id.imgframe));
        drawn();
        tap(a.findViewById(R.id.ll_color_shape));
        tap(row(colors, 3).findViewById(R.id.color_view));
        Bitmap b = drawn();
        System.out.println("SCRATCH DEF_COLOR red? " + (WordDrawer.DEF_COLOR == Color.parseColor("#ff0202")));
        int red = 0; for (int y = 0; y < b.getHeight(); y += 3) for (int x = 0; x < b.getWidth(); x += 3) if (b.getPixel(x, y) == Color.parseColor("#ff0202")) red++;
        System.out.println("SCRATCH red border pixels " + red);
        tap(row(colors, 0).findViewById(R.id.color_view));
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("SCRATCH colour dialog " + (d != null && d.isShowing()));
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); idle();
        System.out.println("SCRATCH DEF_COLOR after dialog " + Integer.toHexString(WordDrawer.DEF_COLOR));
        drawn();

        tap(a.findViewById(R.id.ll_img_bg_color));
        RecyclerView pal = a.findViewById(R.id.color_pallete);
        System.out.println("SCRATCH palettes visible " + (pal.getVisibility() == View.VISIBLE));
        tap(row(pal, 2).findViewById(R.id.imageclick));
        b = drawn();
        System.out.println("SCRATCH selected palette " + Utils.selectedPalleteID + " bg " + Integer.toHexString(b.getPixel(1, 1)));

        boolean fill = WAGWordImage.mContent.getAllowFill();
        tap(a.findViewById(R.id.ll_fill));
        System.out.println("SCRATCH fill " + fill + " -> " + WAGWordImage.mContent.getAllowFill());
        drawn();
        // back: close panels until dialog
        for (int i = 0; i < 5 && ShadowDialog.getLatestDialog() == null || i < 5 && !(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()); i++) { a.onBackPressed(); idle(); }
        androidx.appcompat.app.AlertDialog leave = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("SCRATCH leave dialog " + leave.isShowing());
        leave.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); idle();
        System.out.println("SCRATCH finishing " + a.isFinishing());
    }
}
