/*
 * Relays MediaPlayer video size changes, with their width and height, to host.video.handler as
 * PlayerVideoSizeRunnable posts, so the video handles them on that handler's thread.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class PlayerVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final VideoPlayerProxy host;

    public PlayerVideoSizeListener(VideoPlayerProxy host) {
        this.host = host;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        this.host.video.handler.post(new PlayerVideoSizeRunnable(this, mediaPlayer, width, height));
    }
}
