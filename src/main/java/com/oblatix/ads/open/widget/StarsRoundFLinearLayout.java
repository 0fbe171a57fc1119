/*
 * Clips the layout and all of its children to a rounded rectangle whose corner radius is
 * cornerRadius pixels (20 by default). The clip path is rebuilt whenever the size or the radius
 * changes, and draw applies it before any drawing happens.
 */
package com.oblatix.ads.open.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 自定义圆角LinearLayout
 */
public class StarsRoundFLinearLayout extends LinearLayout {

    public Path clipPath;
    public RectF bounds;

    /**
     * Used as pixels directly by addRoundRect, with no dp conversion.
     */
    public float cornerRadius = 20;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path covers the whole view, so a 200×100 px layout gets a 200×100 rectangle with 20
        // px corners.
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

    /**
     * Rebuilds the path from the current bounds. Before the first size change the bounds are
     * empty, and onSizeChanged later rebuilds the path with the new radius.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
        invalidate();
    }

    public StarsRoundFLinearLayout(Context context) {
        super(context);
        initPath();
    }

    public StarsRoundFLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public StarsRoundFLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    public final void initPath() {
        clipPath = new Path();
        bounds = new RectF();
        // A layout group may skip draw() when it is marked will-not-draw; clearing the flag
        // ensures the clip in draw is applied.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw rather than onDraw also clips the background and the children.
        // Restoring the saved count keeps the clip from leaking into later drawing on the same
        // canvas.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
