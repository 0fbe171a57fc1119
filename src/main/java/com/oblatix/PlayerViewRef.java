/*
 * Memberless interface; ShowThumbnailTask casts it to VideoCallbackAdapter to reach the video
 * view.
 */
package com.oblatix;

public interface PlayerViewRef {
}
