/*
 * MediaPlayer error listener that returns false, marking every error as not handled.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class PlayerErrorListener2 implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
