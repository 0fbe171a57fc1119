/*
 * Draws a translucent dark disc with a thin white ring at its edge and a fainter ring inside it,
 * centred in the view. Both circles are rebuilt by updatePaths when the view first lays out and on
 * every size change, and onDraw sets the paint's colour, alpha and style afresh before each path
 * it draws.
 */
package com.sigmob.sdk.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.czhj.sdk.common.utils.Dips;

/**
 * 圆形背景视图
 */
public class BackgroundView extends View {

    public Path outerPath;
    public Path innerPath;

    public Paint paint;

    public BackgroundView(Context context) {
        this(context, null, 0);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * updatePaths resets this paint before the first draw, so what lasts from here is only the
     * colour, alpha and style onDraw sets anyway.
     */
    public BackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outerPath = new Path();
        innerPath = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setAlpha(153);
        observeLayout();
    }

    /**
     * Radii come from the smaller side: a 100x80 view gets circles at (50,40) with radii 36 and
     * 28; a zero width or height leaves the old paths and paint as they were.
     */
    public final void updatePaths() {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            int radius = Math.min(width, height);

            paint.reset();

            outerPath.reset();
            innerPath.reset();

            int ringWidth = Dips.dipsToIntPixels(1, getContext());

            paint.setStrokeWidth(ringWidth);

            outerPath.addCircle(width / 2.0f, height / 2.0f, radius * .45f, Path.Direction.CCW);
            innerPath.addCircle(width / 2.0f, height / 2.0f, radius * .35f, Path.Direction.CCW);
        }
    }

    /**
     * One-shot: the listener removes itself on the first layout pass so the paths are built once
     * sizes are known.
     */
    public final void observeLayout() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updatePaths();
            }
        });
    }

    /**
     * Draw order matters: the black fill at alpha 102 goes down first, then the outer white stroke
     * at 76 and the inner one at 127 on top of it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.BLACK);
        paint.setAlpha(102);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(outerPath, paint);

        paint.setColor(Color.WHITE);
        paint.setAlpha(76);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(outerPath, paint);

        paint.setAlpha(127);
        canvas.drawPath(innerPath, paint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        updatePaths();
    }

}
