package com.norvabex.sspsdk.internal;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One layer of a rating bar: starCount stars side by side across the bounds. A clipped layer
 * (the progress layers) shows only the share of its width that its level gives (level / 10000).
 */
public final class RatingLayerDrawable extends Drawable implements TintableDrawable {
    public final Drawable drawable;
    public final boolean clip;
    public int starCount = 5;

    public RatingLayerDrawable(Drawable drawable, boolean clip) {
        this.drawable = drawable;
        this.clip = clip;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (starCount <= 0 || bounds.isEmpty()) {
            return;
        }
        int save = canvas.save();
        if (clip) {
            canvas.clipRect(bounds.left, bounds.top,
                    bounds.left + bounds.width() * getLevel() / 10000, bounds.bottom);
        }
        int starWidth = bounds.width() / starCount;
        int size = Math.min(starWidth, bounds.height());
        for (int i = 0; i < starCount; i++) {
            int left = bounds.left + i * starWidth + (starWidth - size) / 2;
            int top = bounds.top + (bounds.height() - size) / 2;
            drawable.setBounds(left, top, left + size, top + size);
            drawable.draw(canvas);
        }
        canvas.restoreToCount(save);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        drawable.setTintList(tint);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }
}
