/*
 * Draws a white, filled phone outline centred in the view. The outline is an outer rounded
 * rectangle with two rounded openings cut out of it: a large screen area and a small bar near the
 * bottom. onSizeChanged builds the paint, the path and all three rectangles from the view's size.
 * onDraw rebuilds the path from those fields on every frame, so it depends on onSizeChanged having
 * run first.
 */
package com.sigmob.sdk.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.czhj.sdk.common.utils.Dips;

public class WringPhoneView
        extends View {

    public Paint paint;

    public RectF outerRect;
    public RectF innerRect;
    public RectF bottomRect;

    public Path path;

    public int outerRadius;
    public int innerRadius;
    public int inset;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path object is reused across frames, so without the reset each redraw would add its
        // shapes on top of the previous ones.
        path.reset();

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        path.addRoundRect(outerRect, outerRadius, outerRadius, Path.Direction.CW);

        // These rectangles wind counter-clockwise against the clockwise outer one, so the default
        // non-zero winding fill leaves them unpainted as holes.
        path.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CCW);

        path.addRoundRect(bottomRect, innerRadius, innerRadius, Path.Direction.CCW);

        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Paint and path are created here rather than in the constructors, so both stay null until
        // the view first gets a size.
        paint = new Paint();
        path = new Path();

        int mWidth = getWidth();
        int mHeight = getHeight();

        int strokeWidth = Dips.dipsToIntPixels(1, getContext());
        paint.setStrokeWidth(strokeWidth);

        float bitMapWidth = 100 * strokeWidth;
        // The ratio compares the view width with 100 dp. For example, at 1 px per dp and a width
        // of 300 px the ratio is 3, giving outerRadius 45, innerRadius 18 and inset 9.
        float mRatio = mWidth / bitMapWidth;

        outerRadius = (int) (15 * mRatio);
        innerRadius = (int) (6 * mRatio);
        inset = (int) (mRatio * strokeWidth * 3);
        // The inset never drops below two stroke widths, even on very narrow views.
        inset = Math.max(inset, strokeWidth * 2);

        // The outer shape is 40% of the view height, with a width of 10/16 of that height. For
        // example, a 400 px tall view gives a shape 160 tall and 100 wide.
        float outerMode_height = mHeight * 0.4f;
        float outerMode_width = outerMode_height * 10/16;

        float startX = (mWidth - outerMode_width) / 2;
        float startY = (mHeight - outerMode_height) / 2;

        outerRect = new RectF(startX, startY, startX + outerMode_width, startY + outerMode_height);
        // The bottom edge is pulled in by three insets instead of one, which leaves a strip for
        // the bottom bar.
        innerRect = new RectF(outerRect.left+inset,
                outerRect.top+inset,
                outerRect.right - inset,
                outerRect.bottom - inset*3);

        // The bar sits between two insets and one inset above the outer bottom edge. Each side is
        // pulled in by (width − 2·inset)/2.2, so a width of 100 with an inset of 9 gives about
        // 37.3 per side and a bar about 25.5 wide.
        bottomRect = new RectF(
                outerRect.left + (outerRect.width() - inset * 2) / 2.2f,
                outerRect.bottom - inset * 2,
                outerRect.right - (outerRect.width() - inset * 2) / 2.2f,
                outerRect.bottom - inset);

    }

    public WringPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WringPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WringPhoneView(Context context) {
        super(context);
    }
}
