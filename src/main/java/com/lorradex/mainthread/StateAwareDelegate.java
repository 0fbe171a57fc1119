/*
 * Forwards TaskManager.Callback calls to a wrapped listener. For each request it chooses whether
 * to call the listener inline, through ThreadPool.executeNow or through ThreadPool.executeLater,
 * based on the current state and bit 0 of the settings flags. Failures are forwarded inline, and
 * setState changes how later requests are routed.
 */
package com.lorradex.mainthread;

import com.lorradex.core.TaskManager;
import com.lorradex.config.Config;
import com.lorradex.config.Request;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.executor.ThreadPool;
import com.lorradex.check.Checks;
import com.lorradex.settings.SettingsHolder;

@ApiLevels(value = {0, 1, 34, 24})
public class StateAwareDelegate implements TaskManager.Callback {

    // Only 3 and 4 change routing, and every other value sends requests to executeLater.
    public int state;
    public TaskManager.Callback listener;

    public StateAwareDelegate(TaskManager.Callback listener) {
        this.listener = listener;

    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onFailure(int reason, String url, Config config) {
        if (listener != null) {
            listener.onFailure(reason, url, config);

        }
    }


    @Override
    public void onRequest(final Request request, final Config config) {
        Checks.checker(request);
        // In states 3 and 4 the callback runs inline only when flag bit 0 is set; otherwise it is posted
        final boolean immediate = state == 3 || state == 4;
        // For example, state 3 with flags 0x05 runs inline, state 3 with flags 0x04 uses
        // executeNow, and state 7 uses executeLater with either flag value.
        boolean runDirectly = immediate && (SettingsHolder.getInstance().getFlags() & 0x01) == 0x01;
        if (!runDirectly) {
            if (listener != null) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Reads the listener field when the task runs, not when it was queued.
                        listener.onRequest(request, config);
                    }
                };
                if (immediate) {
                    ThreadPool.executeNow(task);
                } else {
                    ThreadPool.executeLater(task);
                }
            }
        } else {
            if (listener != null) {
                listener.onRequest(request, config);

            }
        }
    }

}
