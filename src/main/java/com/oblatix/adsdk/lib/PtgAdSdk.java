package com.oblatix.adsdk.lib;

import android.content.Context;

/**
 * Entry point of the bundled ad SDK: holds the application context and the settings that the
 * SDK's classes read.
 */
public final class PtgAdSdk {
    public static volatile PtgSDKConfig config;
    /** Set by init (which comes with SdkInitializer2, still excluded). */
    static volatile Context context;

    private PtgAdSdk() {
    }

    /** The application context, null before the SDK is started. */
    public static Context getContext() {
        return context;
    }

    public static PtgSDKConfig getConfig() {
        return config;
    }

    /** Result of the SDK start. */
    public interface Callback {
        void fail(int code, String message);

        void success();
    }
}
