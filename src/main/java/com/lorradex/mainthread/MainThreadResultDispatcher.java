/*
 * Delivers BaseResultDispatcher's status, error, combined status-error and listener registration
 * callbacks on the main looper thread. Each override checks the current thread and calls the
 * superclass directly when on the main thread. Otherwise it posts a Runnable to ThreadHelper's
 * main handler that calls the same superclass method with the captured arguments. Posted calls run
 * later in posting order, so a status posted from a worker can follow an error delivered directly
 * on the main thread.
 */
package com.lorradex.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.lorradex.core.ThreadHelper;
import com.lorradex.task.TaskError;
import com.lorradex.task.TaskStatus;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.threading.ThreadUtils;
import com.lorradex.dispatch.BaseResultDispatcher;

import java.util.function.Function;

/**
 * Calls here reach the base dispatcher on the main looper thread, posted to the main handler
 * otherwise.
 */
@ApiLevels(value = {0, 1, 34, 18})
public class MainThreadResultDispatcher extends BaseResultDispatcher implements Timestamped {
    // Set after super(defaultData) completes, so it is 0 while the superclass constructor runs.
    public long createdAt = System.currentTimeMillis();

    public MainThreadResultDispatcher(Function<SparseArray<Object>, Object> defaultData) {
        super(defaultData);
    }

    // Takes a TaskStatus as the listener, and a registration made from a worker thread is not in
    // effect until the posted Runnable runs.
    @Override
    public void addListener(final TaskStatus status) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.addListener(status);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadResultDispatcher.super.addListener(status);
                }
            });
        }
    }

    @Override
    public void onStatus(final TaskStatus status) {
        // Unlike the other methods, this checks ThreadUtils.isMainThread; off-main-thread work is
        // posted to the main handler like the others.
        if (ThreadUtils.isMainThread()) {
            super.onStatus(status);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadResultDispatcher.super.onStatus(status);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public void onError(final TaskError error) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(error);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadResultDispatcher.super.onError(error);
                }
            });
        }
    }

    // Status and error are posted together in one Runnable, so the superclass receives the pair in
    // a single call.
    @Override
    public void onStatusError(final TaskStatus status, final TaskError error) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onStatusError(status, error);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadResultDispatcher.super.onStatusError(status, error);
                }
            });
        }
    }
}
