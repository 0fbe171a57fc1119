package com.oblatix;

/**
 * Callback for video start, pause and resume events.
 */
public interface VideoStateListener3 {

    /**
     * 视频播放
     */
    void onVideoStart();

    /**
     * 视频暂停
     */
    void onVideoPause();

    /**
     * 视频继续播放
     */
    void onVideoResume();

}
