package com.velmera.media.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.adapter.listener.VelmeraAppOpenAdapterListener;
import com.velmera.media.adapter.params.VelmeraAppOpenPlatformParams;

public interface VelmeraAppOpenAdapter extends VelmeraFormatAdapter {
    void loadAppOpenAd(@NonNull VelmeraAppOpenPlatformParams params, @Nullable Activity activity, @NonNull VelmeraAppOpenAdapterListener listener);

    void showAppOpenAd(@NonNull VelmeraAppOpenPlatformParams params, @Nullable Activity activity, @NonNull VelmeraAppOpenAdapterListener listener);
}
