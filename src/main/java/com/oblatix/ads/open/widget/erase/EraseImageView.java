package com.oblatix.ads.open.widget.erase;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.oblatix.ads.animation.ErasePoint;
import com.oblatix.ads.animation.PathEraseState;

/**
 * A cover image the user scratches off with a finger (the ad's erase interaction). After a delay
 * a guide traces the stroke to scratch ({@link PathEraseState}); a finger stroke at least as long
 * as the view is wide counts as erased, and ends the erase.
 */
public class EraseImageView extends ImageView {

    public interface OnEraseEndListener {
        void onEraseStart();

        /** @param buried the stroke was long enough to count as erased */
        void onEraseEnd(RectF rectF, boolean erased, boolean buried);

        void onTouchDown(float x, float y);

        void onTouchUp(float x, float y);
    }

    /** Laid out: the guide can start. */
    public boolean ready;
    /** The guide was asked for before the view was laid out; it starts once it is. */
    public boolean startPending;
    /** Delay before the guide starts (ms). */
    public long interval = 1000;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            startGuide();
        }
        return true;
    });

    private long totalDuration = 1500;
    private final Path path = new Path();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private OnEraseEndListener listener;
    private boolean finished;
    private float strokeLength;
    private float lastX, lastY;

    public EraseImageView(Context context) {
        this(context, null);
    }

    public EraseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeWidth(getEraseRadius() * 2);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setDelayDuration(int delay) {
        interval = delay;
    }

    public void setTotalDuration(int duration) {
        totalDuration = duration;
    }

    public void setOnEraseEndListener(OnEraseEndListener listener) {
        this.listener = listener;
    }

    public float getEraseRadius() {
        return 20 * getResources().getDisplayMetrics().density;
    }

    public float getAnimPaddingLeft() {
        return getPaddingLeft();
    }

    public float getAnimPaddingTop() {
        return getPaddingTop();
    }

    public float getAnimPaddingRight() {
        return getPaddingRight();
    }

    public float getAnimPaddingBottom() {
        return getPaddingBottom();
    }

    public boolean isFinished() {
        return finished;
    }

    /** Whether the guide is running. */
    public boolean isActive() {
        return animator != null && animator.isRunning();
    }

    /** Stops the guide and clears what it traced. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        path.reset();
        invalidate();
    }

    public void stop() {
        handler.removeMessages(1);
        startPending = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void release() {
        stop();
        listener = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ready = w > 0 && h > 0;
        if (ready && startPending) {
            startPending = false;
            handler.sendEmptyMessageDelayed(1, interval);
        }
    }

    private void startGuide() {
        if (finished || !ready) {
            return;
        }
        reset();
        PathEraseState state = new PathEraseState(this);
        ErasePoint start = new ErasePoint(new Point(), false);
        animator = ValueAnimator.ofObject(state.evaluator, start, start);
        animator.setDuration(totalDuration);
        final boolean[] first = {true};
        animator.addUpdateListener(a -> {
            Point p = ((ErasePoint) a.getAnimatedValue()).point;
            if (first[0]) {
                path.moveTo(p.x, p.y);
                first[0] = false;
            } else {
                path.lineTo(p.x, p.y);
            }
            invalidate();
        });
        animator.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finished) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                path.reset();
                path.moveTo(x, y);
                strokeLength = 0;
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onTouchDown(x, y);
                    listener.onEraseStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                strokeLength += (float) Math.hypot(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean erased = strokeLength >= getWidth();
                finished = erased;
                if (listener != null) {
                    listener.onTouchUp(x, y);
                    listener.onEraseEnd(new RectF(0, 0, getWidth(), getHeight()), erased, erased);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawPath(path, clearPaint);
        canvas.restoreToCount(layer);
    }
}
