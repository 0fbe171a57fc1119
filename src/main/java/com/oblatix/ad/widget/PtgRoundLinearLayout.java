/*
 * A LinearLayout that clips its children, and optionally its own background, to a rounded path
 * held by a RoundCornerHelper. It can also stroke that path as a border. Each size change and each
 * draw pass rebuilds the path from the current width and height. The setters only change the
 * helper's fields and call invalidate, so the next draw pass applies them. refreshDrawableState
 * keeps the stroke color in step with a stateful ColorStateList.
 */
package com.oblatix.ad.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.oblatix.RoundCornerHelper;

public class PtgRoundLinearLayout extends LinearLayout {
    /**
     * Shared state for all drawing: radii, stroke width and color, paint and clip path. Every
     * constructor creates it from the XML attributes.
     */
    public final RoundCornerHelper roundDelegate;

    public PtgRoundLinearLayout(Context context) {
        // Chains to the two-argument constructor so the helper is created even without attributes.
        this(context, null);
    }

    public PtgRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundDelegate = new RoundCornerHelper(this, context, attrs);
    }

    public PtgRoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        roundDelegate = new RoundCornerHelper(this, context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundDelegate.updateClipPath(w, h);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The save count lets restoreToCount drop the clip before the border is drawn, so the
        // stroke is not cut by the same path.
        int save = canvas.save();
        roundDelegate.updateClipPath(roundDelegate.view.getWidth(), roundDelegate.view.getHeight());
        canvas.clipPath(roundDelegate.clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        // draw the stroke along the clip path
        if (roundDelegate.strokeWidth > 0) {
            roundDelegate.updateClipPath(roundDelegate.view.getWidth(), roundDelegate.view.getHeight());
            // Width and color go to the shared paint on every draw, so setter changes show up
            // without rebuilding the paint.
            roundDelegate.paint.setStrokeWidth(roundDelegate.strokeWidth);
            roundDelegate.paint.setColor(roundDelegate.strokeColor);
            canvas.drawPath(roundDelegate.clipPath, roundDelegate.paint);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // draw() also renders the view's background, so clipping here rounds the background too;
        // otherwise only children are clipped, in dispatchDraw.
        if (roundDelegate.clipBackground) {
            int save = canvas.save();
            roundDelegate.updateClipPath(roundDelegate.view.getWidth(), roundDelegate.view.getHeight());
            canvas.clipPath(roundDelegate.clipPath);
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public final void refreshDrawableState() {
        super.refreshDrawableState();
        ColorStateList list = roundDelegate.strokeColorStateList;
        // Only stateful lists are checked. defaultStrokeColor is used when no state matches, and
        // invalidate runs only when the color actually changes, which avoids needless redraws.
        if (list != null && list.isStateful()) {
            int colorForState = roundDelegate.strokeColorStateList.getColorForState(
                    roundDelegate.view.getDrawableState(), roundDelegate.defaultStrokeColor);
            if (roundDelegate.strokeColor != colorForState) {
                roundDelegate.strokeColor = colorForState;
                roundDelegate.view.invalidate();
            }
        }
    }

    //region attributes setter & getter

    public int getStrokeWidth() {
        return roundDelegate.strokeWidth;
    }

    public int getStrokeColor() {
        return roundDelegate.strokeColor;
    }

    public void setStrokeWidth(int width) {
        // There is no requestLayout, because the stroke changes only the drawing and dispatchDraw
        // reapplies it.
        roundDelegate.strokeWidth = width;
        invalidate();
    }

    /**
     * 描边颜色
     *
     * @param color color int
     */
    public void setStrokeColor(int color) {
        roundDelegate.strokeColor = color;
        invalidate();
    }

    public void setRadius(int radius) {
        // The array holds an x and a y radius for each corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so setRadius(12) sets all eight entries to 12f.
        float[] radii = roundDelegate.radii;
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        invalidate();
    }

    /**
     * 左上角
     *
     * @param radius radius
     */
    public void setTopLeftRadius(int radius) {
        float[] radii = roundDelegate.radii;
        // Both the x and y radius of a corner are set, so the corners stay circular arcs.
        radii[1] = radii[0] = radius;
        invalidate();
    }

    public void setBottomLeftRadius(int radius) {
        float[] radii = roundDelegate.radii;
        radii[7] = radii[6] = radius;
        invalidate();
    }

    public void setTopRightRadius(int radius) {
        float[] radii = roundDelegate.radii;
        radii[3] = radii[2] = radius;
        invalidate();
    }

    public void setBottomRightRadius(int radius) {
        float[] radii = roundDelegate.radii;
        radii[5] = radii[4] = radius;
        invalidate();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        roundDelegate.roundAsCircle = roundAsCircle;
        invalidate();
    }

    public float getTopLeftRadius() {
        // Each getter returns only the corner's x radius; the single-corner setters keep x and y
        // equal.
        return roundDelegate.radii[0];
    }

    public float getBottomLeftRadius() {
        return roundDelegate.radii[6];
    }

    public float getTopRightRadius() {
        return roundDelegate.radii[2];
    }

    public float getBottomRightRadius() {
        return roundDelegate.radii[4];
    }

    public void setClipBackground(boolean clipBackground) {
        roundDelegate.clipBackground = clipBackground;
        invalidate();
    }
    //endregion
}
