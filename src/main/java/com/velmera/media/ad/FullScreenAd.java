package com.velmera.media.ad;

import com.velmera.AdLoadListener;
import com.velmera.AdRequest;
import com.velmera.common.utils.ThreadUtils;
import com.velmera.core.AdConfigStore;
import com.velmera.core.wrapper.FormatAdWrapper;
import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.VelmeraAdFormat;
import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.VelmeraListener;
import com.velmera.media.model.config.ConfigPositionBean;
import com.velmera.sdk.VelmeraSdk;
import com.velmera.utils.VelmeraUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One position's app-open or full-screen ad. A load runs once per instance: it needs the SDK
 * started and a position of this format with units; then the waterfall picks the ad. Every event
 * reaches the listener on the main thread.
 */
public abstract class FullScreenAd<L extends VelmeraListener> implements AdLoadListener {
    final AdRequest request;
    final FormatAdWrapper<?> wrapper;
    L listener;
    private final AtomicBoolean loadStarted = new AtomicBoolean(false);

    FullScreenAd(String positionId, VelmeraAdFormat format) {
        request = new AdRequest(positionId, this, format);
        request.setLocalExtra(new HashMap<>());
        wrapper = new FormatAdWrapper<>(format);
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String positionId = request.getPositionId();
        if (!VelmeraUtils.isValidString(positionId)) {
            onAdLoadFail(positionId, VelmeraAdapterError.BAD_REQUEST);
        } else if (!VelmeraSdk.isInitialized()) {
            onAdLoadFail(positionId, VelmeraAdapterError.NOT_INITIALIZED);
        } else if (loadStarted.compareAndSet(false, true)) {
            ThreadUtils.execute("FullScreenAd loadAd", () -> {
                ConfigPositionBean position = AdConfigStore.positionConfigs.get(positionId);
                if (position == null || position.getPlatforms() == null || position.getPlatforms().isEmpty()
                        || !request.getAdFormat().getValue().equalsIgnoreCase(position.getFormat())) {
                    onAdLoadFail(positionId, VelmeraAdapterError.BAD_REQUEST);
                } else {
                    wrapper.load(request, position.getPlatforms());
                }
            });
        }
    }

    public boolean isReady() {
        return wrapper.isReady();
    }

    public void winNotice(double price) {
        wrapper.winNotice(price);
    }

    public void lossNotice(VelmeRaLossInfo lossInfo) {
        wrapper.lossNotice(lossInfo);
    }

    public void destroy() {
        wrapper.destroy(request);
        request.destroy();
    }

    @Override
    public void onAdLoaded(String positionId, VelmeraAdInfo adInfo, Object ad) {
        ThreadUtils.runOnMain(() -> {
            if (listener != null) listener.onAdLoad(adInfo);
        });
    }

    @Override
    public void onAdLoadFail(String positionId, VelmeraAdapterError error) {
        ThreadUtils.runOnMain(() -> {
            if (listener != null) listener.onAdLoadFail(error.getMessage(), error);
        });
    }

    @Override
    public void onAdDisplayed(VelmeraAdInfo adInfo) {
        if (listener != null) listener.onAdDisplayed(adInfo);
    }

    @Override
    public void onAdDisplayFailed(VelmeraAdInfo adInfo, VelmeraAdapterError error) {
        if (listener != null) listener.onAdDisplayedFailed(adInfo, error);
    }

    @Override
    public void onAdClicked(VelmeraAdInfo adInfo) {
        if (listener != null) listener.onAdClicked(adInfo);
    }

    @Override
    public void onAdHidden(VelmeraAdInfo adInfo) {
        if (listener != null) listener.onAdHidden(adInfo);
    }
}
