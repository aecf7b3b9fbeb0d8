/*
 * Keeps a list of stickers, draws each through its own matrix, and moves one by editing that
 * matrix in response to touch. addSticker sets the initial placement. onTouchEvent picks a sticker
 * on the down event and applies each move's offset until the finger lifts.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Transparent layer over the editor's picture. Stickers are drawn in the order added; while the
 * view is not locked, the top sticker under a finger follows it.
 */
public class StickerView extends View {
    private ArrayList<Sticker> stickers = new ArrayList<>();
    private boolean locked = false;
    private Sticker handlingSticker;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the sticker in the middle of the view, scaled down to at most half the view's width.
     */
    public void addSticker(Sticker sticker) {
        float scale = 1f;
        // The half-width uses integer division. In a 1080 px view, an 800 px sticker exceeds 540
        // and gets scale 0.675, ending 540 px wide. Before layout the width is 0, and the scale
        // stays 1.
        if (getWidth() > 0 && sticker.getWidth() > getWidth() / 2) {
            scale = getWidth() / 2f / sticker.getWidth();
        }
        // setScale replaces any earlier transform, so the sticker always starts from this
        // placement.
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false while locked lets touches reach the views underneath.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlingSticker = null;
                // The last added sticker is drawn on top, so it is looked for first.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        handlingSticker = stickers.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                // When no sticker is hit, false tells the system this view does not want the rest
                // of the gesture.
                return handlingSticker != null;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker != null) {
                    // postTranslate moves in view coordinates, so the sticker follows the finger
                    // at any scale.
                    handlingSticker.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handlingSticker = null;
                return true;
        }
        return true;
    }
}
