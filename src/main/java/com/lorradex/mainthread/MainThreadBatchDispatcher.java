/*
 * Routes BaseBatchDispatcher's error and batch callbacks onto the main looper thread. A call
 * already on that thread reaches the superclass at once. A call from any other thread is wrapped
 * in a Runnable and posted to ThreadHelper's main handler, so it returns before the superclass
 * runs. The creation time is exposed through Timestamped.
 */
package com.lorradex.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.lorradex.core.ThreadHelper;
import com.lorradex.task.DownloadTaskInfo;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.dispatch.BaseBatchDispatcher;

import java.util.List;
import java.util.function.Function;

@ApiLevels(value = {0, 1, 34, 49})
public class MainThreadBatchDispatcher extends BaseBatchDispatcher implements Timestamped {
    // Set after super(defaultData) returns, so a superclass constructor that reads it sees 0.
    public long createdAt = System.currentTimeMillis();

    public MainThreadBatchDispatcher(Function<SparseArray<Object>, Object> defaultData) {
        super(defaultData);
    }

    @Override
    public void onError(final int code, String message) {
        // Null becomes a fixed fallback text, so the superclass never gets a null message from
        // this override.
        final String temp = message == null ? "未知异常" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, temp);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBatchDispatcher.super.onError(code, temp);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public void onBatch(final List<DownloadTaskInfo> batch) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onBatch(batch);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBatchDispatcher.super.onBatch(batch);
                }
            });
        }
    }
}
