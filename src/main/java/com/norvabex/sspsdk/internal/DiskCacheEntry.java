package com.norvabex.sspsdk.internal;

import java.io.InputStream;

/** A key of the disk cache and, when read, the streams of its value. */
public final class DiskCacheEntry {
    public final String key;
    public final InputStream[] streams;

    public DiskCacheEntry(String key, InputStream[] streams) {
        this.key = key;
        this.streams = streams;
    }
}
