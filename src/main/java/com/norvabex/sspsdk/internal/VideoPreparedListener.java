/*
 * Once preparation finishes, sets the player to state 2 and records the video size. It starts
 * playback only when the target state is 3, then forwards the event to any registered listener.
 */
package com.norvabex.sspsdk.internal;

import android.media.MediaPlayer;

//用于设置player底层信息(视频宽高)，并在目标状态为播放时开始播放视频
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayer player;

    public VideoPreparedListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        player.state = 2;
        player.getClass();
        player.videoWidth = mediaPlayer.getVideoWidth();
        player.videoHeight = mediaPlayer.getVideoHeight();

        PlaybackInfo info = player.info;

        if (player.targetState == 3) {
            player.play();
        }
        if (player.listener != null) {
            player.listener.onPrepared(mediaPlayer);
        }
    }
}
