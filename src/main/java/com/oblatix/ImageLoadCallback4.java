package com.oblatix;

/**
 * Simplified image load callback without Bitmap parameter.
 */
public interface ImageLoadCallback4 {
    /**
     * Neither method takes arguments, so callers learn only the outcome, never the image.
     */
    void onSuccess();
    void onFailure();
}
