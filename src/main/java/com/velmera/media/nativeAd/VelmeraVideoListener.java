package com.velmera.media.nativeAd;

import com.velmera.media.VelmeraAdapterError;

public interface VelmeraVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError(VelmeraAdapterError error);
}
