/*
 * Static catalogue of fonts. Files under assets are flagged true, and system family names are
 * flagged false. The common font and the three named getters return the same instances that appear
 * in the array. Because FontDetails compares by identity, those instances then match entries
 * selected from the array.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public class Fonts {
    /**
     * A system family rather than an asset. This same instance is also an entry of mFonts.
     */
    private static FontDetails mCommonFont = new FontDetails("sans-serif", false);
    private static FontDetails mFontAmaticSCRegular = new FontDetails("AmaticSC-Regular.ttf", true);
    private static FontDetails mFontCaptureIt = new FontDetails("Capture_it.ttf", true);
    private static FontDetails mFontJournal = new FontDetails("journal.ttf", true);
    /**
     * getFonts returns this array itself, so a caller that changes an element changes it for every
     * other user.
     */
    private static FontDetails[] mFonts = new FontDetails[]{mFontAmaticSCRegular, new FontDetails("black_jack.ttf", true), mFontCaptureIt, new FontDetails("CaviarDreams.ttf", true), new FontDetails("Courier_Prime.ttf", true), new FontDetails("FFF_Tusj.ttf", true), mFontJournal, new FontDetails("ostrich-regular.ttf", true), new FontDetails("Oswald-Regular.ttf", true), new FontDetails("Pacifico.ttf", true), new FontDetails("Raleway-Regular.ttf", true), new FontDetails("SEASRN__.ttf", true), new FontDetails("Tangerine_Regular.ttf", true), new FontDetails("Walkway_SemiBold.ttf", true), new FontDetails("Windsong.ttf", true), mCommonFont, new FontDetails("serif", false), new FontDetails("monospace", false)};

    public static FontDetails getCommonFont() {
        return mCommonFont;
    }

    public static FontDetails[] getFonts() {
        return mFonts;
    }

    public static FontDetails getInterestingFont1() {
        return mFontAmaticSCRegular;
    }

    public static FontDetails getInterestingFont2() {
        return mFontCaptureIt;
    }

    public static FontDetails getInterestingFont3() {
        return mFontJournal;
    }
}
