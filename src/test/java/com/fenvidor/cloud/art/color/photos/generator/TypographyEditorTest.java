/*
 * Opens the typography editor on a generated two-colour photo and checks what it draws by counting
 * pixels of the bitmap shown in iv_typo. setUp puts the static Share fields in the state the home
 * screen leaves them in, because the editor reads its effect, colour and size from there, not from
 * the intent. openEditor writes the photo to the cache as crop.png and passes its path as
 * "image_path". TypographyInputTest and TypographyToolsTest reuse the static helpers openEditor,
 * shown, draw and runUntil, so a change to them affects those tests as well.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGPreviewImage;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.FontStyleActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.NewPhotoEditorActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Instagram.util.TinyDB;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.DrawableSticker;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.IntPredicate;

/** The typography editor renders the cropped photo as words, and saves it with its stickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypographyEditorTest {

    @Before
    public void setUp() {
        // as TypographyHomeActivity leaves them
        Share.screenWidth = 320;
        Share.screenHeight = 470;
        // Selects the effect. Per the first test, "typoeffect" colours each word from the photo,
        // and "typosketch" draws grey levels only.
        Share.activiychoose = "typoeffect";
        // Position 0 is the first swatch; the first test expects it to give a black background.
        Share.color_position = 0;
        Share.isWordSave = false;
        Share.isFontSave = false;
    }

    /** The editor as CropImageActivity opens it: a 200x200 crop, left half red, right half blue. */
    static ActivityController<NewPhotoEditorActivity> openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The 200x200 photo is red in columns 0 to 99 and blue in columns 100 to 199. Tests rely
        // on this seam at x = 100.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        // drawRect's right and bottom edges are exclusive, so this covers exactly columns 100 to
        // 199 over the full height.
        canvas.drawRect(100, 0, 200, 200, paint);
        File crop = new File(app.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(crop)) {
            // PNG is lossless, so the editor reads back exactly these two colours.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, NewPhotoEditorActivity.class).putExtra("image_path", crop.getAbsolutePath());
        // Returns the controller, not just the activity, so TypographyToolsTest can pause, stop
        // and restart the editor.
        return Robolectric.buildActivity(NewPhotoEditorActivity.class, intent).setup();
    }

    static Bitmap shown(NewPhotoEditorActivity editor) {
        // Fails with a ClassCastException if iv_typo holds anything other than a BitmapDrawable,
        // so this also checks how the editor sets the image.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_typo)).getDrawable()).getBitmap();
    }

    static Bitmap draw(View view) {
        // Sized from the view's laid-out size, so the view must have been laid out already; a
        // width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Runs the main looper (AsyncTasks, delayed posts) until the condition holds. */
    static void runUntil(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds. Each round advances the looper by 50 ms of shadow time and sleeps 10
        // ms of real time, so background threads can post their results back. That gives 10 s of
        // shadow time and at least 2 s of real time before giving up.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checks once more, so a timeout fails as an assertion rather than returning quietly.
        assertTrue(condition.call());
    }

    /**
     * Scans columns left (inclusive) to right (exclusive) over the full height. For example,
     * count(b, 0, 90, RED) tests 90 × 200 = 18000 pixels.
     */
    static int count(Bitmap b, int left, int right, IntPredicate match) {
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (match.test(b.getPixel(x, y))) n++;
            }
        }
        return n;
    }

    /**
     * The margins let smoothed text edges still count as clean red or blue while blends across the
     * seam do not.
     */
    static final IntPredicate RED = p -> Color.red(p) > 150 && Color.green(p) < 60 && Color.blue(p) < 60;
    static final IntPredicate BLUE = p -> Color.blue(p) > 150 && Color.red(p) < 60 && Color.green(p) < 60;
    /**
     * A pixel counts as grey when its red, green and blue values differ pairwise by 8 or less.
     */
    static final IntPredicate NOT_GREY = p -> Math.abs(Color.red(p) - Color.green(p)) > 8 || Math.abs(Color.green(p) - Color.blue(p)) > 8;

    @Test
    public void rendersThePhotoAsWordsInItsColoursOrGreyOnTheChosenBackground() throws Exception {
        NewPhotoEditorActivity editor = openEditor().get();
        Bitmap colour = shown(editor);
        assertEquals(200, colour.getWidth());
        // the default word, coloured from the photo under it, on black
        assertTrue(count(colour, 0, 90, RED) > 200);
        assertTrue(count(colour, 110, 200, BLUE) > 200);
        // Columns 0 to 59 must hold no blue at all, which shows each word takes the colour under
        // it rather than one colour for the whole picture.
        assertEquals(0, count(colour, 0, 60, BLUE));
        // More than 2000 of the 40000 pixels must be pure black background.
        assertTrue(count(colour, 0, 200, p -> p == Color.BLACK) > 2000);

        // the sketch effect: grey levels only
        Share.activiychoose = "typosketch";
        RecyclerView colours = editor.findViewById(R.id.rv_color);
        // Child 1 is the second swatch. The tap stores its index in Share.color_position and
        // renders again.
        colours.getChildAt(1).performClick();
        Bitmap sketch = shown(editor);
        assertEquals(1, Share.color_position);
        // More than 2000 pixels that are not white shows the words were still drawn on the white
        // background.
        assertTrue(count(sketch, 0, 200, p -> p != Color.WHITE) > 2000);
        assertEquals(0, count(sketch, 0, 200, NOT_GREY));
        // on the white swatch picked in the colour row
        assertTrue(count(sketch, 0, 200, p -> p == Color.WHITE) > 2000);
    }

    @Test
    public void storedFontStylesAreDrawnFromTheFirstRender() throws Exception {
        Bitmap plain = shown(openEditor().get());
        // Stores two style indices under "Typeface" before the second editor opens. That editor
        // must draw something different from the plain one.
        new TinyDB(RuntimeEnvironment.getApplication()).putListString("Typeface", new ArrayList<>(Arrays.asList("3", "6")));
        Bitmap stored = shown(openEditor().get());
        assertFalse(plain.sameAs(stored));
        // the same picture as after Font Style has been opened on those styles
        Robolectric.buildActivity(FontStyleActivity.class).setup();
        assertTrue(stored.sameAs(shown(openEditor().get())));
    }

    @Test
    public void saveWritesThePictureWithItsStickersAndOpensThePreview() throws Exception {
        NewPhotoEditorActivity editor = openEditor().get();
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        // stickerView is a static field of the activity, so the sticker is added directly without
        // going through StickerActivity.
        NewPhotoEditorActivity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(editor.getResources(), green)));

        editor.findViewById(R.id.tv_save).performClick();

        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(WAGPreviewImage.class.getName(), preview.getComponent().getClassName());
        assertEquals("From Edit", preview.getStringExtra("from"));
        // The saved file travels as a Serializable File extra, and its parent must be the save
        // folder from Utils.
        File saved = (File) preview.getSerializableExtra("editedImgPath");
        assertEquals(Utils.getSaveFolder(editor).getAbsolutePath(), saved.getParent());
        Bitmap png = BitmapFactory.decodeFile(saved.getAbsolutePath());
        // A width of 200 means the picture is saved at the photo's size, not at the view's size.
        assertEquals(200, png.getWidth());
        // the sticker sits in the middle of the picture, over the words
        assertEquals(Color.GREEN, png.getPixel(100, 100));
        // The corner is not green, so the 40x40 sticker was not stretched over the whole picture.
        assertFalse(png.getPixel(5, 5) == Color.GREEN);
    }
}
