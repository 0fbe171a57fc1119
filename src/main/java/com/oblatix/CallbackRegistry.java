/*
 * Holds one process-wide concurrent map from request id to in-flight HttpRequest, which the
 * request handlers share.
 */
package com.oblatix;

import java.util.concurrent.ConcurrentHashMap;

public final class CallbackRegistry {
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();
    public final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();
}
