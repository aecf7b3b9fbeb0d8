/*
 * Pairs a font name with a flag saying whether it is a bundled asset file or a system family name.
 * TypefaceFactory uses the flag to choose how to load it.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

/**
 * No equals or hashCode override, so sets and maps keyed by FontDetails compare instances by
 * identity.
 */
public class FontDetails {
    private String mFontName;
    private boolean mIsFromResource;

    public FontDetails(String fontName, boolean isFromResource) {
        setFontName(fontName);
        setIsFromResource(isFromResource);
    }

    public String getFontName() {
        return this.mFontName;
    }

    public boolean getIsFromResource() {
        return this.mIsFromResource;
    }

    public void setFontName(String fontName) {
        mFontName = fontName;
    }

    public void setIsFromResource(boolean isFromResource) {
        mIsFromResource = isFromResource;
    }
}
