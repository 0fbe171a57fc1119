/*
 * Custom view that draws a close icon scaled into the middle half of its bounds and, when
 * drawOutline is set, a white ring arc whose sweep follows progress. init creates the paints,
 * rectangles and icon bitmap once, and every constructor reaches init through the three-argument
 * constructor. onDraw reuses these objects on each pass. The countdown time and finish listener
 * are only stored by their setters.
 */
package com.oblatix.ads.open.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.CountdownTimer;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StarsCountdownImageView extends View {

    public boolean drawOutline = false;
    public CountdownTimer countdownTimer;
    public Paint ringPaint;
    public Bitmap closeIcon;
    public RectF iconRect;
    public RectF ringRect;
    public Paint iconPaint;
    public int countdownTime = 5;
    /**
     * The fraction of the ring that is drawn: 1.0 gives a full circle and 0.5 a half. In this view
     * it is read only in onDraw.
     */
    public float progress = 1.0f;
    public OnCountdownFinishListener countdownListener;

    public final void init(Context context) {
        try {
            ringPaint = new Paint();
            ringPaint.setAntiAlias(true);
            ringPaint.setColor(Color.WHITE);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(5);
            ringRect = new RectF();
            // The icon is looked up by its drawable name at runtime rather than by a generated id.
            if (closeIcon == null) {
                closeIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                                                         context.getResources()
                                                                 .getIdentifier("oblatix_s_reward_close",
                                                                           "drawable",
                                                                           context.getPackageName()));
            }
            iconRect = new RectF();
            iconPaint = new Paint();
            iconPaint.setAntiAlias(true);
            iconPaint.setFilterBitmap(true);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (closeIcon != null) {
                // Uses integer division. For a 102 px wide view the left edge is 25; because
                // getWidth() / 4 is computed before * 3, the right edge is 75, not 76.
                int space = getWidth() / 4;
                int bottomSpace = getHeight() / 4;
                // Left and top are a quarter of the width and height; right and bottom are three
                // quarters of the width and height. A 100 x 100 view gives 25, 25, 75, 75.
                iconRect.set(space,
                             bottomSpace,
                             getWidth() / 4 * 3,
                             getHeight() / 4 * 3);
                canvas.drawBitmap(closeIcon, null, iconRect, iconPaint);
            }
            if (drawOutline) {
                // The ring fits the shorter side: a 100 x 60 view gives size 30 and centre 50, 30.
                int size = Math.min(getWidth(), getHeight()) / 2;
                int x = getWidth() / 2;
                int y = getHeight() / 2;
                float f = 5f;
                // Insetting by 5, the stroke width, keeps the stroke inside the view; the 100 x 60
                // example gives 25, 5, 75, 55.
                ringRect.set(x - size + f,
                             y - size + f,
                             x + size - f,
                             y + size - f);
                // The arc starts at -90 degrees, the top, and sweeps clockwise by 360 * progress;
                // progress 0.25 draws a quarter ring ending at the right.
                canvas.drawArc(ringRect, -90, 360 * progress, false, ringPaint);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public StarsCountdownImageView(Context context) {
        this(context, null);
    }

    public StarsCountdownImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsCountdownImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCallBack(OnCountdownFinishListener listener) {
        countdownListener = listener;
    }

    public void setCountdownTime(int countdownTime) {
        // Converts seconds to milliseconds: 3 is stored as 3000.
        this.countdownTime = countdownTime * 1000;
    }

    public void setDrawOutLine(boolean value) {
        this.drawOutline = value;
    }

    public interface OnCountdownFinishListener {
        void onCountdownFinished();
    }
}
