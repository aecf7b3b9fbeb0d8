/*
 * Keeps a user-chosen subset of the known fonts and returns a random member of it on each getFont
 * call. When nothing is selected, it returns the common font. setSelectedFonts maps names onto the
 * instances in the constructor's array, and selectOrUnselectFont toggles one instance.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class FontProviderImpl implements IFontProvider {
    private FontDetails[] mFonts;
    private FontDetails mCommonFont;
    private Random mRandom = new Random();
    private HashSet<FontDetails> mSelectedFonts = new HashSet<>();

    public FontProviderImpl(FontDetails[] fonts, FontDetails commonFont) {
        mFonts = fonts;
        mCommonFont = commonFont;
    }

    public FontDetails getFont() {
        if (mSelectedFonts.size() == 0) {
            return mCommonFont;
        }
        // Picks the random-th element in the set's iteration order. For example, with three fonts
        // and random 2, two are skipped and the third is returned.
        int random = mRandom.nextInt(mSelectedFonts.size());
        for (FontDetails font : mSelectedFonts) {
            if (random != 0) {
                random--;
            } else {
                return font;
            }
        }
        return mCommonFont;
    }

    public Set<String> getSelectedFonts() {
        Set<String> selectedFonts = new HashSet<>();
        for (FontDetails font : mSelectedFonts) {
            selectedFonts.add(font.getFontName());
        }
        return selectedFonts;
    }

    public boolean isFontSelected(FontDetails font) {
        return mSelectedFonts.contains(font);
    }

    public boolean selectOrUnselectFont(FontDetails font) {
        if (isFontSelected(font)) {
            mSelectedFonts.remove(font);
            return false;
        }
        mSelectedFonts.add(font);
        return true;
    }

    /**
     * Names with no matching entry in mFonts are ignored. Passing null leaves the selection empty,
     * so getFont falls back to the common font.
     */
    public void setSelectedFonts(Collection<String> selectedFonts) {
        mSelectedFonts.clear();
        if (selectedFonts != null) {
            for (FontDetails f : mFonts) {
                if (selectedFonts.contains(f.getFontName())) {
                    mSelectedFonts.add(f);
                }
            }
        }
    }
}
