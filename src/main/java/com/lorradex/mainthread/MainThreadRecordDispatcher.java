/*
 * Routes BaseRecordDispatcher's error and result-list callbacks onto the main looper thread. On
 * that thread each call reaches the superclass synchronously. From any other thread a Runnable is
 * posted to ThreadHelper's main handler, and the call returns before the superclass sees the data.
 * The creation time is exposed through Timestamped.
 */
package com.lorradex.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.lorradex.core.ThreadHelper;
import com.lorradex.task.TaskResult;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.dispatch.BaseRecordDispatcher;

import java.util.List;
import java.util.function.Function;

@ApiLevels(value = {0, 1, 34, 19})
public class MainThreadRecordDispatcher extends BaseRecordDispatcher implements Timestamped {
    // Filled in after super(defaultData) returns, so the superclass constructor would read 0.
    public long createdAt = System.currentTimeMillis();

    public MainThreadRecordDispatcher(Function<SparseArray<Object>, Object> defaultData) {
        super(defaultData);
    }

    @Override
    public void onError(final int code, String message) {
        // Null is swapped for a fixed fallback text here, before the thread check.
        final String temp = message == null ? "未知异常" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, temp);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadRecordDispatcher.super.onError(code, temp);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public void onResults(final List<TaskResult> results) {
        // The same list reference is passed or posted, and nothing here copies it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onResults(results);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadRecordDispatcher.super.onResults(results);
                }
            });
        }
    }
}
