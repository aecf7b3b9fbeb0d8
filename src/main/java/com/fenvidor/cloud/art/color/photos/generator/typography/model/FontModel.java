/*
 * Holds a single font name, which FontAdapter lower-cases and extends with ".ttf" to load the font
 * from assets.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.model;

/**
 * One entry of the text font grid: the asset font's base name, e.g. "h8" for "h8.ttf".
 */
public class FontModel {
    private String font_name;

    public String getFont_name() {
        return font_name;
    }

    public void setFont_name(String font_name) {
        this.font_name = font_name;
    }
}
