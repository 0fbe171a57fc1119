package com.velmera.media.ad;

import android.content.Context;

import com.velmera.AdLoadListener;
import com.velmera.common.utils.ThreadUtils;
import com.velmera.impl.ad.NativeAdImpl;
import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.nativeAd.VelmeraNativeAd;
import com.velmera.media.nativeOverseas.NativeVelmeraLoadListener;
import com.velmera.sdk.VelmeraSdk;

/**
 * Loads one native ad of a position; the result reaches the listener on the main thread.
 */
public class VelmeraNativeLoader {
    private final NativeAdImpl impl;

    public VelmeraNativeLoader(Context context, String positionId, NativeVelmeraLoadListener listener) {
        impl = new NativeAdImpl(positionId, VelmeraSdk.getCore());
        impl.setAdListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(String id, VelmeraAdInfo adInfo, Object ad) {
                ThreadUtils.runOnMain(() -> listener.onNativeAdLoaded((VelmeraNativeAd) ad));
            }

            @Override
            public void onAdLoadFail(String id, VelmeraAdapterError error) {
                ThreadUtils.runOnMain(() -> listener.onNativeAdLoadFail(error));
            }
        });
    }

    public void loadAd() {
        impl.loadAd();
    }

    public boolean isReady() {
        return impl.isReady();
    }

    public void winNotice(double price) {
        impl.winNotice(price);
    }

    public void lossNotice(VelmeRaLossInfo lossInfo) {
        impl.lossNotice(lossInfo);
    }

    public void destroy() {
        impl.destroy();
    }
}
