/*
 * Supplies the font to use for the next word being drawn.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public interface IFontProvider {
    FontDetails getFont();
}
