package com.velmera.platform.adapters.fl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.Logger;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.adapter.VelmeraRewardedAdapter;
import com.velmera.media.adapter.listener.VelmeraRewardedAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;

/**
 * FL serves splash ads only through this SDK, so a rewarded load reports no fill.
 */
public class FLRewardAdapter extends FLBaseAdapter implements VelmeraRewardedAdapter {

    public FLRewardAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void loadRewardedAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraRewardedAdapterListener listener) {
        listener.onRewardedAdLoadFailed(null, VelmeraAdapterError.NO_FILL);
    }

    @Override
    public void showRewardedAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraRewardedAdapterListener listener) {
        listener.onRewardedAdDisplayFailed(null, VelmeraAdapterError.NO_FILL);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
