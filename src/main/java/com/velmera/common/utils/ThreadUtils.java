package com.velmera.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.velmera.media.Logger;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker thread and delayed tasks. A task that throws is logged under its name.
 */
public class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static void execute(String name, Runnable task) {
        EXECUTOR.execute(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                Logger.e(name, "task error", e);
            }
        });
    }

    public static void executeDelayed(String name, Runnable task, long delayMillis) {
        MAIN.postDelayed(() -> execute(name, task), delayMillis);
    }

    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** The configuration has no thread settings this SDK reads. */
    public static void updateConfig(Map<String, Object> extra) {
    }
}
