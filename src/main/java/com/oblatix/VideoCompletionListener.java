/*
 * Forwards MediaPlayer playback completion to the VideoExpressAdView's video ad listener as
 * onVideoComplete, reading the listener at callback time and doing nothing when it is null.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (playerHolder.videoAdListener != null) {
            playerHolder.videoAdListener.onVideoComplete();
        }

    }

    public final VideoExpressAdView playerHolder;

    public VideoCompletionListener(VideoExpressAdView holder) {
        this.playerHolder = holder;
    }
}
