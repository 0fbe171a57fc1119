/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): the shared entry point. It loads the
 * implementation through SigmobLoader and hands init and start to the IWindAds it gives. */
package com.sigmob.windad;

import android.content.Context;

import com.sigmob.windad.api.IWindAds;
import com.sigmob.windad.inner.SigmobLoader;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    private boolean debugEnable;
    private IWindAds impl;
    private String failMessage;
    private OnStartListener pendingStart;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    public boolean isDebugEnable() {
        return debugEnable;
    }

    /** The start listener waits for the implementation when start is called before init ends. */
    public boolean init(final Context context, final WindAdOptions options, final OnInitializationListener listener) {
        // The loader reloads its implementation, so a start during this init waits for it.
        impl = null;
        failMessage = null;
        final SigmobLoader loader = SigmobLoader.getInstance();
        loader.init(context, new SigmobLoader.LoadCallback() {
            @Override
            public void onSuccess() {
                IWindAds windAds = loader.getWindAds();
                if (windAds == null || !windAds.init(context, options, listener)) {
                    onFail("windads init failed");
                    return;
                }
                impl = windAds;
                if (pendingStart != null) {
                    OnStartListener start = pendingStart;
                    pendingStart = null;
                    impl.start(start);
                }
            }

            @Override
            public void onFail(String error) {
                failMessage = error;
                if (listener != null) {
                    listener.onInitializationFail(error);
                }
                if (pendingStart != null) {
                    OnStartListener start = pendingStart;
                    pendingStart = null;
                    start.onStartFail(error);
                }
            }
        });
        return true;
    }

    public void start(OnStartListener listener) {
        if (impl != null) {
            impl.start(listener);
        } else if (failMessage != null) {
            listener.onStartFail(failMessage);
        } else {
            pendingStart = listener;
        }
    }
}
