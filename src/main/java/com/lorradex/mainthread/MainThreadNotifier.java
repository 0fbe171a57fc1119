/*
 * Routes BaseNotifier's add, remove and clear of TaskEvent listeners, plus its error callback,
 * onto the main looper thread. A main-thread call goes straight to the superclass. A call from
 * elsewhere is posted to ThreadHelper's main handler, so its effect is not visible when the method
 * returns. Posted calls run in the order they were posted, after anything already queued.
 */
package com.lorradex.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.lorradex.core.ThreadHelper;
import com.lorradex.task.TaskEvent;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.dispatch.BaseNotifier;

import java.util.function.Function;

@ApiLevels(value = {0, 1, 34, 73})
public class MainThreadNotifier extends BaseNotifier implements Timestamped {
    // Set once the superclass constructor has returned, and reads 0 before that.
    public long createdAt = System.currentTimeMillis();

    public MainThreadNotifier(Function<SparseArray<Object>, Object> defaultData) {
        super(defaultData);
    }

    @Override
    public void addListener(final TaskEvent listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.addListener(listener);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadNotifier.super.addListener(listener);
                }
            });
        }
    }

    @Override
    public void onError(final int code, String message) {
        // A null message is replaced by a fixed fallback text before dispatch.
        final String temp = message == null ? "未知异常" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, temp);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadNotifier.super.onError(code, temp);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public void removeListener(final TaskEvent listener) {
        // A removal posted from a background thread may run only after the main thread has already
        // notified that listener again.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.removeListener(listener);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadNotifier.super.removeListener(listener);
                }
            });
        }
    }

    @Override
    public void clear() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.clear();
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadNotifier.super.clear();
                }
            });
        }
    }

}
