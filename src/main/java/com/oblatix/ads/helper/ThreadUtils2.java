package com.oblatix.ads.helper;

import android.os.Handler;
import android.os.Looper;

/** The Stars SDK's main-thread hand-off. */
public final class ThreadUtils2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils2() {
    }

    /** Runs {@code task} on the main thread: now when called there, else posted. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Posts {@code task} to the main thread, after the current message even when called there. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
