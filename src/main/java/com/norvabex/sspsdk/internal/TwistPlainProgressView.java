package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Twist progress as an arc on the upper half circle, from its middle to either side. */
public final class TwistPlainProgressView extends TwistBaseView {

    private final RectF bounds = new RectF();

    public TwistPlainProgressView(Context context) {
        super(context);
        trackPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) * 0.06f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, 180f, 180f, false, trackPaint);
        canvas.drawArc(bounds, -90f, progress * 90f, false, progressPaint);
    }
}
