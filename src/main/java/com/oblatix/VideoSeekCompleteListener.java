/*
 * Seek-complete listener for a PtgCoreVideo that takes no action, so the end of a seek changes no
 * state and posts nothing.
 */
package com.oblatix;

import android.media.MediaPlayer;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;

public final class VideoSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final PtgCoreVideo video;

    public VideoSeekCompleteListener(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Nothing to do when seeking completes.
    }
}
