/*
 * Passes a bitmap load's outcome to the owning CachedImageLoadTask's callback and ignores the
 * bitmap and the exception.
 */
package com.oblatix;

import android.graphics.Bitmap;

/**
 * Callback for pre-cached ad image loading.
 */
public final class CachedImageLoadListener implements ImageLoadCallback {
    public final CachedImageLoadTask owner;

    public CachedImageLoadListener(CachedImageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (owner.callback != null) {
            // Clearing the shared field after the first report drops any later success or failure,
            // including one from the task's own catch.
            owner.callback.onSuccess();
            owner.callback = null;
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        if (owner.callback != null) {
            owner.callback.onFailure();
            owner.callback = null;
        }
    }
}
