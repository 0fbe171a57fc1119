/*
 * Mutable record of a video's readiness, size, progress and source URL.
 */
package com.oblatix;

public final class VideoPlaybackState {
    public boolean isPrepared;

    public int width = 0;

    public int height = 0;

    public int progress = 0;

    public String sourceUrl = "";
}
