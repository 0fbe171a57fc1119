package com.norvabex.sspsdk.ssp.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.util.Size;
import android.view.View;

/**
 * Guide that shows where to tap: a finger dot of the button size pulses over a ring of the media
 * size until stopGuide().
 */
public class ClickAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Size buttonSize = new Size(0, 0);
    private Size mediaSize = new Size(0, 0);
    private ObjectAnimator animator;
    private float dotScale = 1f;

    private static final Property<ClickAnimationView, Float> DOT_SCALE =
            new Property<ClickAnimationView, Float>(Float.class, "dotScale") {
                @Override
                public Float get(ClickAnimationView view) {
                    return view.dotScale;
                }

                @Override
                public void set(ClickAnimationView view, Float value) {
                    view.dotScale = value;
                    view.invalidate();
                }
            };

    public ClickAnimationView(Context context) {
        super(context);
    }

    public ClickAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGuideSizes(Size buttonSize, Size mediaSize) {
        this.buttonSize = buttonSize;
        this.mediaSize = mediaSize;
        invalidate();
    }

    public void startGuide() {
        stopGuide();
        animator = ObjectAnimator.ofFloat(this, DOT_SCALE, 1f, 0.8f, 1f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopGuide() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        dotScale = 1f;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, mediaSize.getWidth() / 2f, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, buttonSize.getWidth() / 2f * dotScale, paint);
    }
}
