package com.velmera.media;

import android.os.Bundle;

import com.velmera.AdLoadListener;

import java.util.Map;

/**
 * A native ad request of one position.
 */
public interface VelmeraAdLoadNative {
    void loadAd();

    boolean isReady();

    void destroy();

    void setAdListener(AdLoadListener listener);

    void setCustomExtra(Bundle bundle);

    void setLocalExtra(Map<String, Object> localExtra);

    void winNotice(double price);

    void lossNotice(VelmeRaLossInfo lossInfo);
}
