package com.norvabex.sspsdk.internal;

import java.util.concurrent.atomic.AtomicReference;

/** Hands an ad over to the activity that shows it: whoever takes it clears the slot. */
public final class AdCacheHolder {
    /** The ad waiting for the full-screen activity. */
    public static final AtomicReference<Object> pendingAd = new AtomicReference<>();
    /** The request waiting for the task page. */
    public static final AtomicReference<Object> pending = new AtomicReference<>();

    private AdCacheHolder() {
    }
}
