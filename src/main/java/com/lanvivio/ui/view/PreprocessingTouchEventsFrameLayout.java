/*
 * Extends the visibility-tracking frame layout to record the screen and view-relative coordinates
 * of the last touch down and up seen during interception, exposing them through getters. An
 * optional InterceptTouchListener can force, forbid or defer interception of each event.
 */
package com.lanvivio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @describe 可以预先处理onTouch事件的ViewGlop
 */
public class PreprocessingTouchEventsFrameLayout extends DzNativeView {
    /**
     * Down and up positions in screen coordinates (raw) and in this view's coordinates (re); each
     * stays 0 until its event is first seen and afterwards holds the most recent one.
     */
    private float rawDownX;
    private float rawDownY;
    private float reUpX;
    private float rawUpY;
    private float reUpY;
    private float reDownX;
    private float reDownY;
    private float rawUpX;
    private InterceptTouchListener interceptTouchListener;

    public PreprocessingTouchEventsFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PreprocessingTouchEventsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreprocessingTouchEventsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    /**
     * Returns the screen X of the last recorded down, not of the up.
     */
    public float getRawX() {
        return rawDownX;
    }

    public float getRawY() {
        return rawDownY;
    }

    public float getRawUpX() {
        return rawUpX;
    }

    public float getRawUpY() {
        return rawUpY;
    }

    public float getReDownX() {
        return reDownX;
    }

    public float getReDownY() {
        return reDownY;
    }

    public float getReUpX() {
        return reUpX;
    }

    public float getReUpY() {
        return reUpY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev != null) {
            // Only events routed through this method are recorded, so an up that never reaches
            // interception leaves the previous gesture's up values in place.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                rawDownX = ev.getRawX();
                rawDownY = ev.getRawY();
                reDownX = ev.getX();
                reDownY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                rawUpX = ev.getRawX();
                rawUpY = ev.getRawY();
                reUpX = ev.getX();
                reUpY = ev.getY();
            }
        }
        if (interceptTouchListener == null) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Example: a listener returning 5 intercepts the event, -1 leaves it to children, and
            // 0 falls back to the inherited default.
            int intercept = interceptTouchListener.onInterceptTouchEvent(ev);
            if (intercept > 0) {
                return true;
            } else if (intercept < 0) {
                return false;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }

    public void setInterceptTouchListener(InterceptTouchListener interceptTouchListener) {
        this.interceptTouchListener = interceptTouchListener;
    }

    public interface InterceptTouchListener {
        /**
         * @return greater than 0 true, less than 0 false, 0 super.onInterceptTouchEvent
         */
        int onInterceptTouchEvent(MotionEvent ev);
    }
}
