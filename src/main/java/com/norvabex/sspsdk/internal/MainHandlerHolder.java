package com.norvabex.sspsdk.internal;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public class MainHandlerHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }
}
