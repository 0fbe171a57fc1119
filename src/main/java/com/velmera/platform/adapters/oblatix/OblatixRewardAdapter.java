/*
 * Adapts an Oblatix reward video ad to the rewarded adapter contract. loadRewardedAd builds the ad
 * from the platform's ad unit id with the application context from OblatixBaseAdapter.getContext
 * and starts loading it. SDK callbacks go to the listener given to that load, and onReward becomes
 * onUserRewarded. A successful load keeps the ad info for the win or loss notice sent in
 * onBidingCallback, while isReady and showRewardedAd act on the ad object created by the last
 * load.
 */
package com.velmera.platform.adapters.oblatix;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.Logger;
import com.velmera.media.adapter.VelmeraRewardedAdapter;
import com.velmera.media.adapter.listener.VelmeraRewardedAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;
import com.velmera.utils.ActivityUtils;
import com.oblatix.adsdk.biz.OblatixAdError;
import com.oblatix.adsdk.biz.OblatixAdInfo;
import com.oblatix.adsdk.biz.param.OblatixAdParam;
import com.oblatix.adsdk.biz.rewardvideo.OblatixRewardVideoAd;
import com.oblatix.adsdk.biz.rewardvideo.OblatixRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Connects an Oblatix reward video ad to the rewarded adapter interface. Each load call replaces the
 * ad object.
 */
public class OblatixRewardAdapter extends OblatixBaseAdapter implements VelmeraRewardedAdapter {

    /**
     * Null until loadRewardedAd first runs.
     */
    @Nullable
    private OblatixRewardVideoAd rewardVideoManager;
    /**
     * Set only when onAdLoaded receives non-null info; while null, onBidingCallback sends no
     * notice to Oblatix.
     */
    @Nullable
    private OblatixAdInfo oblatixAdInfo;

    public OblatixRewardAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void destroy() {
        if (rewardVideoManager != null) {
            rewardVideoManager.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // Ready only when a load has created the ad object and the SDK also reports the ad as
        // loaded.
        return rewardVideoManager != null && rewardVideoManager.isAdReady();
    }

    @Override
    public void loadRewardedAd(@NonNull VelmeraPlatformParams thirdPlatformParams, @Nullable Activity activity, @NonNull VelmeraRewardedAdapterListener VelmeraRewardedAdapterListener) {
        String adUnitId = thirdPlatformParams.adUnitId();
        OblatixAdParam param = new OblatixAdParam.Builder().setSlotId(adUnitId).build();

        // The listener captures the listener argument of this call, so later callbacks from this
        // ad reach the caller of this load.
        rewardVideoManager = new OblatixRewardVideoAd(getContext(activity), param, new OblatixRewardVideoAdListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoComplete() {

            }

            // Playback errors are not forwarded to the rewarded listener.
            @Override
            public void onVideoError(@NonNull OblatixAdError adError) {

            }

            @Override
            public void onReward(@Nullable OblatixAdInfo adInfo) {
                log("onVideoRewarded");
                // The reward is reported with null extras, separately from the close callback.
                VelmeraRewardedAdapterListener.onUserRewarded(null);
            }

            @Override
            public void onAdShow(@Nullable OblatixAdInfo adInfo) {
                log("onAdShow");
                VelmeraRewardedAdapterListener.onRewardedAdDisplayed(null);
            }

            @Override
            public void onAdClose(@Nullable OblatixAdInfo adInfo) {
                log("onAdClose");
                VelmeraRewardedAdapterListener.onRewardedAdHidden(null);
            }

            @Override
            public void onAdClick(@Nullable OblatixAdInfo adInfo) {
                log("onAdClick");
                VelmeraRewardedAdapterListener.onRewardedAdClicked(null);
            }

            @Override
            public void onAdLoaded(@Nullable OblatixAdInfo adInfo) {
                try {
                    log("onAdLoaded");
                    // rewardVideoManager is assigned before loadAd runs, so in practice the branch
                    // hinges on adInfo; null info fails the load with code 1000 "no ecpm".
                    if (rewardVideoManager != null && adInfo != null) {

                        oblatixAdInfo = adInfo;
                        Bundle responseExtra = new Bundle();
                        // The eCPM is reported as revenue in "CNY"; an eCPM of 20 gives
                        // revenue=20.0.
                        responseExtra.putDouble("revenue", adInfo.getECPM());
                        responseExtra.putString("currency", "CNY");

                        VelmeraRewardedAdapterListener.onRewardedAdLoaded(responseExtra, rewardVideoManager);

                    } else {
                        VelmeraRewardedAdapterListener.onRewardedAdLoadFailed(null, new VelmeraAdapterError(1000, "no ecpm"));
                    }
                } catch (Exception e) {
                    // Exceptions here, including those thrown by the listener, are printed to
                    // standard error and not passed on.
                    System.err.print(e.getMessage());
                }
            }

            @Override
            public void onAdError(@NonNull OblatixAdError adError) {
                log("onError errorCode=" + adError.getErrorCode() + ",ErrorMessage=" + adError.getErrorMsg());
                // Load failures carry the Oblatix code and message unchanged.
                VelmeraRewardedAdapterListener.onRewardedAdLoadFailed(null, new VelmeraAdapterError(adError.getErrorCode(), adError.getErrorMsg()));
            }
        });
        // Loading starts right after construction; the callbacks above fire later from the SDK.
        rewardVideoManager.loadAd();
    }

    @Override
    public void onBidingCallback(boolean isWin, VelmeRaLossInfo velmeRaLossInfo) {
        // super runs first, so the base class sees the result even when the Oblatix notice is
        // skipped.
        super.onBidingCallback(isWin, velmeRaLossInfo);
        try {
            if (oblatixAdInfo == null) {
                return;
            }
            if (velmeRaLossInfo == null) {
                return;
            }
            // On a win, COST_PRICE is this ad's eCPM and HIGHEST_LOSS_PRICE is winPrice; on a
            // loss, COST_PRICE is winPrice. With eCPM 20 and winPrice 18, a win sends
            // COST_PRICE=20 and HIGHEST_LOSS_PRICE=18.
            Map<String, Object> param = new HashMap<>();
            if (isWin) {
                param.put("COST_PRICE", oblatixAdInfo.getECPM());
                param.put("HIGHEST_LOSS_PRICE", velmeRaLossInfo.winPrice);
                oblatixAdInfo.notifyWin(param);
            } else {
                param.put("COST_PRICE", velmeRaLossInfo.winPrice);
                oblatixAdInfo.notifyLoss(param);
            }
        } catch (
                Exception e) {
            System.err.println(e.getMessage());
        }

    }

    @Override
    public void showRewardedAd(@NonNull VelmeraPlatformParams thirdPlatformParams, @Nullable Activity activity, @NonNull VelmeraRewardedAdapterListener VelmeraRewardedAdapterListener) {
        // Fails with code 1000 when the activity is not alive, no ad exists, or the SDK reports it
        // not ready.
        if (!ActivityUtils.isActivityAlive(activity) || rewardVideoManager == null || !rewardVideoManager.isAdReady()) {
            VelmeraRewardedAdapterListener.onRewardedAdDisplayFailed(null, new VelmeraAdapterError(1000, "activity is destroy or ad is not ready"));
        } else {
            // Display results come back through the listener given at load time, not the one
            // passed here.
            rewardVideoManager.showAd(activity);
        }
    }
}
