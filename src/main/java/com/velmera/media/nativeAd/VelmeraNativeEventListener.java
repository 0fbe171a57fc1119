package com.velmera.media.nativeAd;

import android.view.View;

import com.velmera.media.VelmeraAdInfo;

public interface VelmeraNativeEventListener {
    void onImpression(View view, VelmeraAdInfo adInfo);

    void onNativeAdClick(View view, VelmeraAdInfo adInfo);

    void onAdClose(View view);
}
