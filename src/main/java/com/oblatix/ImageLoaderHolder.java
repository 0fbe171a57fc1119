package com.oblatix;

/**
 * Holds the shared image loader.
 */
public abstract class ImageLoaderHolder {
    /**
     * One instance shared by every caller, so they all use the same pending key map.
     */
    public static final ImageLoader loader = new ImageLoader();
}
