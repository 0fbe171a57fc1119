/*
 * Tracks whether this frame layout is on screen and reports changes to registered
 * VisibleChangerListener objects, and also reports touch-down points and the first slide of each
 * gesture. Visibility is re-checked from view-tree layout and scroll callbacks, from window focus
 * changes and when a listener is added. lastVisibility keeps the last reported state, so listeners
 * hear transitions rather than every check. The view-tree observers are created with the first
 * listener, removed on detach and created again on reattach while the listener list is non-empty.
 */
package com.lanvivio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvivio.base.util.ViewExtKt;
import com.lanvivio.common.util.DzLog;
import com.lanvivio.ui.view.listener.VisibleChangerListener;

import java.util.ArrayList;
import java.util.List;

public class DzNativeView extends FrameLayout {

    private static final String TAG = "dznativeview";

    /**
     * Visibility state: 0 means nothing reported yet, 1 means visible was last reported, 2 means
     * invisible was last reported; starting at 0, an off-screen view stays silent until it first
     * becomes visible.
     */
    private int lastVisibility = 0;
    /**
     * Cleared while the window lacks focus so layout passes skip the visibility check; scroll
     * callbacks still check.
     */
    private boolean mHasFocus = true;
    private final Rect visibleRect = new Rect();

    private final List<VisibleChangerListener> visibleChangerListenerList = new ArrayList<>();
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;

    public DzNativeView(@NonNull Context context) {
        this(context, null);
    }

    public DzNativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DzNativeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // touchSlop is final and is set only here from the platform's scaled slop; the other
        // constructors chain to this one, so it is always assigned.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void checkVisible() {
        if (visibleChangerListenerList.isEmpty()) {
            return;
        }
        boolean visible = isVisibleInScreen();
        //初始未加载状态
        if (lastVisibility == 0) {
            // 初始状态如果可见，确保回调可见状态
            if (visible) {
                tryNotifyIfChanged(true);
                lastVisibility = 1;
            }
        } else {//1到1，2到2，都是不会更新状态的
            // 如果状态发生变化，回调并更新状态
            if (lastVisibility == 1 && !visible || lastVisibility == 2 && visible) {
                tryNotifyIfChanged(visible);
                lastVisibility = visible ? 1 : 2;
            }
        }
    }

    private boolean isVisibleInScreen() {
        // Any positive percentage counts as visible; the same Rect instance is handed over on
        // every call.
        return ViewExtKt.visiblePercent(this, visibleRect) > 0;
    }

    /**
     * The null checks on the fields stop repeated calls from addVisibleChangeListener and
     * onAttachedToWindow from registering a second copy of either observer.
     */
    private void registerVisibilityObservers() {
        // 监听全局布局即视图树变化
        if (mGlobalLayoutListener == null) {
            mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mHasFocus) {
                        checkVisible();
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
            DzLog.d(TAG, "DzNativeView@" + hashCode() + " 挂上可见性监听");
        }

        //监听页面滑动
        if (mScrollChangedListener == null) {
            mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkVisible();
                }
            };
            getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        }
    }

    private void tryNotifyIfChanged(boolean visible) {
        DzLog.d(TAG, "DzNativeView@" + hashCode() + " 可见变化=" + visible
                + " 监听数=" + visibleChangerListenerList.size());
        for (VisibleChangerListener listener : visibleChangerListenerList) {
            listener.visibleChange(visible);
        }
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice; a listener added
     * after the view was already reported visible gets no immediate callback, because checkVisible
     * reports only transitions.
     */
    public void addVisibleChangeListener(VisibleChangerListener listener) {
        visibleChangerListenerList.add(listener);
        registerVisibilityObservers();
        checkVisible();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            // Outside debug mode an exception thrown while drawing children is logged and
            // swallowed instead of propagating; in debug mode it is rethrown wrapped in a
            // RuntimeException.
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            if (DzLog.getDebugMode()) {
                throw new RuntimeException(e);
            } else {
                DzLog.e("SkyLoader", "=====dispatchDraw error=======", e);
            }
        }
    }

    private DownPointListener downPointListener;
    private SlideListener slideListener;
    private final int touchSlop;
    private float touchDownX;
    private float touchDownY;
    private boolean slideNotified;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = ev.getX();
                    touchDownY = ev.getY();
                    // Each new gesture resets the flag, so onSlide fires at most once per gesture.
                    slideNotified = false;
                    if (downPointListener != null) {
                        downPointListener.onDown(ev.getX(), ev.getY(), getWidth(), getHeight());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (slideListener != null && !slideNotified) {
                        // Either axis alone is enough: with a slop of 16, a down at (100,100) and
                        // a move to (110,120) fires because the Y shift of 20 exceeds 16, though
                        // the X shift of 10 does not.
                        if (Math.abs(ev.getX() - touchDownX) > touchSlop
                                || Math.abs(ev.getY() - touchDownY) > touchSlop) {
                            slideNotified = true;
                            slideListener.onSlide();
                        }
                    }
                    break;
            }
        }
        // Recording never consumes the event; it always continues to normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public void setDownPointListener(@Nullable DownPointListener downPointListener) {
        this.downPointListener = downPointListener;
    }

    public void setSlideListener(@Nullable SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public interface DownPointListener {
        void onDown(float x, float y, int w, int h);
    }

    public interface SlideListener {
        void onSlide();
    }

    public void notifyChanged() {
        // Reports visible to every listener regardless of lastVisibility and leaves lastVisibility
        // unchanged.
        tryNotifyIfChanged(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!visibleChangerListenerList.isEmpty()) {
            // 重新挂上时，需要重新挂上可见性监听
            registerVisibilityObservers();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        mHasFocus = hasWindowFocus;
        // Losing focus reports invisible only if visible was the last report; regaining focus
        // re-measures, so the view is reported visible again if it is on screen.
        if (hasWindowFocus) {
            checkVisible();
        } else if (lastVisibility == 1) {
            tryNotifyIfChanged(false);
            lastVisibility = 2;
        }
    }

    public void releaseListener() {
        // Removal runs at once, while a detaching view still reaches its window's observer (once
        // detached, getViewTreeObserver is a standalone one). The fields are nulled so
        // onAttachedToWindow can register fresh observers, since listeners stay in the list.
        // 卸载可见性监听
        if (mGlobalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
        }

        if (mScrollChangedListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
            mScrollChangedListener = null;
        }
    }
}
