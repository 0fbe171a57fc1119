package com.oblatix;

import android.graphics.Bitmap;

/** Receives the bitmap that a BitmapLoadTask2 loaded (null when loading gave nothing). */
public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);
}
