/*
 * Button that paints its own rounded background and a left-to-right fill proportional to progress,
 * then lets AppCompatButton draw the label on top. setProgress stores the value and the
 * in-progress flag, then calls invalidate. onDraw picks the background colour from that flag,
 * clips to the rounded shape and draws the fill.
 */
package com.oblatix.ads.open.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.DisplayUtils;

public class StarsProgressButton extends AppCompatButton {

    public Paint backgroundPaint;
    public Paint progressPaint;
    public float cornerRadius;
    public int progress;
    public Path clipPath;
    public boolean inProgress = false;

    // Values are clamped to 0..100; above 100 the button leaves the in-progress state
    public void setProgress(int value) {
        try {
            // Set before the range checks, so any value up to 100, including negatives, puts the
            // button in the in-progress state.
            inProgress = true;
            if (value >= 0 && value <= 100) {
                progress = value;
            } else if (value < 0) {
                progress = 0;
            } else if (value > 100) {
                progress = 100;
                inProgress = false;
            } else {
                return;
            }
            invalidate();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (inProgress) {
                // The background colour is chosen again on every draw, so the colour set in
                // initPaints is replaced on the first draw. The non-progress colour matches
                // progressPaint, so outside progress mode the button looks solid.
                backgroundPaint.setColor(Color.parseColor("#FFF2EBEB"));
            } else {
                backgroundPaint.setColor(Color.parseColor("#FFF97C7C"));
            }
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
            // Clipping to the same rounded rectangle keeps the square corners of the fill inside
            // the rounded background; the clip also applies to the label drawn by super.onDraw.
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            // The fill width is progress percent of the view width: 40 on a 200 px button fills to
            // x = 80.
            canvas.drawRect(new RectF(0,
                                      0,
                                      progress / 100.0f * getWidth(),
                                      getHeight()), progressPaint);
        } catch (Exception e) {
            Timber.e(e);
        }
        // Called last so the text is drawn above the background and the fill.
        super.onDraw(canvas);
    }

    public StarsProgressButton(Context context) {
        this(context, null);
    }

    public StarsProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            initPaints();
        } catch (Exception e) {
            AdUtils2.handleException(e);
        }
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#E6EBE9"));
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#FFF97C7C"));
        // The corner radius is 5 dp converted to pixels.
        cornerRadius = DisplayUtils.dpToPx(5);
        clipPath = new Path();
    }

}
