package com.fenvidor.cloud.art.color.photos.generator;

import static com.fenvidor.cloud.art.color.photos.generator.TypographyEditorTest.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.*;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;
import java.nio.file.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypoEditScratchTest {
    static void png(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/typoedit-scratch/" + name)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void flow() throws Exception {
        Share.screenWidth = 320; Share.screenHeight = 470; Share.activiychoose = "typoeffect";
        android.app.Application app = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 480; x++) for (int y = 0; y < 360; y++)
            photo.setPixel(x, y, Color.HSVToColor(new float[]{x * 360f / 480, 1f, 1f - y / 500f}));
        File crop = new File(app.getCacheDir(), "crop.png");
        try (FileOutputStream o = new FileOutputStream(crop)) { photo.compress(Bitmap.CompressFormat.PNG, 100, o); }
        ActivityController<NewPhotoEditorActivity> ec = Robolectric.buildActivity(NewPhotoEditorActivity.class, new Intent(app, NewPhotoEditorActivity.class).putExtra("image_path", crop.getAbsolutePath())).setup();
        NewPhotoEditorActivity ed = ec.get();
        png(ed.getWindow().getDecorView(), "1-editor.png");
        // words
        ed.findViewById(R.id.tv_words).performClick();
        Activity w = Robolectric.buildActivity(WordEnterActivity.class, shadowOf(ed).getNextStartedActivity()).setup().get();
        for (String s : new String[]{"Love", "Art", "Color"}) { ((EditText) w.findViewById(R.id.et_wordentertext)).setText(s); w.findViewById(R.id.tv_addword).performClick(); }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        png(w.getWindow().getDecorView(), "2-words.png");
        w.findViewById(R.id.iv_saveword).performClick();
        ec.pause().resume();
        // font styles
        ed.findViewById(R.id.tv_fontstyle).performClick();
        Activity f = Robolectric.buildActivity(FontStyleActivity.class, shadowOf(ed).getNextStartedActivity()).setup().get();
        ((RecyclerView) f.findViewById(R.id.rv_fontstyleList)).getChildAt(3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        png(f.getWindow().getDecorView(), "3-fontstyles.png");
        f.findViewById(R.id.iv_savefont).performClick();
        ec.pause().resume();
        png(ed.getWindow().getDecorView(), "4-editor-words-fonts.png");
        // text
        ed.findViewById(R.id.tv_text).performClick();
        Activity t = Robolectric.buildActivity(FontActivity.class, shadowOf(ed).getNextStartedActivity()).setup().get();
        ((RecyclerView) t.findViewById(R.id.rv_font)).getChildAt(9).performClick();
        ((EditText) t.findViewById(R.id.et_text)).setText("Hello Typo");
        t.findViewById(R.id.iv_color).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        png(d.getWindow().getDecorView(), "5a-colorpicker.png");
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        png(t.getWindow().getDecorView(), "5-text.png");
        t.findViewById(R.id.iv_done).performClick();
        runUntil(t::isFinishing);
        // sticker
        ed.findViewById(R.id.tv_sticker).performClick();
        Activity s = Robolectric.buildActivity(StickerActivity.class, shadowOf(ed).getNextStartedActivity()).setup().get();
        RecyclerView g = s.findViewById(R.id.rv_sticker);
        runUntil(() -> g.getChildCount() == 5);
        png(s.getWindow().getDecorView(), "6-stickers.png");
        g.getChildAt(4).performClick();
        // drag it
        View sv = NewPhotoEditorActivity.stickerView;
        float cx = sv.getWidth() / 2f, cy = sv.getHeight() / 2f;
        sv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, cx, cy, 0));
        sv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, cx + 80, cy + 60, 0));
        sv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, cx + 80, cy + 60, 0));
        ec.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        png(ed.getWindow().getDecorView(), "7-editor-final.png");
        ed.findViewById(R.id.tv_save).performClick();
        Intent p = shadowOf(ed).getNextStartedActivity();
        File saved = (File) p.getSerializableExtra("editedImgPath");
        System.out.println("SAVED " + saved);
        Files.copy(saved.toPath(), Paths.get("/tmp/typoedit-scratch/8-saved.png"), StandardCopyOption.REPLACE_EXISTING);
    }
}
