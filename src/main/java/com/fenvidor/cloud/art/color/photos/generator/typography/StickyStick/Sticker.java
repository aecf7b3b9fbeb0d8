/*
 * Base for editor stickers. Each sticker keeps its own transform matrix, which subclasses apply
 * when drawing and which StickerView edits to place and drag the sticker.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One item of the editor's sticker layer. Its matrix places it on the StickerView; width and
 * height are its own size before that matrix.
 */
public abstract class Sticker {
    private String tag;
    private Matrix matrix = new Matrix();

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * True when the point (in StickerView coordinates) falls on this sticker.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        // The point is mapped back through the inverse into the sticker's own pixels. With scale
        // 0.5 and offset (100, 100), view point (150, 120) becomes (100, 40), which lies inside a
        // 200 x 100 sticker.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
