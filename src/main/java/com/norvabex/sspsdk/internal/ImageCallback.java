package com.norvabex.sspsdk.internal;

import android.graphics.Bitmap;

/** Gets a loaded image, or null when it could not be loaded. */
public interface ImageCallback {
    void onResult(Bitmap bitmap);
}
