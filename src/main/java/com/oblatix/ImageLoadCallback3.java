/*
 * Bridges image-load outcomes to the target task's ImageLoadCallback4, calling onSuccess or
 * onFailure and then clearing the task's callback field.
 */
package com.oblatix;

import android.graphics.Bitmap;

public final class ImageLoadCallback3 implements ImageLoadCallback {
    public final ImageLoadTask target;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ImageLoadCallback4 callback = this.target.callback;
        if (callback != null) {
            callback.onSuccess();
            // Once the field is cleared, a second success or failure notification finds null and
            // does nothing.
            this.target.callback = null;
        }

    }

    @Override
    public final void onLoadFailed(Exception e) {
        ImageLoadCallback4 callback = this.target.callback;
        if (callback != null) {
            callback.onFailure();
            this.target.callback = null;
        }

    }

    public ImageLoadCallback3(ImageLoadTask target) {
        this.target = target;
    }
}
