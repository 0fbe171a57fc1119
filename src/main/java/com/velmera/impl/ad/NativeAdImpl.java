/*
 * Loads one native ad for a single position id and passes calls on to a format wrapper built from
 * the platforms configured for that position. loadAd checks the id, then loadInternal, run through
 * ThreadUtils, checks SDK init and destroyed state, claims the one allowed load with loadStarted
 * and builds the wrapper. destroy clears the listener and tears down the wrapper and the request,
 * and its lock pairs with the one around wrapper creation. isReady and the win and loss notices
 * act only once a wrapper exists.
 */
package com.velmera.impl.ad;

import android.os.Bundle;

import com.velmera.AdLoadListener;
import com.velmera.AdRequest;
import com.velmera.common.utils.ThreadUtils;
import com.velmera.core.AdConfigStore;
import com.velmera.core.wrapper.FormatAdWrapper;
import com.velmera.core.wrapper.StringDecoder;
import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.VelmeraAdFormat;
import com.velmera.media.VelmeraAdLoadNative;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.adapter.VelmeraNativeAdAdapter;
import com.velmera.media.model.config.ConfigPositionBean;
import com.velmera.media.model.config.ConfigUnitBean;
import com.velmera.sdk.VelmeraSdkCore;
import com.velmera.utils.VelmeraReportUtils;
import com.velmera.utils.VelmeraUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAdImpl implements VelmeraAdLoadNative {
    public final VelmeraAdFormat adFormat;
    private final AdRequest adRequest;
    public AdLoadListener adListener;
    public final String positionId;
    private final VelmeraSdkCore sdkCore;
    /**
     * Volatile because it is written under the lock but read without it by isReady and the
     * notices.
     */
    private volatile StringDecoder<VelmeraNativeAdAdapter, AdRequest> adapterWrapper;

    /**
     * Set once by the first load that gets past the init and destroy checks and never reset, so
     * each instance loads at most once.
     */
    private final AtomicBoolean loadStarted = new AtomicBoolean(false);
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public NativeAdImpl(String positionId, VelmeraSdkCore core) {
        this.positionId = positionId;
        this.sdkCore = core;
        this.adFormat = VelmeraAdFormat.NATIVE;
        this.adRequest = new AdRequest(positionId, adListener, adFormat);
    }

    public void logMessage(String message) {
        sdkCore.getVelmeraSdkConfiguration().logger.iLog(adFormat.getValue() + "LoadImpl", message);
    }

    public boolean isSdkInitialized() {
        return sdkCore.getVelmeraSdkConfiguration().isInit();
    }

    /**
     * Synchronized with the wrapper creation block. A load racing with destroy either builds a
     * wrapper that gets destroyed here, or sees the flag and builds none.
     */
    private synchronized void destroyInternal() {
        destroyed.set(true);
        adListener = null;
        if (adapterWrapper != null) {
            adapterWrapper.destroy(adRequest);
        }
        adRequest.destroy();
        logMessage("destroy " + adFormat.getValue() + " destroyState:" + destroyed.get());
    }

    @Override
    public void destroy() {
        ThreadUtils.execute("VelmeraNativeImpl destroy", this::destroyInternal);
    }

    @Override
    public boolean isReady() {
        // sdk not init
        if (!isSdkInitialized()) {
            return false;
        }
        // need call loadAd
        if (!loadStarted.get()) {
            return false;
        }
        // is destroy
        if (destroyed.get()) {
            return false;
        }
        return adapterWrapper != null ? adapterWrapper.isReady() : false;
    }

    public ConfigPositionBean getPositionConfig(final String pid) {
        return AdConfigStore.positionConfigs.get(pid);
    }

    private void loadInternal() {
        logMessage("loadAd " + adFormat.getValue() + " initState " +isSdkInitialized() + " destroyState: " + destroyed.get() + ";loadState: " + loadStarted.get());
        // sdk not init
        if (!isSdkInitialized()) {
            // This early exit leaves loadStarted false, so calling loadAd again after init can
            // still load.
            if (adListener != null) {
                adListener.onAdLoadFail(positionId, VelmeraAdapterError.NOT_INITIALIZED);
            }
            VelmeraReportUtils.allBiding(adRequest.getRequestInfo(), null, VelmeraAdapterError.NOT_INITIALIZED);
            return;
        }
        // is destroy
        if (destroyed.get()) {
            if (adListener != null) {
                // The destroyed case reports a null position id.
                adListener.onAdLoadFail(null, new VelmeraAdapterError(1000, "ad is destroy"));
            }
            VelmeraReportUtils.allBiding(adRequest.getRequestInfo(), null, new VelmeraAdapterError(1000, "ad is destroy"));
            return;
        }
        // Only the first caller passes. Later loadAd calls return silently with no callback, even
        // when this load failed for a missing or mismatched config.
        if (loadStarted.compareAndSet(false, true)) {
            ConfigPositionBean adConfig = getPositionConfig(adRequest.getPositionId());
            if (adConfig == null) {
                if (adRequest.listener != null) {
                    adRequest.listener.onAdLoadFail(adRequest.getPositionId(), VelmeraAdapterError.BAD_REQUEST);
                }
                return;
            }
            List<ConfigUnitBean> configs = adConfig.getPlatforms();
            if (configs != null && !configs.isEmpty()) {
                // Compared case-insensitively, so a config format that differs from the ad
                // format's value only in case is accepted. A position set up for another format
                // fails with BAD_REQUEST.
                if (adConfig.getFormat().equalsIgnoreCase(adFormat.getValue())) {
                    synchronized (this) {
                        // Rechecked under the lock because destroy may have run since the earlier
                        // check.
                        if (destroyed.get()) {
                            return;
                        }
                        adapterWrapper = new FormatAdWrapper(adFormat);
                        adapterWrapper.load(adRequest, configs);
                    }
                } else {
                    logMessage(adRequest.getAdFormat().getValue() + " " + adRequest.getPositionId() + " ad format error");
                    if (adRequest.listener != null) {
                        adRequest.listener.onAdLoadFail(adRequest.getPositionId(), VelmeraAdapterError.BAD_REQUEST);
                    }
                }
            } else {
                logMessage(adRequest.getAdFormat().getValue() + " " + adRequest.getPositionId() + " cannot get from net");
                if (adRequest.listener != null) {
                    adRequest.listener.onAdLoadFail(adRequest.getPositionId(), VelmeraAdapterError.BAD_REQUEST);
                }
            }
        }
    }

    @Override
    public void loadAd() {
        // An invalid id fails at once on the caller's thread, without touching loadStarted.
        if (VelmeraUtils.isValidString(positionId)) {
            ThreadUtils.execute("VelmeraNativeImpl loadAd", this::loadInternal);
        } else {
            if (adRequest.listener != null) {
                adRequest.listener.onAdLoadFail(adRequest.getPositionId(), VelmeraAdapterError.BAD_REQUEST);
            }
        }
    }

    @Override
    public void lossNotice(VelmeRaLossInfo lossInfo) {
        // Notices that arrive before a wrapper exists are dropped.
        if (adapterWrapper != null) {
            adapterWrapper.lossNotice(lossInfo);
        }
    }

    @Override
    public void setAdListener(AdLoadListener listener) {
        // Both fields are set because config failures call adRequest.listener, while init and
        // destroy failures call adListener.
        this.adListener = listener;
        adRequest.listener = listener;
    }

    @Override
    public void setCustomExtra(Bundle bundle) {
        adRequest.setCustomExtra(bundle);
    }

    @Override
    public void setLocalExtra(Map<String, Object> localExtra) {
        adRequest.setLocalExtra(localExtra);
    }

    @Override
    public void winNotice(double price) {
        if (adapterWrapper != null) {
            adapterWrapper.winNotice(price);
        }
    }
}
