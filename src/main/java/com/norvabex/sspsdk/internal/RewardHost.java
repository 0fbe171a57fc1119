package com.norvabex.sspsdk.internal;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Watches how much of a view is on screen. Every interval ms it measures the shown part of the
 * view; when that share reaches minRatio the callback hears onVisible, when it falls below,
 * onInvisible (each only on a change); a reward view set in rewardView is told the same.
 */
public final class RewardHost implements Runnable {

    public final View view;
    public final float minRatio;
    public final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect rect = new Rect();
    private VisibilityCallback callback;
    /** A reward view told of each change too, on the main thread (VisibilityTask). */
    public VisibilityAwareLayout rewardView;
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

    /** Stops watching and lets go of the reward view. */
    public static void recycle(RewardHost owner) {
        owner.stop();
        owner.rewardView = null;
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
        if ((callback != null || rewardView != null) && (lastVisible == null || lastVisible != visible)) {
            lastVisible = visible;
            if (rewardView != null) {
                handler.post(new VisibilityTask(this, visible));
            }
            if (callback != null && visible) {
                callback.onVisible();
            } else if (callback != null) {
                callback.onInvisible();
            }
        }
        handler.postDelayed(this, interval);
    }
}
