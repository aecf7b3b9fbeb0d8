package com.fenvidor.cloud.art.color.photos.generator.wordView;

import com.fenvidor.cloud.art.color.photos.generator.common.Utils;

import java.util.ArrayList;
import java.util.Random;

public class RandomColorGenerator implements IColorProvider {
    ArrayList<WordColor> colors;
    ColorPalette palette;
    Random random = new Random();

    public RandomColorGenerator(ColorPalette defaultPalette) {
        palette = defaultPalette;
        colors = new ArrayList<>();
    }

    public WordColor getColor(String word, FontDetails fontDetails) {
        // The index ranges from 0 to size-2. With fewer than two colours, nextInt throws
        // IllegalArgumentException.
        return colors.get(random.nextInt(colors.size() - 1));
    }

    public ColorPalette getColorPalette() {
        return palette;
    }

    public void init() {
        colors.clear();
        // colors becomes a copy of the list held in Utils.palleteList for the selected id, so a
        // later init clears the copy, not the palette.
        colors = new ArrayList<>(Utils.palleteList.get(Utils.selectedPalleteID));
    }

    public void setColorPalette(ColorPalette newPalette) {
        palette = newPalette;
    }
}
