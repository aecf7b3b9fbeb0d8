/*
 * Decides per word whether to draw it vertically (-90 degrees) or horizontally (0). Only
 * mid-length words are ever turned, and the ratio sets how often that happens.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import java.util.Random;

public class VerticalRotationImpl implements IRotationProvider {
    public static int DEFAULT_HORIZONTAL_TO_VERTICAL_RATIO = 6;
    private int mHorizontalToVerticalRatio;
    /**
     * A fixed seed makes each new instance produce the same sequence, so the same word list gets
     * the same rotations every time.
     */
    Random random = new Random(1);

    public VerticalRotationImpl(int horizontalToVerticalRatio) {
        mHorizontalToVerticalRatio = horizontalToVerticalRatio;
    }

    public int getAngle(String word) {
        // Only words of 3 to 10 characters can turn. With ratio 6, each gets a 1-in-6 chance, and
        // a ratio of 0 or less keeps every word horizontal.
        boolean vertical = word.length() > 10 || word.length() <= 2 ? false : mHorizontalToVerticalRatio > 0 && random.nextInt(mHorizontalToVerticalRatio) == 0;
        if (vertical) {
            return -90;
        }
        return 0;
    }

    public int getHorizontalToVerticalRatio() {
        return mHorizontalToVerticalRatio;
    }

    public void setHorizontalToVerticalRatio(int horizontalToVerticalRatio) {
        mHorizontalToVerticalRatio = horizontalToVerticalRatio;
    }
}
