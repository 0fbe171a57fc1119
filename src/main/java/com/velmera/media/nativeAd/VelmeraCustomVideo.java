package com.velmera.media.nativeAd;

/**
 * A video the host plays itself, with the reports it sends back.
 */
public interface VelmeraCustomVideo {
    String getCoverUrl();

    String getVideoUrl();

    int getVideoWidth();

    int getVideoHeight();

    String getMaterialId();

    void reportVideoStart();

    void reportVideoPause();

    void reportVideoResume();

    void reportVideoComplete();

    void reportVideoError();

    void reportVideoProgress(long currentPosition, long totalDuration);
}
