package com.elravo.external.download.download.downloader.impl.data;

import java.util.ArrayDeque;

/**
 * Keeps returned download buffers for reuse, at most MAX_SIZE of them.
 */
public class BufferPool {
    private static final int MAX_SIZE = 16;
    private static final ArrayDeque<Buffer> POOL = new ArrayDeque<>();

    public static void recycle(Buffer buffer) {
        if (buffer == null) return;
        synchronized (POOL) {
            if (POOL.size() < MAX_SIZE) {
                POOL.push(buffer);
            }
        }
    }
}
