/*
 * Turns MediaPlayer completion into a PlayerCompletionRunnable posted on the video's view, so
 * completion handling runs on the UI thread rather than the callback thread.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerProxy owner;

    public PlayerCompletionListener(VideoPlayerProxy owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.video.videoView.post(new PlayerCompletionRunnable(this, mediaPlayer));
    }
}
