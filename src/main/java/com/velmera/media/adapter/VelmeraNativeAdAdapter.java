package com.velmera.media.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.adapter.listener.VelmeraNativeAdAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;

public interface VelmeraNativeAdAdapter extends VelmeraFormatAdapter {
    void loadNativeAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @Nullable VelmeraNativeAdAdapterListener listener);
}
