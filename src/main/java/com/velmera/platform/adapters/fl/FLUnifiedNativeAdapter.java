package com.velmera.platform.adapters.fl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.Logger;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.adapter.VelmeraNativeAdAdapter;
import com.velmera.media.adapter.listener.VelmeraNativeAdAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;

/**
 * FL serves splash ads only through this SDK, so a native load reports no fill.
 */
public class FLUnifiedNativeAdapter extends FLBaseAdapter implements VelmeraNativeAdAdapter {

    public FLUnifiedNativeAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void loadNativeAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @Nullable VelmeraNativeAdAdapterListener listener) {
        if (listener != null) {
            listener.onNativeAdLoadFailed(null, VelmeraAdapterError.NO_FILL);
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
