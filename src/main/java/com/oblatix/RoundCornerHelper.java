package com.oblatix;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Corner radii, stroke and the clip path of a rounded SDK layout (PtgRoundLinearLayout).
 */
public final class RoundCornerHelper {
    public final View view;
    /** An x/y pair per corner: top-left, top-right, bottom-right, bottom-left. */
    public final float[] radii = new float[8];
    public final Path clipPath = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public int strokeWidth;
    public int strokeColor = 0xFFFFFFFF;
    public int defaultStrokeColor = 0xFFFFFFFF;
    public ColorStateList strokeColorStateList;
    public boolean roundAsCircle;
    public boolean clipBackground;

    public RoundCornerHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Rebuilds the clip path for a view of this size. */
    public void updateClipPath(int width, int height) {
        clipPath.reset();
        bounds.set(0, 0, width, height);
        if (roundAsCircle) {
            float radius = Math.min(width, height) / 2f;
            clipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
    }
}
