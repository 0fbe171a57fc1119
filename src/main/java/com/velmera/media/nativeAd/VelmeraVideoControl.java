package com.velmera.media.nativeAd;

public interface VelmeraVideoControl {
    long getVideoDuration();

    void pauseVideo();

    void startVideo();

    void setVideoMute(boolean isMute);
}
