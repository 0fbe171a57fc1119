package com.velmera.media.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.impl.params.VelmeraSignalCollectParamsImpl;
import com.velmera.media.Logger;
import com.velmera.media.adapter.listener.VelmeraSignalCollectListener;
import com.velmera.media.adapter.params.VelmeraInitAdapterParams;

/**
 * One ad network: it initializes the network's SDK and creates an adapter per ad format.
 */
public abstract class VelmeraAdapter extends VelmeraAdapterBase {

    public enum InitializationStatus {
        INITIALIZED_SUCCESS,
        INITIALIZED_FAILURE
    }

    public interface OnCompletionListener {
        void onCompletion(InitializationStatus status, @Nullable String message);
    }

    public VelmeraAdapter(Logger logger) {
        super(logger);
    }

    public abstract String getAdapterVersion();

    public abstract String getSdkVersion();

    public abstract void initialize(@NonNull VelmeraInitAdapterParams params, @Nullable Activity activity, @NonNull OnCompletionListener listener);

    public abstract VelmeraBannerAdAdapter createBannerAdapter();

    public abstract VelmeraInterstitialAdapter createVelmeraInterstitialAdapter();

    public abstract VelmeraRewardedAdapter createRewardedAdapter();

    public abstract VelmeraNativeAdAdapter createNativeAdapter();

    public abstract VelmeraAppOpenAdapter createAppOpenAdapter();

    public abstract void collectSignal(VelmeraSignalCollectParamsImpl params, Activity context, VelmeraSignalCollectListener callback);
}
