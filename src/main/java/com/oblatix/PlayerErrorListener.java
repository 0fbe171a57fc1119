/*
 * Delegates MediaPlayer errors to the proxy's video and returns its answer; by MediaPlayer's
 * rules, returning false also makes the player call its completion listener.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerProxy owner;

    public PlayerErrorListener(VideoPlayerProxy owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return this.owner.video.onError(mediaPlayer, what, extra);
    }
}
