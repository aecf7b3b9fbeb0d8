/*
 * Drives the app's screens under Robolectric with native graphics: the splash menu, word entry,
 * categories and languages, the drawing in a shape, saving, and the palette editor. Every test
 * starts on a freshly built SplashMenuActivity. A flow is a chain of tap (click a view), next (pop
 * the intent that click started) and open (build the activity that intent names). Results between
 * screens that were built separately are handed over by hand with receiveResult. Much of what is
 * checked sits in static fields of Utils, WAGWordImage and Color_Pallete_Edit, which the helpers
 * read directly, and drawn must follow anything that starts a draw.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.Color_Pallete_Edit;
import com.fenvidor.cloud.art.color.photos.generator.Activity.SplashMenuActivity;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGCategory;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGPreviewImage;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordImage;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordInsert;
import com.fenvidor.cloud.art.color.photos.generator.Adapter.WAGLangauge;
import com.fenvidor.cloud.art.color.photos.generator.common.PathWordsShapeBase;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordColor;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Words entered from Start, categories, the drawing in a shape, saving, the palette editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordCloudFlowTest {

    /**
     * Home screen built before each test; every flow begins by tapping its start button.
     */
    private SplashMenuActivity splash;

    @Before
    public void startFromHomeMenu() {
        // The storage permissions are granted before any activity is built, so a permission check
        // in the app finds them held instead of prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() takes the activity through create, start and resume, and idle() then runs
        // whatever those steps posted to the main thread.
        splash = Robolectric.buildActivity(SplashMenuActivity.class).setup().get();
        idle();
    }

    /**
     * Runs every task queued on the main looper; the helpers call it after each click because the
     * app posts work there rather than doing it in the click itself.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap after the one-second double-tap guard. */
    static void tap(View view) {
        // Moving the clock two seconds each time puts every tap past the guard, even when taps
        // follow one another at once. performClick returns false when the view has no click
        // listener, so the assertion also fails on a tap that reached nothing.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(view.performClick());
        idle();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started activity
     * is returned once, in order. A click that started nothing fails here.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Checking the target class first makes a wrong route fail at this assertion rather than later
     * at a cast or a missing view. Building with the intent lets its extras reach the activity's
     * getIntent().
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out. measure(0, 0) leaves both
     * sizes unspecified, and the 1000 by 4000 layout binds the rows that fit in that area. A
     * position outside it has no view holder, which ends in a NullPointerException here.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private WAGWordInsert startWords() {
        tap(splash.findViewById(R.id.splash_start));
        return open(WAGWordInsert.class, next(splash));
    }

    /**
     * Reads the adapter's items instead of its child views, so every word counts, laid out or not;
     * each item is cast to String.
     */
    private static ArrayList<String> words(WAGWordInsert insert) {
        ListView list = insert.findViewById(R.id.lv_words);
        ArrayList<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add((String) list.getAdapter().getItem(i));
        }
        return words;
    }

    /**
     * Only types and taps: whether the word is kept is up to the screen, which emptyWordIsRefused
     * relies on.
     */
    private static void addWord(WAGWordInsert insert, String word) {
        ((EditText) insert.findViewById(R.id.et_word)).setText(word);
        tap(insert.findViewById(R.id.btn_add));
    }

    /** Waits for DrawAsyncTask, which draws on a background thread, and returns its bitmap. */
    private static Bitmap drawn() throws InterruptedException {
        // Polls up to 600 times with 50 ms sleeps, about 30 seconds. Each pass runs the main
        // looper so the result posted back from the background thread is delivered. Requiring the
        // progress view to be GONE as well as a bitmap keeps a bitmap left from an earlier draw
        // from being returned while a redraw is still in progress.
        for (int i = 0; i < 600; i++) {
            idle();
            if (WAGWordImage.wordView_Progress.getVisibility() == View.GONE && WAGWordImage.mContent.bitmap() != null) {
                return WAGWordImage.mContent.bitmap();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("drawing did not finish");
    }

    /**
     * The typed words are added after the defaults the word screen starts with; with no arguments
     * only the defaults are drawn. The controller is returned rather than the activity so tests
     * can pause and resume it to make it draw again.
     */
    private ActivityController<WAGWordImage> drawWords(String... typed) throws InterruptedException {
        WAGWordInsert insert = startWords();
        for (String word : typed) {
            addWord(insert, word);
        }
        tap(insert.findViewById(R.id.btn_done));
        // Built directly instead of through open(), so no class check is made on this intent.
        ActivityController<WAGWordImage> controller = Robolectric.buildActivity(WAGWordImage.class, next(insert)).setup();
        drawn();
        return controller;
    }

    @Test
    public void wordEntry_startsWithDefaults_addsRemoves_andDoneOpensDrawing() {
        WAGWordInsert insert = startWords();
        ArrayList<String> defaults = words(insert);
        // The word screen is never empty on first opening, and opening it leaves Utils.defaultWord
        // false.
        assertTrue(defaults.size() > 0);
        assertTrue(!Utils.defaultWord);

        addWord(insert, "Sunrise");
        ListView list = insert.findViewById(R.id.lv_words);
        // Laying the list out is what makes getChildAt(0) a real row; before it the ListView has
        // no children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        // Removing row 0 drops the first default and the new word goes last: defaults [A, B, C]
        // become [B, C, Sunrise].
        ArrayList<String> expected = new ArrayList<>(defaults.subList(1, defaults.size()));
        expected.add("Sunrise");
        assertEquals(expected, words(insert));

        tap(insert.findViewById(R.id.btn_done));
        // Done copies the list into Utils.tagStrings and Utils.tags in the same order, then starts
        // the drawing and finishes the word screen.
        assertEquals(expected, Arrays.asList(Utils.tagStrings));
        assertEquals(expected.size(), Utils.tags.size());
        assertEquals(WAGWordImage.class.getName(), next(insert).getComponent().getClassName());
        assertTrue(insert.isFinishing());
    }

    @Test
    public void wordCardEditsTheDrawnWords_andReturnsToTheDrawing() throws Exception {
        ActivityController<WAGWordImage> controller = drawWords();
        WAGWordImage image = controller.get();
        // A copy is taken because Utils.tagStrings is written again when Done is tapped below.
        ArrayList<String> drawnWords = new ArrayList<>(Arrays.asList(Utils.tagStrings));

        tap(image.findViewById(R.id.card_view));
        Intent toWords = next(image);
        // The FromWhere extra tells the word screen it was opened from the drawing, and it then
        // shows the drawn words.
        assertEquals("WordImage", toWords.getStringExtra("FromWhere"));
        WAGWordInsert insert = open(WAGWordInsert.class, toWords);
        assertEquals(drawnWords, words(insert));
        addWord(insert, "Moonlight");
        tap(insert.findViewById(R.id.btn_done));
        assertTrue(insert.isFinishing());
        // Opened from the drawing, Done only finishes the word screen and starts nothing, so the
        // drawing underneath is what the user returns to.
        assertEquals(null, shadowOf(insert).getNextStartedActivity());

        // Pausing and resuming the drawing makes it draw again; drawn() then waits for that new
        // bitmap, which must hold the added word.
        controller.pause().resume();
        drawn();
        assertTrue(WAGWordImage.mContent.getWords().contains("Moonlight"));
    }

    @Test
    public void emptyWordIsRefused() {
        WAGWordInsert insert = startWords();
        int before = words(insert).size();
        // A word of spaces only is refused the same as an empty one: the list keeps its size and a
        // toast explains why.
        addWord(insert, "   ");
        assertEquals(before, words(insert).size());
        assertEquals("Please enter a word", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageRelistsCategories_andCategoryAddsItsWords() {
        WAGWordInsert insert = startWords();
        tap(insert.findViewById(R.id.btn_category));
        Intent toCategory = next(insert);
        WAGCategory category = open(WAGCategory.class, toCategory);

        tap(category.findViewById(R.id.lang));
        Intent toLang = next(category);
        WAGLangauge lang = open(WAGLangauge.class, toLang);
        // Clicking the title of the third language row (position 2) sets the language screen's
        // result and finishes it.
        row(lang.findViewById(R.id.list_rv_lang), 2).findViewById(R.id.category_title).performClick();
        // Robolectric does not pass results between activities built one by one, so the language
        // screen's result intent is delivered to the category screen by hand.
        shadowOf(category).receiveResult(toLang, Activity.RESULT_OK, shadowOf(lang).getResultIntent());
        idle();
        TextView third = row(category.findViewById(R.id.list_rv), 3).findViewById(R.id.category_title);
        // After the language change the category list is rebuilt, and the row at position 3 is
        // titled Amor.
        assertEquals("Amor", third.getText().toString());

        third.performClick();
        assertTrue(category.isFinishing());
        // Taken before the category result is delivered, so the words it adds can be told apart.
        ArrayList<String> before = words(insert);
        shadowOf(insert).receiveResult(toCategory, Activity.RESULT_OK, shadowOf(category).getResultIntent());
        ArrayList<String> after = words(insert);
        // The words already there are kept, in order, at the front, and the category's words
        // follow in the order asserted below.
        assertEquals(before, after.subList(0, before.size()));
        assertEquals(Arrays.asList("Amor", "Romance", "Siempre", "Juntos", "Cariño"), after.subList(before.size(), after.size()));
    }

    @Test
    public void drawsWordsInsideTheShape_savesPng_andOpensViewer() throws Exception {
        WAGWordImage image = drawWords("Ocean", "Breeze", "Summer").get();

        // Pick the heart from the shape grid.
        tap(image.findViewById(R.id.ll_shape));
        RecyclerView grid = image.findViewById(R.id.lvShapeOverlay);
        row(grid, 40).findViewById(R.id.imgframe).performClick();
        // Picking a shape starts a new draw, and this waits for it.
        Bitmap bitmap = drawn();

        // The drawer draws a copy of the content, which takes the shape picked in the grid.
        PathWordsShapeBase shape = (PathWordsShapeBase) new WordContent().initShape();
        // The outline unites one Region per path of the shape. setPath needs a clip, so each part
        // is cut to the bitmap's bounds; a path reaching past the right edge adds only its part
        // inside the bitmap.
        Region outline = new Region();
        Region clip = new Region(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (Path path : shape.getPath()) {
            Region part = new Region();
            part.setPath(path, clip);
            outline.op(part, Region.Op.UNION);
        }
        // Every palette entry but the last is a word colour; the last is the background, left out
        // so background pixels are never counted.
        ArrayList<Integer> wordColors = new ArrayList<>();
        ArrayList<WordColor> palette = Utils.palleteList.get(Utils.selectedPalleteID);
        for (int i = 0; i < palette.size() - 1; i++) {
            wordColors.add(palette.get(i).getColor());
        }
        // Every second pixel in each direction is sampled, a quarter of the bitmap. Only pixels of
        // exactly a word colour count, so blended edge pixels are counted neither inside nor
        // outside.
        int inside = 0, outside = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (wordColors.contains(bitmap.getPixel(x, y))) {
                    if (outline.contains(x, y)) inside++; else outside++;
                }
            }
        }
        // The drawing must put word colours inside the outline, at least 500 sampled pixels, and
        // none outside it.
        assertTrue("word pixels inside: " + inside, inside > 500);
        assertEquals(0, outside);

        // Records the viewer's extras as they are when it is started.
        ArrayList<File> atStart = new ArrayList<>();
        // Returning null from onStartActivity lets the start go ahead, so the intent still reaches
        // the shadow's queue that the loop below reads.
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                atStart.add((File) intent.getSerializableExtra("editedImgPath"));
                return null;
            }
        });
        tap(image.findViewById(R.id.toolbar_save));
        Intent toViewer = null;
        // Saving finishes off the main thread, so the loop polls for up to 200 passes of 50 ms,
        // about 10 seconds, running the main looper each time.
        for (int i = 0; i < 200 && toViewer == null; i++) {
            Thread.sleep(50);
            idle();
            toViewer = shadowOf(image).getNextStartedActivity();
        }
        assertNotNull(toViewer);
        File saved = atStart.get(0);
        assertEquals("From Edit", toViewer.getStringExtra("from"));
        assertEquals(Utils.getSaveFolder(image), saved.getParentFile());
        // The name is word-, eight digits, then three two-digit groups joined by underscores, and
        // .png.
        assertTrue(saved.getName().matches("word-\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(png);
        WAGPreviewImage viewer = open(WAGPreviewImage.class, toViewer);
        Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.clicked_image)).getDrawable()).getBitmap();
        // sameAs compares size and every pixel, so the viewer must show exactly the file that was
        // written.
        assertTrue(shown.sameAs(png));
    }

    @Test
    public void failedSave_opensNoViewer() throws Exception {
        WAGWordImage image = drawWords().get();
        // Nothing can be written: a file stands where the folder goes.
        File folder = Utils.getSaveFolder(image);
        // The parent is created so createNewFile succeeds, and the assertion makes sure nothing
        // already stood at that path.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        tap(image.findViewById(R.id.toolbar_save));
        // The loop stops at whichever comes first, a toast or a started activity;
        // peekNextStartedActivity leaves the intent queued for the check below.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null && shadowOf(image).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNull(shadowOf(image).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrolledPaletteRowsShowTheirOwnPalettes() throws Exception {
        RecyclerView palettes = drawWords().get().findViewById(R.id.color_pallete);
        // One palette wide, so rows scrolled away are reused for the next ones.
        for (int position = 0; position < Utils.palleteList.size(); position++) {
            palettes.scrollToPosition(position);
            // One hundred pixels wide with an unspecified height, so only about one row fits. Each
            // scroll reuses rows scrolled away, and a row that kept a stale binding would show
            // another palette's background.
            palettes.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), 0);
            palettes.layout(0, 0, 100, palettes.getMeasuredHeight());
            View colours = palettes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.palleet_item_rv);
            ArrayList<WordColor> palette = Utils.palleteList.get(position);
            // Each row's swatch strip is coloured with its palette's last entry, the background.
            assertEquals(palette.get(palette.size() - 1).getColor(), ((ColorDrawable) colours.getBackground()).getColor());
        }
    }

    /** Selects the palette; tapping the selected palette again opens its editor. */
    private static Color_Pallete_Edit openPaletteEditor(WAGWordImage image, int position) {
        RecyclerView palettes = image.findViewById(R.id.color_pallete);
        // Fetched again for the second tap because the first tap may rebind the row.
        if (Utils.selectedPalleteID != position) tap(row(palettes, position).findViewById(R.id.imageclick));
        tap(row(palettes, position).findViewById(R.id.imageclick));
        return open(Color_Pallete_Edit.class, next(image));
    }

    @Test
    public void paletteEditor_changesAddsRemovesBackground_andDrawingUsesIt() throws Exception {
        ActivityController<WAGWordImage> controller = drawWords();
        Color_Pallete_Edit editor = openPaletteEditor(controller.get(), 0);
        ArrayList<WordColor> palette = Utils.palleteList.get(0);
        // Read before any edit; it is compared with the last entry after swatches are removed and
        // added.
        int background = palette.get(palette.size() - 1).getColor();
        RecyclerView swatches = editor.findViewById(R.id.edit_rv_pallete);

        // Change swatch 1 by touching the wheel.
        tap(row(swatches, 1).findViewById(R.id.color_edit_item_iv));
        // A one-element array because the anonymous observer can change only effectively final
        // locals. It is registered after the tap so only refreshes caused by the wheel are
        // counted.
        int[] refreshes = {0};
        swatches.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        // Touches at 90% of the wheel's width and half its height.
        touch(Color_Pallete_Edit.colorPickerView, 0.9f, 0.5f);
        // One listener on the wheel: one refresh for the touch's down and one for its up.
        assertEquals(2, refreshes[0]);
        int picked = Color_Pallete_Edit.colorPickerView.getSelectedColor();
        assertEquals(picked, palette.get(1).getColor());

        // Remove one (asks first), then add one back: the background stays last.
        remove(swatches);
        // One removal takes the palette from six entries to five, and adding through the row at
        // position 3 brings it back to six with the background still at index 5.
        assertEquals(5, palette.size());
        tap(row(swatches, 3).findViewById(R.id.add));
        assertEquals(6, palette.size());
        assertEquals(background, palette.get(5).getColor());

        // Background colour.
        tap(editor.findViewById(R.id.back_color_pallete));
        // With the background button pressed, the wheel's colour goes to the last entry instead of
        // a word swatch.
        touch(Color_Pallete_Edit.colorPickerView, 0.5f, 0.1f);
        int newBackground = Color_Pallete_Edit.colorPickerView.getSelectedColor();
        assertEquals(newBackground, palette.get(5).getColor());

        // The last swatch is never removed.
        while (palette.size() > 2) remove(swatches);
        // This delete is refused with a toast and no confirmation dialog, so tap is used without
        // remove().
        tap(row(swatches, 0).findViewById(R.id.color_delete));
        assertEquals("Use Atleast One Color", ShadowToast.getTextOfLatestToast());
        assertEquals(2, palette.size());

        tap(editor.findViewById(R.id.iv_back_colorpallete));
        assertTrue(editor.isFinishing());
        controller.pause().resume();
        Bitmap bitmap = drawn();
        // Pixel (2, 2) near the corner of the redrawn bitmap must carry the background set in the
        // editor.
        assertEquals(newBackground, bitmap.getPixel(2, 2));
    }

    @Test
    public void selectionBeyondAShorterPalette_stillOpensAndClosesItsEditor() throws Exception {
        WAGWordImage image = drawWords().get();
        // Palette 1 is made two entries shorter and closed. Swatch 4 is then selected in palette
        // 0, so palette 1 is reopened with a selection that may lie past its end.
        Color_Pallete_Edit editor = openPaletteEditor(image, 1);
        remove(editor.findViewById(R.id.edit_rv_pallete));
        remove(editor.findViewById(R.id.edit_rv_pallete));
        tap(editor.findViewById(R.id.iv_back_colorpallete));
        editor = openPaletteEditor(image, 0);
        tap(row(editor.findViewById(R.id.edit_rv_pallete), 4).findViewById(R.id.color_edit_item_iv));
        tap(editor.findViewById(R.id.iv_back_colorpallete));

        editor = openPaletteEditor(image, 1);
        // On reopening, the wheel shows palette 1's entry at index 2.
        assertEquals(Utils.palleteList.get(1).get(2).getColor(), Color_Pallete_Edit.colorPickerView.getSelectedColor());
        tap(editor.findViewById(R.id.iv_back_colorpallete));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void removingTheSelectedSwatch_leavesTheSelectionOnOneThatExists() throws Exception {
        Color_Pallete_Edit editor = openPaletteEditor(drawWords().get(), 0);
        ArrayList<WordColor> palette = Utils.palleteList.get(0);
        int background = palette.get(palette.size() - 1).getColor();
        RecyclerView swatches = editor.findViewById(R.id.edit_rv_pallete);

        // Index of the last word colour: with six entries it is 4. After that swatch is removed
        // the palette has five, and the wheel's colour must land at index 3 while the background
        // at index 4 stays as it was.
        int last = palette.size() - 2;
        tap(row(swatches, last).findViewById(R.id.color_edit_item_iv));
        remove(swatches, last);
        touch(Color_Pallete_Edit.colorPickerView, 0.9f, 0.5f);
        assertEquals(Color_Pallete_Edit.colorPickerView.getSelectedColor(), palette.get(last - 1).getColor());
        assertEquals(background, palette.get(palette.size() - 1).getColor());
    }

    private static void remove(RecyclerView swatches) {
        remove(swatches, 0);
    }

    /**
     * Delete asks first: the latest AlertDialog's positive button confirms, and idle() lets the
     * list refresh.
     */
    private static void remove(RecyclerView swatches, int position) {
        tap(row(swatches, position).findViewById(R.id.color_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void touch(View view, float fx, float fy) {
        // Lays the view out at exactly 400 by 400 so the fractions become pixels: fx 0.9 gives x
        // 360, fy 0.5 gives y 200.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        float x = 400 * fx, y = 400 * fy;
        // Down at time 0 and up at 10 ms at the same point make a tap, not a drag; idle() then
        // runs the updates the wheel posts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
