/*
 * Chooses a WordColor for each word from a ColorPalette, which can be replaced and is prepared by
 * init.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public interface IColorProvider {
    WordColor getColor(String word, FontDetails fontDetails);

    ColorPalette getColorPalette();

    void init();

    void setColorPalette(ColorPalette colorPalette);
}
