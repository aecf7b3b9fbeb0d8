/*
 * Turns FontDetails into Typeface objects and caches each one. Assets load from the fonts folder,
 * and system families load by name. When creation yields null, it returns one lazily built common
 * typeface instead.
 */
package com.fenvidor.cloud.art.color.photos.generator.wordView;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceFactory {
    private AssetManager mAssetManager;
    private Typeface mCommonTypeface;
    /**
     * Keyed by FontDetails identity, so only the same instance hits the cache.
     */
    private HashMap<FontDetails, Typeface> mTypefaces = new HashMap<>();

    public TypefaceFactory(AssetManager assetManager) {
        mAssetManager = assetManager;
    }

    public Typeface getTypeface(FontDetails fontDetails) {
        if (mTypefaces.containsKey(fontDetails)) {
            return mTypefaces.get(fontDetails);
        }
        Typeface newTypeface = null;
        if (fontDetails.getIsFromResource()) {
            newTypeface = Typeface.createFromAsset(mAssetManager, "fonts/" + fontDetails.getFontName());
        } else {
            newTypeface = Typeface.create(fontDetails.getFontName(), Typeface.NORMAL);
        }
        // A null result is not cached, so the same font is tried again on the next call. The
        // fallback is built once and then reused.
        if (newTypeface == null) {
            if (mCommonTypeface == null) {
                mCommonTypeface = Typeface.create(Fonts.getCommonFont().getFontName(), Typeface.NORMAL);
            }
            return mCommonTypeface;
        }
        mTypefaces.put(fontDetails, newTypeface);
        return newTypeface;
    }
}
