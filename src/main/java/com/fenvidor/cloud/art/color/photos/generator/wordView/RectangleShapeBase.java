/*
 * Rectangular word area shared by the square and rectangle shapes. Subclasses fill the protected
 * fields in initShape, and this class uses them for the centre, the size and the bounds test.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

public abstract class RectangleShapeBase extends WordsShape {
    protected int halfHeight;
    protected int halfWidth;
    protected int height;
    protected int marginX;
    protected int marginY;
    protected int width;

    private boolean isXWithin(int x) {
        // Both comparisons are strict, so a coordinate exactly on a margin fails. For example,
        // with width 800 and margin 16, x must be from 17 to 783.
        return x > marginX && x < width - marginX;
    }

    private boolean isYWithin(int y) {
        return y > marginY && y < height - marginY;
    }

    public float centerX() {
        return halfWidth;
    }

    public float centerY() {
        return halfHeight;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isWordWithin(int left, int top, int right, int bottom) {
        // Testing each edge coordinate separately is enough because the area and the word's bounds
        // are both axis-aligned rectangles.
        return isXWithin(left) && isXWithin(right) && isYWithin(top) && isYWithin(bottom);
    }
}
