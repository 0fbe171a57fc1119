/*
 * Starts a bitmap load of one url off the caller's thread with a 3000 ms timeout and reports the
 * outcome through an ImageLoadCallback4. ImageLoadListener is given this task so it can reach the
 * callback field, which the catch here nulls after reporting.
 */
package com.oblatix;

import android.os.Handler;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Background image loading task.
 */
@NBSInstrumented
public final class ImageLoadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String url;
    public ImageLoadCallback4 callback;

    public ImageLoadTask(String url, ImageLoadCallback4 callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            BitmapLoadTask2 loadTask = new BitmapLoadTask2(PtgAdSdk.getContext(), new ImageLoadListener(this));
            loadTask.checkFileOnly = true;
            String[] urls = {url};
            loadTask.timeoutMillis = 3000;
            loadTask.timeoutEnabled = true;
            // executeOnExecutor returns at once; the load continues on loadTask's executor while
            // run goes on to post the timeout.
            loadTask.executeOnExecutor(loadTask.executor, urls);
            // Schedule the timeout task when a timeout is set.
            int timeout = loadTask.timeoutMillis;
            // When the load task has no handler or no timeout task, no timeout is scheduled.
            if (timeout > 0) {
                Handler handler = loadTask.handler;
                if (handler != null) {
                    TimeoutTask timeoutTask = loadTask.timeoutTask;
                    if (timeoutTask != null) {
                        handler.postDelayed(timeoutTask, timeout);
                    }
                }
            }
        } catch (Exception e) {
            // Sets the interrupt flag, then reports failure once; the null check skips the report
            // if the callback was already cleared.
            Thread.currentThread().interrupt();
            if (callback != null) {
                callback.onFailure();
                callback = null;
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
