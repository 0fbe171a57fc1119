/*
 * Passes MediaPlayer info events, with their what and extra codes, to the proxy's video and
 * returns whether the video handled them.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPlayerProxy owner;

    public PlayerInfoListener(VideoPlayerProxy owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return this.owner.video.onInfo(mediaPlayer, what, extra);
    }
}
