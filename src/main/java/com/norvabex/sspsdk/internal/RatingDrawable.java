package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

/**
 * The progress drawable of a rating bar: background stars, then the secondary and the rated
 * stars clipped to their progress. Unless the stars keep their own colour, the background stars
 * are drawn faint.
 */
public final class RatingDrawable extends LayerDrawable {

    public RatingDrawable(int starDrawableRes, int bgDrawableRes, Context context, boolean keepOriginColor) {
        super(new Drawable[]{
                new RatingLayerDrawable(load(context, bgDrawableRes), false),
                new RatingLayerDrawable(load(context, starDrawableRes), true),
                new RatingLayerDrawable(load(context, starDrawableRes), true)});
        setId(0, android.R.id.background);
        setId(1, android.R.id.secondaryProgress);
        setId(2, android.R.id.progress);
        if (!keepOriginColor) {
            getLayer(android.R.id.background).setAlpha(0x40);
        }
    }

    private static Drawable load(Context context, int res) {
        return ContextCompat.getDrawable(context, res).mutate();
    }

    public RatingLayerDrawable getLayer(int id) {
        return (RatingLayerDrawable) findDrawableByLayerId(id);
    }
}
