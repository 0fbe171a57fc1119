package com.elravo.external.download.download.downloader.impl.data;

/**
 * A chunk of downloaded bytes; handed back to BufferPool once it is no longer needed.
 */
public class Buffer {
    public final byte[] data;

    public Buffer(int size) {
        data = new byte[size];
    }
}
