/*
 * Draws a wrapped Drawable through the sticker's matrix and reports the drawable's intrinsic size
 * as its own, so StickerView can scale, centre and hit-test it.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a Drawable at its intrinsic size: a text bitmap or an asset picture.
 */
public class DrawableSticker extends Sticker {
    private Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix from affecting the stickers drawn after it.
        canvas.save();
        canvas.concat(getMatrix());
        // The drawable may also be shown elsewhere (the sticker grid), so its bounds are set on
        // every draw.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
