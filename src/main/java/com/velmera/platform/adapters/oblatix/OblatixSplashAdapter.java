/*
 * Adapts an Oblatix splash ad to the app-open adapter contract. loadAppOpenAd builds the splash
 * from the platform's ad unit id with an application context and starts loading it, and SDK
 * callbacks are forwarded to the listener given to that load. Skip, time-over and close all report
 * the ad as hidden. A successful load keeps the ad info for the win or loss notice in
 * onBidingCallback, and showAppOpenAd places the ad loaded last into the view group taken from the
 * params.
 */
package com.velmera.platform.adapters.oblatix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.Logger;
import com.velmera.media.adapter.VelmeraAppOpenAdapter;
import com.velmera.media.adapter.listener.VelmeraAppOpenAdapterListener;
import com.velmera.media.adapter.params.VelmeraAppOpenPlatformParams;
import com.oblatix.adsdk.biz.OblatixAdError;
import com.oblatix.adsdk.biz.OblatixAdInfo;
import com.oblatix.adsdk.biz.param.OblatixAdParam;
import com.oblatix.adsdk.biz.splash.OblatixSplashAd;
import com.oblatix.adsdk.biz.splash.OblatixSplashAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Connects an Oblatix splash ad to the app-open adapter interface. The ad is shown into a container
 * view group, not an activity.
 */
public class OblatixSplashAdapter extends OblatixBaseAdapter implements VelmeraAppOpenAdapter {

    /**
     * Null until loadAppOpenAd first runs.
     */
    @Nullable
    private OblatixSplashAd splash;

    /**
     * Set only when onAdLoaded receives non-null info; onBidingCallback sends nothing while it is
     * null.
     */
    @Nullable
    private OblatixAdInfo oblatixAdInfo;

    public OblatixSplashAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void destroy() {
        if (splash != null) {
            splash.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // Ready only when a load has created the splash and the SDK reports it as loaded.
        return splash != null && splash.isAdReady();
    }

    @Override
    public void loadAppOpenAd(@NonNull VelmeraAppOpenPlatformParams params, @Nullable Activity activity, @NonNull VelmeraAppOpenAdapterListener listener) {
        Context mContext = getContext(activity);
        String adUnitId = params.adUnitId();

        OblatixAdParam oblatixAdParam = new OblatixAdParam.Builder().setSlotId(adUnitId).build();

        // The listener captures the listener argument of this call, so every later callback
        // reaches the caller of this load.
        splash = new OblatixSplashAd(mContext, oblatixAdParam, new OblatixSplashAdListener() {
            @Override
            public void onAdError(@NonNull OblatixAdError adError) {
                log("onAdLoadFailed " + adError.getErrorMsg());
                // SDK load failures pass an empty Bundle, while the no-eCPM failure below passes
                // null.
                listener.onAppOpenAdLoadFailed(new Bundle(), new VelmeraAdapterError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onAdLoaded(@Nullable OblatixAdInfo adInfo) {
                log("onAdResponseSucceed");
                try {
                    // Null adInfo fails the load with code 1000 "no ecpm".
                    if (splash != null && adInfo != null) {

                        oblatixAdInfo = adInfo;
                        Bundle responseExtra = new Bundle();
                        // An eCPM of 5 gives revenue=5.0 with currency "CNY".
                        responseExtra.putDouble("revenue", adInfo.getECPM());
                        responseExtra.putString("currency", "CNY");

                        listener.onAppOpenAdLoaded(responseExtra, splash);

                    } else {
                        listener.onAppOpenAdLoadFailed(null, new VelmeraAdapterError(1000, "no ecpm"));
                    }
                } catch (Exception e) {
                    // Exceptions here, including those thrown by the listener, are printed to
                    // standard error and not passed on.
                    System.err.print(e.getMessage());
                }
            }

            @Override
            public void onAdClick(@Nullable OblatixAdInfo adInfo) {
                log("onAdClicked");
                listener.onAppOpenAdClicked(null);
            }

            @Override
            public void onAdShow(@Nullable OblatixAdInfo adInfo) {
                log("onAdExposed");
                listener.onAppOpenAdDisplayed(null);
            }

            @Override
            public void onAdSkip(@Nullable OblatixAdInfo adInfo) {
                log("onAdSkipped");
                // Skipping, timing out and closing each map to onAppOpenAdHidden.
                listener.onAppOpenAdHidden(null);
            }

            @Override
            public void onAdTimeOver(@Nullable OblatixAdInfo adInfo) {
                log("onAdSkipped");
                listener.onAppOpenAdHidden(null);
            }

            @Override
            public void onAdClose(@Nullable OblatixAdInfo adInfo) {
                log("onAdSkipped");
                listener.onAppOpenAdHidden(null);
            }
        });
        // Loading starts right after construction; the callbacks above fire later from the SDK.
        splash.loadAd();
    }

    @Override
    public void onBidingCallback(boolean isWin, @Nullable VelmeRaLossInfo velmeRaLossInfo) {
        // super runs first. The Oblatix notice is skipped with no loaded ad or no loss info, and its
        // errors are printed, not rethrown.
        super.onBidingCallback(isWin, velmeRaLossInfo);
        try {
            if (oblatixAdInfo == null) {
                return;
            }
            if (velmeRaLossInfo == null) {
                return;
            }
            // On a win, COST_PRICE is this ad's eCPM and HIGHEST_LOSS_PRICE is winPrice; on a
            // loss, COST_PRICE is winPrice alone.
            Map<String, Object> param = new HashMap<>();
            if (isWin) {
                param.put("COST_PRICE", oblatixAdInfo.getECPM());
                param.put("HIGHEST_LOSS_PRICE", velmeRaLossInfo.winPrice);
                oblatixAdInfo.notifyWin(param);
            } else {
                param.put("COST_PRICE", velmeRaLossInfo.winPrice);
                oblatixAdInfo.notifyLoss(param);
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }

    @Override
    public void showAppOpenAd(@NonNull VelmeraAppOpenPlatformParams params, @Nullable Activity activity, @NonNull VelmeraAppOpenAdapterListener listener) {
        // The container comes from the params, so a null view group fails with code 1000 even when
        // the ad is loaded; isReady already covers the null splash case.
        if (splash == null || params.getAppOpenViewGroup() == null || !isReady()) {
            listener.onAppOpenAdDisplayFailed(null, new VelmeraAdapterError(1000, "splash container not be null"));
            return;
        }
        // Display results come back through the listener given at load time.
        splash.showAd(params.getAppOpenViewGroup());
    }
}
