/*
 * Holds one Drawable that StickerAdapter_Assets puts straight into a cell's ImageView. It stays
 * null until setDrawable is called.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.model;

import android.graphics.drawable.Drawable;

/**
 * One picture of assets/stickers, decoded.
 */
public class StickerModel_Assets {
    private Drawable drawable;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
