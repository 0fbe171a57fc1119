/*
 * Kinds of ad media: video or image.
 */
package com.oblatix;

public enum MediaType2 {
    VIDEO,
    IMAGE
}
