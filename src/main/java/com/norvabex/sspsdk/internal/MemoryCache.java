package com.norvabex.sspsdk.internal;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Decoded images kept in memory, up to maxBytes of pixels, least recently used dropped first. */
public final class MemoryCache extends LruCache<String, Bitmap> {
    public MemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
