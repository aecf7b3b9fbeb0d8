/*
 * Holds the word colours and one background colour, each as a mutable WordColor. jackson-jr turns
 * a palette into JSON and back through its public getters and setters. The copy constructor builds
 * new WordColor objects, so changing the copy does not change the source.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import android.graphics.Color;

import com.fasterxml.jackson.jr.ob.JSON;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ColorPalette implements Serializable {
    WordColor background;
    private List<WordColor> mColors;

    public ColorPalette(int color, int backColor) {
        this(new int[]{color}, backColor);
    }

    public ColorPalette(ColorPalette copy) {
        mColors = new ArrayList<>();
        for (WordColor color : copy.getColors()) {
            mColors.add(new WordColor(color.getColor()));
        }
        background = new WordColor(copy.getBackground().getColor());
    }

    /**
     * The no-argument form leaves mColors null until setColors is called, so getColors returns
     * null until then.
     */
    public ColorPalette() {
        background = new WordColor(Color.TRANSPARENT);
    }

    /**
     * setColors keeps the caller's list itself, so later changes to that list show up in this
     * palette.
     */
    public ColorPalette(List<WordColor> colors, int backColor) {
        setColors(colors);
        background = new WordColor(backColor);
    }

    public ColorPalette(int[] colors, int backColor) {
        mColors = new ArrayList<>();
        for (int color : colors) {
            mColors.add(new WordColor(color));
        }
        background = new WordColor(backColor);
    }

    /**
     * Any parse failure returns null instead of throwing, so callers must check for null.
     */
    public static ColorPalette deserialize(String json) {
        try {
            return JSON.std.beanFrom(ColorPalette.class, json);
        } catch (IOException e) {
            return null;
        }
    }

    public static String serialize(ColorPalette palette) {
        try {
            return JSON.std.asString(palette);
        } catch (IOException e) {
            return null;
        }
    }

    public WordColor getBackground() {
        return this.background;
    }

    public List<WordColor> getColors() {
        return this.mColors;
    }

    public void setBackground(WordColor background) {
        this.background = background;
    }

    /**
     * An index equal to the list size appends a colour. A larger index makes List.add throw
     * IndexOutOfBoundsException. A smaller index recolours the existing entry in place.
     */
    public void setColor(int index, int color) {
        if (index >= mColors.size()) {
            mColors.add(index, new WordColor(color));
        } else {
            mColors.get(index).setColor(color);
        }
    }

    public void setColors(List<WordColor> colors) {
        mColors = colors;
    }

    /**
     * Changes the existing background object instead of replacing it, so anything holding the same
     * WordColor sees the new colour.
     */
    public void updateBackgroundColor(int color) {
        background.setColor(color);
    }
}
