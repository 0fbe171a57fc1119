package com.oblatix;

import android.media.MediaPlayer;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;

/**
 * Hands a MediaPlayer's callbacks to its video through the Player*Listener classes.
 */
public final class VideoPlayerProxy {
    public final PtgCoreVideo video;

    public VideoPlayerProxy(PtgCoreVideo video) {
        this.video = video;
    }

    public void attach(MediaPlayer player) {
        player.setOnPreparedListener(new PlayerPreparedListener(this));
        player.setOnCompletionListener(new PlayerCompletionListener(this));
        player.setOnBufferingUpdateListener(new PlayerBufferingListener(this));
        player.setOnSeekCompleteListener(new PlayerSeekCompleteListener(this));
        player.setOnErrorListener(new PlayerErrorListener(this));
        player.setOnInfoListener(new PlayerInfoListener(this));
        player.setOnVideoSizeChangedListener(new PlayerVideoSizeListener(this));
    }
}
