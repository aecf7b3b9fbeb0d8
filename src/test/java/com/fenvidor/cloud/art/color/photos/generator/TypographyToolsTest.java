/*
 * Exercises the tool screens opened from the typography editor: the word list, the font styles,
 * text stickers and picture stickers. setUp reuses TypographyEditorTest.setUp for the Share state
 * and opens a new editor for each test. open() taps an editor button, checks which screen it asks
 * for, pauses and stops the editor, and builds that screen from the same intent; backToEditor()
 * then restarts and resumes the editor so it picks up what the tool saved. Results are checked
 * through the stored word set, the TinyDB "Typeface" list, toasts, Share flags and the editor's
 * bitmap before and after.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import static com.fenvidor.cloud.art.color.photos.generator.TypographyEditorTest.draw;
import static com.fenvidor.cloud.art.color.photos.generator.TypographyEditorTest.openEditor;
import static com.fenvidor.cloud.art.color.photos.generator.TypographyEditorTest.runUntil;
import static com.fenvidor.cloud.art.color.photos.generator.TypographyEditorTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;

import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.FontActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.FontStyleActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.NewPhotoEditorActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.StickerActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.TypographyHomeActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Activity.WordEnterActivity;
import com.fenvidor.cloud.art.color.photos.generator.typography.Instagram.util.TinyDB;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The editor's word list, font styles, text stickers and picture stickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypographyToolsTest {
    /**
     * Kept so the tests can drive the editor's lifecycle around each tool screen.
     */
    private ActivityController<NewPhotoEditorActivity> editorController;
    private NewPhotoEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        new TypographyEditorTest().setUp();
        editorController = openEditor();
        editor = editorController.get();
    }

    /** Taps an editor button and starts the screen it asks for. */
    private <T extends Activity> T open(int button, Class<T> type) {
        editor.findViewById(button).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the editor as a real screen change would makes the restart and
        // resume in backToEditor() valid transitions.
        editorController.pause().stop();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void backToEditor() {
        editorController.restart().resume();
    }

    private Set<String> words() {
        // Reads the words the word screen stores; a missing key reads as an empty set.
        return RuntimeEnvironment.getApplication().getSharedPreferences("word", 0).getStringSet("wordlist", new HashSet<String>());
    }

    @Test
    public void wordListAddsRefusesRemovesClearsAndTheEditorFollows() throws Exception {
        Bitmap before = shown(editor);
        Activity screen = open(R.id.tv_words, WordEnterActivity.class);
        EditText input = screen.findViewById(R.id.et_wordentertext);
        ListView list = screen.findViewById(R.id.lv_wordlist);

        // With the input empty, adding is refused with a toast.
        screen.findViewById(R.id.tv_addword).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        // Adds Sun, Moon, then Sun again. The repeat is refused with "Already Added", so the
        // stored set holds two words.
        for (String word : new String[]{"Sun", "Moon", "Sun"}) {
            input.setText(word);
            screen.findViewById(R.id.tv_addword).performClick();
        }
        assertEquals("Already Added", ShadowToast.getTextOfLatestToast());
        assertEquals(new HashSet<>(Arrays.asList("Sun", "Moon")), words());

        // Makes the ListView create its row views so they can be searched.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Finds the Moon row by its text, not by its position, since the order of the rows is
            // not assumed.
            if (((TextView) list.getChildAt(i).findViewById(R.id.fontstyle_itemtext)).getText().toString().equals("Moon")) {
                list.getChildAt(i).findViewById(R.id.img).performClick();
                break;
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("Sun")), words());
        // The first clear empties the set. A second clear on the empty list only shows a toast.
        screen.findViewById(R.id.tv_clear).performClick();
        assertTrue(words().isEmpty());
        screen.findViewById(R.id.tv_clear).performClick();
        assertEquals("No Text Available", ShadowToast.getTextOfLatestToast());

        input.setText("Moon");
        screen.findViewById(R.id.tv_addword).performClick();
        // Saving with Moon stored closes the word screen.
        screen.findViewById(R.id.iv_saveword).performClick();
        assertTrue(screen.isFinishing());
        backToEditor();
        // After the editor resumes, Share.isWordSave reads false again and the picture has changed
        // to show the new word.
        assertFalse(Share.isWordSave);
        assertFalse(before.sameAs(shown(editor)));
    }

    @Test
    public void fontStylesTickSaveRefuseEmptyAskOnBackAndTheEditorFollows() throws Exception {
        Bitmap before = shown(editor);
        Activity screen = open(R.id.tv_fontstyle, FontStyleActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_fontstyleList);
        TinyDB tinyDB = new TinyDB(screen);
        // A single style "0" is stored once the Font Style screen has opened.
        assertEquals(Arrays.asList("0"), tinyDB.getListString("Typeface"));

        // Unticking the only ticked style leaves none, so saving is refused and the screen stays
        // open.
        rows.getChildAt(0).performClick();
        screen.findViewById(R.id.iv_savefont).performClick();
        assertEquals("Please select any one style", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Ticks style 0 again and style 3. Back with unsaved changes asks first and does not close
        // the screen.
        rows.getChildAt(0).performClick();
        rows.getChildAt(3).performClick();
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to save changes?", ((TextView) dialog.findViewById(R.id.tv_message1)).getText().toString());
        assertFalse(screen.isFinishing());
        dialog.findViewById(R.id.btn_dialogOK1).performClick();
        assertTrue(screen.isFinishing());
        // Confirming saves the ticked styles in the order they were ticked and closes the screen.
        assertEquals(Arrays.asList("0", "3"), tinyDB.getListString("Typeface"));

        backToEditor();
        assertFalse(Share.isFontSave);
        assertFalse(before.sameAs(shown(editor)));
    }

    @Test
    public void textStickerGoesOnTheEditorAndEmptyTextIsRefused() throws Exception {
        final Activity screen = open(R.id.tv_text, FontActivity.class);
        // Done with no text is refused with a toast.
        screen.findViewById(R.id.iv_done).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());

        RecyclerView fonts = screen.findViewById(R.id.rv_font);
        // The fourth font row stores its font name in Share.FONT_EFFECT.
        fonts.getChildAt(3).performClick();
        assertEquals("beyondwonderland", Share.FONT_EFFECT);
        ((EditText) screen.findViewById(R.id.et_text)).setText("Hello");
        screen.findViewById(R.id.iv_done).performClick();
        // Done may finish its work asynchronously, so the test waits until the screen has
        // finished.
        runUntil(screen::isFinishing);

        // drawables_sticker is a static list on the editor and holds one entry per sticker added.
        assertEquals(1, NewPhotoEditorActivity.drawables_sticker.size());
        Bitmap layer = draw(NewPhotoEditorActivity.stickerView);
        int ink = 0;
        // Counts pixels with any opacity along the middle row of the sticker layer; more than 10
        // shows the text was drawn across it.
        for (int x = 0; x < layer.getWidth(); x++) {
            if (Color.alpha(layer.getPixel(x, layer.getHeight() / 2)) > 0) ink++;
        }
        assertTrue(ink > 10);
    }

    @Test
    public void textScreenKeepsTheAdFrameHiddenWhenAdsAreRemoved() throws Exception {
        Robolectric.buildActivity(TypographyHomeActivity.class).setup().get()
                .onPurchasedSuccess(new Purchase("{\"productId\":\"com.wordcloud.adsremove\",\"purchaseState\":0}", "test"));
        Activity screen = open(R.id.tv_text, FontActivity.class);
        // a layout pass with the keyboard closed
        screen.findViewById(R.id.ll_main).requestLayout();
        // Idling runs the layout pass, so any listener that changes the ad frame's visibility has
        // already fired.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.framelayout).getVisibility());
    }

    @Test
    public void tappedStickerGoesOnTheEditorInNumberOrder() throws Exception {
        final Activity screen = open(R.id.tv_sticker, StickerActivity.class);
        final RecyclerView grid = screen.findViewById(R.id.rv_sticker);
        // Waits until the sticker adapter has been set and five cells have been laid out, so child
        // 1 exists.
        runUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 5);
        // sticker_1, sticker_2, ... sticker_10: the second one is sticker_2 (green)
        grid.getChildAt(1).performClick();
        assertTrue(screen.isFinishing());

        Bitmap layer = draw(NewPhotoEditorActivity.stickerView);
        // The centre pixel of the sticker layer must be exactly this opaque colour, which holds
        // only if the second cell placed sticker_2 at the centre.
        assertEquals(0xFF43A047, layer.getPixel(layer.getWidth() / 2, layer.getHeight() / 2));
        assertEquals(1, NewPhotoEditorActivity.drawables_sticker.size());
    }
}
