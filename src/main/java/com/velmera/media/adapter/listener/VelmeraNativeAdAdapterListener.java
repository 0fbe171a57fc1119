package com.velmera.media.adapter.listener;

import android.os.Bundle;

import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.nativeAd.VelmeraNativeMaterial;

/**
 * Events of a native adapter. A loaded bundle carries "revenue" and "currency".
 */
public interface VelmeraNativeAdAdapterListener {
    void onNativeAdLoaded(VelmeraNativeMaterial material, Bundle extra);

    void onNativeAdLoadFailed(Bundle extra, VelmeraAdapterError error);
}
