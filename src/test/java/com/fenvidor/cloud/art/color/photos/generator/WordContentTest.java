/*
 * Checks WordContent without any activity: a content built with no word list reads its words from
 * SharedPreferences, and calling prepare twice on the same content leaves the palette it uses
 * unchanged. The palettes live in static fields of Utils, so they are cleared after every test to
 * keep one test's palette out of the next.
 */
package com.fenvidor.cloud.art.color.photos.generator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordColor;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordContent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The drawing's word content: words restored from preferences, palettes kept across draws. */
@RunWith(RobolectricTestRunner.class)
public class WordContentTest {

    @After
    public void resetPalettes() {
        // Static state outlives a test; clearing it leaves the next test with no palette list and
        // selection 0.
        Utils.palleteList = null;
        Utils.selectedPalleteID = 0;
    }

    @Test
    public void withoutAWordListTheSavedWordsAreKept() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(Utils.PREFERENCES, Context.MODE_PRIVATE);
        // The words are stored as one string joined by newlines; commit writes them at once,
        // before WordContent reads them.
        preferences.edit().putString(WordContent.WORDS, "Sun\nMoon").commit();
        assertEquals(Arrays.asList("Sun", "Moon"), new WordContent(null, preferences).getWords());
    }

    @Test
    public void preparingTheSameContentAgainKeepsThePalette() {
        ArrayList<WordColor> palette = new ArrayList<>(Arrays.asList(new WordColor(Color.RED), new WordColor(Color.WHITE)));
        Utils.palleteList = new ArrayList<>();
        Utils.palleteList.add(palette);
        // Built with a word list and no preferences.
        WordContent content = new WordContent(new ArrayList<>(Arrays.asList("Sun")), null);
        content.prepare();
        content.prepare();
        // The last entry is the background; the words take the others.
        assertEquals(2, palette.size());
        // After two prepare calls the palette still has its two entries, and the first word takes
        // the first entry, RED.
        assertEquals(Color.RED, content.getWordProvider().getNextWord(false).getColor().getColor());
    }
}
