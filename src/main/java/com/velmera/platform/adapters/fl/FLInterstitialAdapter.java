package com.velmera.platform.adapters.fl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.Logger;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.adapter.VelmeraInterstitialAdapter;
import com.velmera.media.adapter.listener.VelmeraInterstitialAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;

/**
 * FL serves splash ads only through this SDK, so an interstitial load reports no fill.
 */
public class FLInterstitialAdapter extends FLBaseAdapter implements VelmeraInterstitialAdapter {

    public FLInterstitialAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void loadInterstitialAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraInterstitialAdapterListener listener) {
        listener.onInterstitialAdLoadFailed(null, VelmeraAdapterError.NO_FILL);
    }

    @Override
    public void showInterstitialAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraInterstitialAdapterListener listener) {
        listener.onInterstitialAdDisplayFailed(null, VelmeraAdapterError.NO_FILL);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
