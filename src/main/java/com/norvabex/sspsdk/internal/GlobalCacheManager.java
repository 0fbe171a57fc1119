package com.norvabex.sspsdk.internal;

/** Keeps the SDK-wide ad results: reports the union loads to the log queue. */
public final class GlobalCacheManager {
    private static final GlobalCacheManager INSTANCE = new GlobalCacheManager();

    private GlobalCacheManager() {
    }

    public static GlobalCacheManager getInstance() {
        return INSTANCE;
    }

    public void reportLoadResult(AdData ad, long durationMs, String message, int code, boolean success) {
        LogDispatcher.INSTANCE.submit(new LogTask("ssp_load", "ad " + ad.id + " platform " + ad.platform
                + (success ? " loaded" : " failed " + code + " " + message) + " in " + durationMs + " ms", null));
    }
}
