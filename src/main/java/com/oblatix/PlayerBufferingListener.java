/*
 * Forwards MediaPlayer buffering percentages straight to the owning proxy's video, on the thread
 * that delivers the callback, without posting to the UI thread.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class PlayerBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final VideoPlayerProxy owner;

    public PlayerBufferingListener(VideoPlayerProxy owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        this.owner.video.onBufferingUpdate(mediaPlayer, percent);
    }
}
