/*
 * Routes BaseItemDispatcher's error and item-list callbacks onto the main looper thread. On that
 * thread a call reaches the superclass directly. From any other thread it is posted as a Runnable
 * to ThreadHelper's main handler, so the caller returns before delivery. The creation time is
 * exposed through Timestamped.
 */
package com.lorradex.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.lorradex.core.ThreadHelper;
import com.lorradex.task.TaskItem;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.dispatch.BaseItemDispatcher;

import java.util.List;
import java.util.function.Function;

@ApiLevels(value = {0, 1, 34, 47})
public class MainThreadItemDispatcher extends BaseItemDispatcher implements Timestamped {
    public long createdAt = System.currentTimeMillis();

    public MainThreadItemDispatcher(Function<SparseArray<Object>, Object> defaultData) {
        super(defaultData);
    }

    @Override
    public void onError(final int code, String message) {
        // Null messages become a fixed fallback text, so the superclass gets a non-null message
        // from here.
        final String temp = message == null ? "未知异常" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, temp);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadItemDispatcher.super.onError(code, temp);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public void onItems(final List<TaskItem> items) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The posted Runnable holds the same list reference, so changes made to the list
            // before it runs are visible to the superclass.
            super.onItems(items);
        } else {
            ThreadHelper.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadItemDispatcher.super.onItems(items);
                }
            });
        }
    }
}
