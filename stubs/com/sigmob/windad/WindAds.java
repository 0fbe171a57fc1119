/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): the shared entry point. It loads the
 * implementation through SigmobLoader and hands init and start to the IWindAds it gives. */
package com.sigmob.windad;

import android.content.Context;

import com.sigmob.windad.api.IWindAds;
import com.sigmob.windad.inner.SigmobLoader;

import java.util.ArrayList;
import java.util.List;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    private IWindAds impl;
    private String failMessage;
    private final List<OnStartListener> pendingStarts = new ArrayList<>();
    /** Counts the inits: only the latest one's result sets the implementation (an earlier load may end later). */
    private int initCount;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void setDebugEnable(boolean debugEnable) {
    }

    /** Start listeners wait for the implementation when start is called before init ends; each gets its answer. */
    public boolean init(final Context context, final WindAdOptions options, final OnInitializationListener listener) {
        // The loader reloads its implementation, so a start during this init waits for it.
        final int count;
        synchronized (this) {
            impl = null;
            failMessage = null;
            count = ++initCount;
        }
        final SigmobLoader loader = SigmobLoader.getInstance();
        loader.init(context, new SigmobLoader.LoadCallback() {
            @Override
            public void onSuccess() {
                if (count != initCount) {
                    return;
                }
                IWindAds windAds = loader.getWindAds();
                if (windAds == null || !windAds.init(context, options, listener)) {
                    onFail("windads init failed");
                    return;
                }
                synchronized (WindAds.this) {
                    impl = windAds;
                    for (OnStartListener start : takePendingStarts()) {
                        impl.start(start);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                if (count != initCount) {
                    return;
                }
                if (listener != null) {
                    listener.onInitializationFail(error);
                }
                synchronized (WindAds.this) {
                    failMessage = error;
                    for (OnStartListener start : takePendingStarts()) {
                        start.onStartFail(error);
                    }
                }
            }
        });
        return true;
    }

    public synchronized void start(OnStartListener listener) {
        if (impl != null) {
            impl.start(listener);
        } else if (failMessage != null) {
            listener.onStartFail(failMessage);
        } else {
            pendingStarts.add(listener);
        }
    }

    private List<OnStartListener> takePendingStarts() {
        List<OnStartListener> starts = new ArrayList<>(pendingStarts);
        pendingStarts.clear();
        return starts;
    }
}
