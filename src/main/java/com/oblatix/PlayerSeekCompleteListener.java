/*
 * On seek completion, posts a SeekCompleteRunnable to the video's view so the video's own
 * seek-complete listener runs on the UI thread.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class PlayerSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final VideoPlayerProxy owner;

    public PlayerSeekCompleteListener(VideoPlayerProxy owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        this.owner.video.videoView.post(new SeekCompleteRunnable(this, mediaPlayer));
    }
}
