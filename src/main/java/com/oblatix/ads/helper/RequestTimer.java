package com.oblatix.ads.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * The timeout of one ad request: after {@code timeoutMillis} it runs its task on the main thread,
 * unless the request's result stopped it first. Whichever comes first (result or timeout) finds it
 * pending; the other finds it stopped and is dropped.
 */
public class RequestTimer implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private boolean pending = true;

    public RequestTimer(long timeoutMillis, Runnable task) {
        this.task = task;
        handler.postDelayed(this, timeoutMillis);
    }

    @Override
    public void run() {
        if (stopIfPending()) {
            task.run();
        }
    }

    /** Stops the timer; true when it was still pending (the caller's outcome counts). */
    public synchronized boolean stopIfPending() {
        boolean wasPending = pending;
        pending = false;
        handler.removeCallbacks(this);
        return wasPending;
    }

    public void cancel() {
        stopIfPending();
    }
}
