/*
 * Routes BaseListDispatcher's error and record-list callbacks onto the main looper thread.
 * Main-thread calls reach the superclass immediately. Calls from other threads are posted to
 * ThreadHelper's main handler as Runnables and run later in posting order. The creation time comes
 * through Timestamped.
 */
package com.lorradex.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.lorradex.core.ThreadHelper;
import com.lorradex.task.TaskRecord;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.dispatch.BaseListDispatcher;

import java.util.List;
import java.util.function.Function;

@ApiLevels(value = {0, 1, 34, 54})
public class MainThreadListDispatcher extends BaseListDispatcher implements Timestamped {
    // Initialized after super(defaultData), so it reads 0 inside the superclass constructor.
    public long createdAt = System.currentTimeMillis();

    public MainThreadListDispatcher(Function<SparseArray<Object>, Object> defaultData) {
        super(defaultData);
    }

    @Override
    public void onError(final int code, String message) {
        // Null is replaced with a fixed fallback text before either branch runs.
        final String temp = message == null ? "未知异常" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, temp);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadListDispatcher.super.onError(code, temp);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public void onRecords(final List<TaskRecord> records) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onRecords(records);
        } else {
            // Off the main thread this returns at once, and the records reach the superclass
            // later.
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadListDispatcher.super.onRecords(records);
                }
            });
        }
    }
}
