/*
 * Keeps ad requests in a process-wide concurrent map under generated keys; storeRequest saves one
 * and returns the key that reaches it in entries.
 */
package com.oblatix;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AdSlotCache {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
    public static final AtomicLong sequence = new AtomicLong();

    public static String storeRequest(CachedAdRequest request) {
        // The key joins "cache_", the next counter value and the current millis, giving something
        // like cache_3_<millis>, so two calls in the same millisecond still get different keys.
        String key = StringBuilderFactory.newStringBuilder("cache_").append(sequence.incrementAndGet()).append("_").append(System.currentTimeMillis()).toString();
        entries.put(key, request);
        return key;
    }
}
