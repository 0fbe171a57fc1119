package com.norvabex.sspsdk.internal;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Watches how much of a view is on screen. Every interval ms it measures the shown part of the
 * view; when that share reaches minRatio the callback hears onVisible, when it falls below,
 * onInvisible (each only on a change).
 */
public final class RewardHost implements Runnable {

    public final View view;
    public final float minRatio;
    public final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect rect = new Rect();
    private VisibilityCallback callback;
    private Boolean lastVisible;

    public RewardHost(View view, float minRatio, long interval) {
        this.view = view;
        this.minRatio = minRatio;
        this.interval = interval;
    }

    public final void start(VisibilityCallback callback) {
        this.callback = callback;
        handler.removeCallbacks(this);
        lastVisible = null;
        handler.post(this);
    }

    public final void stop() {
        handler.removeCallbacks(this);
        lastVisible = null;
    }

    public final boolean isVisibleEnough() {
        long area = (long) view.getWidth() * view.getHeight();
        if (area <= 0 || !view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return (float) ((long) rect.width() * rect.height()) / area >= minRatio;
    }

    @Override
    public final void run() {
        boolean visible = isVisibleEnough();
        if (callback != null && (lastVisible == null || lastVisible != visible)) {
            lastVisible = visible;
            if (visible) {
                callback.onVisible();
            } else {
                callback.onInvisible();
            }
        }
        handler.postDelayed(this, interval);
    }
}
