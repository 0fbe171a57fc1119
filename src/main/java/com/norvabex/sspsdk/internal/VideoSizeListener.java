/*
 * Copies the player's current video width and height into the VideoPlayer whenever the video size
 * changes.
 */
package com.norvabex.sspsdk.internal;

import android.media.MediaPlayer;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final VideoPlayer videoPlayer;

    public VideoSizeListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // The size is read from the player's getters rather than from the width and height
        // arguments.
        this.videoPlayer.videoWidth = mediaPlayer.getVideoWidth();
        this.videoPlayer.videoHeight = mediaPlayer.getVideoHeight();
        PlayerListener listener = this.videoPlayer.listener;
    }
}
