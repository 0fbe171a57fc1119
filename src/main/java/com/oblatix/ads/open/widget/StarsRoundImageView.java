/*
 * Clips an image view's content to a rounded rectangle of cornerRadius pixels (20 by default). The
 * path is rebuilt on size or radius change. The clip is applied in onDraw, so it covers the image
 * but not the background, which is drawn before onDraw.
 */
package com.oblatix.ads.open.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class StarsRoundImageView extends AppCompatImageView {

    public Path clipPath;
    public RectF bounds;

    /**
     * Used as pixels; no dp conversion is applied.
     */
    public float cornerRadius = 20;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

    /**
     * Uses the current bounds, which stay empty until the first onSizeChanged; that call then
     * rebuilds the path with this radius.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
        invalidate();
    }

    public StarsRoundImageView(Context context) {
        super(context);
        initPath();
    }

    public StarsRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public StarsRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    public final void initPath() {
        clipPath = new Path();
        bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Save and restore confine the clip to this view's own image drawing.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
