/*
 * Static source of preset colour arrays and random colours. getPalettes combines the preset arrays
 * with background colours into ColorPalette objects.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import android.graphics.Color;

import java.util.Random;

public class ColorPalettes {
    /**
     * One Random is shared by all random-colour calls.
     */
    static Random random = new Random();

    public static int[] getBeigeCyan() {
        return new int[]{Color.parseColor("#63A2A0"), Color.parseColor("#8392AF"), Color.parseColor("#B39E7D")};
    }

    public static int[] getBlack() {
        return new int[]{Color.BLACK};
    }

    public static int[] getBlueishButterfly() {
        return new int[]{Color.parseColor("#48657a"), Color.parseColor("#4bb2c1"), Color.parseColor("#3a8bbd"), Color.parseColor("#877d7d"), Color.parseColor("#020000")};
    }

    public static int[] getBreakfastey() {
        return new int[]{Color.parseColor("#F98639"), Color.parseColor("#B28563"), Color.parseColor("#755A52"), Color.parseColor("#EDA650"), Color.parseColor("#8DBA9B")};
    }

    public static int[] getGreenPinkBlue() {
        return new int[]{Color.parseColor("#53CC8F"), Color.parseColor("#F1467A"), Color.parseColor("#568FBE")};
    }

    /**
     * Builds seven new palettes on every call, so editing a returned palette never affects later
     * calls. Two of them, beige-cyan and green-pink-blue, have a transparent background.
     */
    public static ColorPalette[] getPalettes() {
        return new ColorPalette[]{new ColorPalette(getBlack(), Color.WHITE), new ColorPalette(getBreakfastey(), Color.WHITE), new ColorPalette(getYellowOnBlack(), Color.BLACK), new ColorPalette(getRetro(), Color.WHITE), new ColorPalette(getBeigeCyan(), Color.TRANSPARENT), new ColorPalette(getBlueishButterfly(), Color.WHITE), new ColorPalette(getGreenPinkBlue(), Color.TRANSPARENT)};
    }

    public static int getRandomColor() {
        return getRandomColor(false);
    }

    /**
     * Colour.argb takes alpha, red, green and blue in that order. Alpha is 255, fully opaque,
     * unless withAlpha is true.
     */
    public static int getRandomColor(boolean withAlpha) {
        return Color.argb(withAlpha ? getRandomColorComponent() : 255, getRandomColorComponent(), getRandomColorComponent(), getRandomColorComponent());
    }

    /**
     * nextInt(255) returns 0 to 254, so no random component, including a random alpha, ever
     * reaches 255.
     */
    private static int getRandomColorComponent() {
        return random.nextInt(255);
    }

    /**
     * Returns three independent opaque random colours.
     */
    public static int[] getRandomColors() {
        return new int[]{getRandomColor(), getRandomColor(), getRandomColor()};
    }

    public static int[] getRetro() {
        return new int[]{Color.parseColor("#a4dcd0"), Color.parseColor("#f8b082"), Color.parseColor("#fdd681"), Color.parseColor("#b7d481"), Color.parseColor("#555555")};
    }

    public static int[] getYellowOnBlack() {
        return new int[]{Color.YELLOW, Color.parseColor("#D8FCC7")};
    }
}
