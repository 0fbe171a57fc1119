/*
 * Relays MediaPlayer prepared events to host.video.handler as PlayerPreparedRunnable posts, so
 * video.onPrepared runs on that handler's thread and not on the player's callback thread.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerProxy host;

    public PlayerPreparedListener(VideoPlayerProxy host) {
        this.host = host;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.host.video.handler.post(new PlayerPreparedRunnable(this, mediaPlayer));
    }
}
