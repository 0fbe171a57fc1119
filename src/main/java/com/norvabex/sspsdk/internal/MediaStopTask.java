/*
 * Runnable that stops the wrapped media player, logging any exception (for example the
 * IllegalStateException MediaPlayer throws in a state that cannot be stopped) with the wrapper's
 * tag instead of letting it escape.
 */
package com.norvabex.sspsdk.internal;

import androidx.annotation.NonNull;

/**
 * 停止播放任务
 */
public final class MediaStopTask implements Runnable {

    /**
     * 播放器
     */
    public final MediaPlayerWrapper mediaHolder;


    public MediaStopTask(@NonNull MediaPlayerWrapper mediaHolder) {
        this.mediaHolder = mediaHolder;
    }

    @Override
    public final void run() {
        try {
            // 停止播放器
            mediaHolder.mediaPlayer.stop();
        } catch (Exception e) {
            SdkLogger.error("ssp_media", mediaHolder.tag + ", stop: ", e);
        }
    }

}
