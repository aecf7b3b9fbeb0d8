/*
 * Mutable state for one row: a tick flag, which can be read and written, and a typeface, which can
 * only be set.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.model;

import android.graphics.Typeface;

/**
 * One row of the font style list: its typeface and whether it is ticked.
 */
public class fontstyleModel {
    /**
     * Starts false, the Java default, so a new row reads as not ticked until setSelected(true).
     */
    private boolean selected;
    private Typeface fontTypeface;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFontTypeface(Typeface fontTypeface) {
        this.fontTypeface = fontTypeface;
    }
}
