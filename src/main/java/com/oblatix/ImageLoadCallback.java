package com.oblatix;

/** A BitmapCallback that also hears of a failed load, and is called at most once. */
public interface ImageLoadCallback extends BitmapCallback {

    void onLoadFailed(Exception error);
}
