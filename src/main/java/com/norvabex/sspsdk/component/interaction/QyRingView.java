/*
 * Draws a pulsing ring: an inner disc painted with shadowPaint, surrounded by an annulus that
 * reaches out to the view's inscribed circle and is filled with a radial gradient. radiusOffset is
 * the annulus thickness. onSizeChanged sets baseRadius to 32.5% of the smaller side.
 * restartAnimation runs an endless reversing animator between 95% and 100% of baseRadius and sends
 * its updates to a RingAnimatorUpdater holding this view. The animation starts on attach and on
 * every size change, and is cancelled on detach.
 */
package com.norvabex.sspsdk.component.interaction;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norvabex.sspsdk.internal.RingAnimatorUpdater;

/**
 * 涟漪视图
 */

public class QyRingView extends View {

    /**
     * Gradient colours from the inner edge of the annulus outwards: darker translucent black,
     * lighter translucent black, then opaque white.
     */
    private static final int[] gradientColors = {
            0xa6000000,
            0x4c000000,
            0xffffffff
    };
    /**
     * Stop positions for gradientColors; they must stay ascending. The first entry is rewritten on
     * every onDraw, which is why this array belongs to each instance while the colours are static.
     */
    private final float[] gradientStops = {
            0f, 0.96f, 1.0f
    };
    private final Paint fillPaint;
    private final Paint shadowPaint;
    private final Path ringPath;

    private float baseRadius;
    /**
     * Distance from the outer circle in to the inner disc. onSizeChanged sets it to baseRadius,
     * and setRadiusOffset changes it during the animation.
     */
    private float radiusOffset;
    private ValueAnimator animator;

    @SuppressWarnings("unused")
    public QyRingView(Context context) {
        super(context);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);

        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint.setColor(0xccffffff);
        this.shadowPaint.setStyle(Paint.Style.FILL);

        this.ringPath = new Path();
    }

    public QyRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);

        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint.setColor(0xccffffff);
        this.shadowPaint.setStyle(Paint.Style.FILL);

        this.ringPath = new Path();
    }

    public final void setRadiusOffset(float radiusOffset) {
        this.radiusOffset = radiusOffset;
        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float centerRadius = Math.min(cx, cy);
        // Clamped at 0 so an offset larger than the outer radius never gives a negative circle.
        // For a 200x200 view: centerRadius is 100, baseRadius is 65, and ringRadius is 35.
        float ringRadius = Math.max(centerRadius - radiusOffset, 0f);

        // Makes the gradient begin at the inner edge, so it spans only the annulus; with
        // ringRadius 35 and centerRadius 100 this stop is 0.35. With the animated range it stays
        // between 0.35 and about 0.38, below the next stop of 0.96.
        gradientStops[0] = ringRadius / centerRadius;
        RadialGradient gradient = new RadialGradient(cx, cy, centerRadius, gradientColors,
                gradientStops, Shader.TileMode.CLAMP);

        ringPath.reset();
        fillPaint.setShader(gradient);
        ringPath.addCircle(cx, cy, centerRadius, Path.Direction.CW);
        ringPath.addCircle(cx, cy, ringRadius, Path.Direction.CCW);
        // With EVEN_ODD, the area inside both circles is left unfilled, so the gradient paints
        // only the annulus; the inner disc is drawn next with shadowPaint.
        ringPath.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(ringPath, fillPaint);
        canvas.drawCircle(cx, cy, ringRadius, shadowPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        baseRadius = Math.min(w, h) * 0.325f;
        radiusOffset = baseRadius;
        // restartAnimation always builds a new animator, so the running one is cancelled first to
        // keep two from driving the offset at once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        restartAnimation();
    }

    public final void restartAnimation() {
        // With baseRadius 65, the offset swings between 61.75 and 65 over 600 ms, reversing
        // direction on each repeat.
        animator = ValueAnimator.ofFloat(baseRadius * 0.95f, baseRadius);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new RingAnimatorUpdater(this));
        animator.start();
    }
}
