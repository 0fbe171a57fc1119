/*
 * Process-wide dispatcher, reached through INSTANCE, that tracks pending requests by key and
 * completes them.
 */
package com.oblatix;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class RequestDispatcher {
    public static final RequestDispatcher INSTANCE = new RequestDispatcher();
    public static final HashMap cacheMap = new HashMap<>();
    public static final HashMap pendingMap = new HashMap<>();

    public final ConcurrentHashMap pendingRequests;

    public RequestDispatcher() {
        pendingRequests = new ConcurrentHashMap();
    }

    /**
     * Removes the key first, copies code into request.skipSeconds, then calls onFinished with
     * code, subCode and msg; a null request or callback is skipped.
     */
    public final void finishRequest(int code, int subCode, String msg, String requestKey, VideoData request, DownloadCallback callback) {
        synchronized (pendingRequests) {
            pendingRequests.remove(requestKey);
        }

        if (request != null) {
            int duration = code;
            request.skipSeconds = duration;
        }

        if (callback != null) {
            callback.onFinished(code, subCode, msg);
        }

    }
}
