package com.velmera.media.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.adapter.listener.VelmeraRewardedAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;

public interface VelmeraRewardedAdapter extends VelmeraFormatAdapter {
    void loadRewardedAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraRewardedAdapterListener listener);

    void showRewardedAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraRewardedAdapterListener listener);
}
