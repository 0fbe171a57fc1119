/*
 * Relays MediaPlayer errors to the VideoExpressAdView's video ad listener, mapping a timeout to
 * its own code and message and passing others through as what and extra.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.playerHolder.videoAdListener != null) {
            int code;
            String msg;
            // -110: playback timed out
            if (what == -110) {
                code = 10018;
                msg = "Video Play Timeout!";
            } else {
                code = what;
                msg = String.valueOf(extra);
            }

            this.playerHolder.videoAdListener.onVideoError(code, msg);
        }

        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // OnCompletionListener.
        return false;
    }

    public final VideoExpressAdView playerHolder;

    public VideoErrorListener(VideoExpressAdView holder) {
        this.playerHolder = holder;
    }
}
