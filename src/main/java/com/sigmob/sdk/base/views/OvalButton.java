/*
 * Draws a rounded, translucent dark button with a white border and centred text. Paints are
 * created once, on the first layout pass or size change, and the drawing bounds are recomputed on
 * each of those calls. onDraw skips all drawing until that first preparation, and setText only
 * stores the text and requests a redraw.
 */
package com.sigmob.sdk.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.czhj.sdk.common.utils.Dips;
import com.sigmob.sdk.base.utils.ViewUtil;

/**
 * 圆形按钮
 */
public class OvalButton extends View {

    public Paint borderPaint;
    public Paint textPaint;
    public RectF bounds;
    public String text = "";
    public int inset;

    public OvalButton(Context context) {
        super(context);
        setupLayoutListener();
    }

    public OvalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayoutListener();
    }

    public OvalButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupLayoutListener();
    }

    /**
     * Defers prepareDrawing until the first layout, when getWidth and getHeight hold real sizes.
     */
    public final void setupLayoutListener() {
        ViewUtil.observerLayout(this, new Runnable() {
            @Override
            public void run() {
                prepareDrawing();
            }
        });
    }

    /**
     * The null check on borderPaint creates both paints only once, while bounds are rebuilt on
     * every call, inset by the stroke width so the border stays inside the view: an inset of 3 in
     * a 120x60 view gives bounds 3,3,117,57.
     */
    public final void prepareDrawing() {
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            inset = Dips.asIntPixels(1, getContext());
            borderPaint.setStrokeWidth(inset);
            borderPaint.setAlpha(127);

            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            float textSizeSP = 12;
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSP, this.getResources().getDisplayMetrics()));
            float textPadding = 10;
            int xPadding = Dips.asIntPixels(textPadding, getContext());
        }

        bounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until prepareDrawing has created the paints.
        if (borderPaint == null) {
            return;
        }

        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAlpha(102);
        canvas.drawRoundRect(bounds, bounds.right / 2, bounds.right / 2, borderPaint);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAlpha(76);
        canvas.drawRoundRect(bounds, bounds.right / 2, bounds.right / 2, borderPaint);

        float textWidth = textPaint.measureText(text);
        // The baseline puts the text's vertical centre at bounds.bottom / 2: with font top -14 and
        // bottom 4 the height is 18, so the baseline sits 9 - 4 = 5 px below that midpoint.
        canvas.drawText(text, (getWidth() - textWidth) / 2, bounds.bottom / 2 + (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepareDrawing();
    }

    /**
     * invalidate schedules a redraw so the new text appears without a layout change.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
