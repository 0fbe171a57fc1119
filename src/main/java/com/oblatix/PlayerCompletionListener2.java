/*
 * MediaPlayer completion listener that does nothing when playback ends.
 */
package com.oblatix;

import android.media.MediaPlayer;

public final class PlayerCompletionListener2 implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
    }
}
