package com.velmera.media;

import com.velmera.sdk.VelmeraInitConfig;
import com.velmera.sdk.VelmeraSdkInitListener;

public interface VelmeraAdInit {
    void initAd(VelmeraInitConfig initConfig, VelmeraSdkInitListener listener);
}
