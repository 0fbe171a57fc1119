package com.velmera.media.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.adapter.listener.VelmeraInterstitialAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;

public interface VelmeraInterstitialAdapter extends VelmeraFormatAdapter {
    void loadInterstitialAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraInterstitialAdapterListener listener);

    void showInterstitialAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraInterstitialAdapterListener listener);
}
