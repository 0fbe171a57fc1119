/*
 * Routes BaseEventDispatcher's listener add, remove and clear calls and its error callback onto
 * the main looper thread. On that thread each call goes straight to the superclass. From any other
 * thread the call is posted to ThreadHelper's main handler and takes effect later. Main-thread
 * calls run at once while posted ones wait in the queue, so a listener added from a background
 * thread may miss an onError delivered directly on the main thread just after.
 */
package com.lorradex.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.lorradex.core.ThreadHelper;
import com.lorradex.task.TaskListener;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.dispatch.BaseEventDispatcher;

import java.util.function.Function;

@ApiLevels(value = {0, 1, 34, 76})
public class MainThreadEventDispatcher extends BaseEventDispatcher implements Timestamped {
    // Assigned after the superclass constructor finishes, so it is 0 while that constructor runs.
    public long createdAt = System.currentTimeMillis();

    public MainThreadEventDispatcher(Function<SparseArray<Object>, Object> defaultData) {
        super(defaultData);
    }

    @Override
    public void addListener(final TaskListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.addListener(listener);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventDispatcher.super.addListener(listener);
                }
            });
        }
    }

    @Override
    public void onError(final int code, String message) {
        // A null message is swapped for a fixed fallback text before dispatch.
        final String temp = message == null ? "未知异常" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, temp);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventDispatcher.super.onError(code, temp);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public void removeListener(final TaskListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.removeListener(listener);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventDispatcher.super.removeListener(listener);
                }
            });
        }
    }

    @Override
    public void clear() {
        // A posted clear keeps queue order with posted add and remove calls, so any of those
        // posted earlier runs before it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.clear();
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventDispatcher.super.clear();
                }
            });
        }
    }

}
