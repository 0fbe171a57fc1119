package com.norvabex.sspsdk.internal;

import android.graphics.Bitmap;

/** An image read from the caches: a still bitmap, or the raw bytes of an animated image. */
public final class LoadResult {
    public final Bitmap bitmap;
    public final byte[] bytes;

    public LoadResult(Bitmap bitmap, byte[] bytes) {
        this.bitmap = bitmap;
        this.bytes = bytes;
    }
}
