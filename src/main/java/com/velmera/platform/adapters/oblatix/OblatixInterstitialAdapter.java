/*
 * Adapts an Oblatix full-screen video ad to the interstitial adapter contract. loadInterstitialAd
 * builds the ad from the platform's ad unit id and starts loading it, and the SDK callbacks are
 * forwarded to the listener passed to that load. A successful load keeps the returned ad info,
 * which onBidingCallback later uses to send a win or loss notice to Oblatix. isReady and
 * showInterstitialAd both act on the ad object created by the last load, so a load must come
 * before a show.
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
import com.velmera.media.adapter.VelmeraAdapterBase;
import com.velmera.media.adapter.VelmeraInterstitialAdapter;
import com.velmera.media.adapter.listener.VelmeraInterstitialAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;
import com.velmera.utils.ActivityUtils;
import com.oblatix.adsdk.biz.OblatixAdError;
import com.oblatix.adsdk.biz.OblatixAdInfo;
import com.oblatix.adsdk.biz.param.OblatixAdParam;
import com.oblatix.adsdk.biz.screenvideo.OblatixScreenVideoAd;
import com.oblatix.adsdk.biz.screenvideo.OblatixScreenVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Connects an Oblatix full-screen video ad to the interstitial adapter interface. Each load call
 * replaces the ad object.
 */
public class OblatixInterstitialAdapter extends VelmeraAdapterBase implements VelmeraInterstitialAdapter {

    /**
     * Ad object from the most recent load; null until loadInterstitialAd first runs.
     */
    private OblatixScreenVideoAd interstitialManager;
    /**
     * Set only when onAdLoaded receives non-null info, and onBidingCallback sends nothing to
     * Oblatix while it is null.
     */
    private OblatixAdInfo oblatixAdInfo;

    public OblatixInterstitialAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void destroy() {
        if (interstitialManager != null) {
            interstitialManager.destroy();
        }
    }

    /**
     * Same rule as OblatixBaseAdapter.getContext. It is repeated here because this class extends
     * VelmeraAdapterBase directly.
     */
    public Context getContext(@Nullable Activity activity) {
        return activity != null ? activity.getApplicationContext() : getApplicationContext();
    }

    @Override
    public boolean isReady() {
        // Ready only when a load has created the ad object and the SDK also reports the ad as
        // loaded.
        return interstitialManager != null && interstitialManager.isAdReady();
    }

    @Override
    public void loadInterstitialAd(@NonNull VelmeraPlatformParams thirdPlatformParams, @Nullable Activity activity, @NonNull VelmeraInterstitialAdapterListener adapterListener) {
        // Application context of the activity, or the adapter's own when activity is null, so the
        // ad is built without a reference to the activity itself.
        Context mContext = getContext(activity);
        String adUnitId = thirdPlatformParams.adUnitId();

        // The platform ad unit id is used directly as the Oblatix slot id.
        OblatixAdParam param = new OblatixAdParam.Builder().setSlotId(adUnitId).build();

        // The anonymous listener captures adapterListener from this call, so every later callback
        // from this ad reaches the caller of this load.
        interstitialManager = new OblatixScreenVideoAd(mContext, param, new OblatixScreenVideoAdListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoComplete() {

            }

            // Playback errors count as display failures and carry the Oblatix code and message
            // unchanged.
            @Override
            public void onVideoError(@NonNull OblatixAdError adError) {
                log("onAdExposeFailed");
                adapterListener.onInterstitialAdDisplayFailed(null, new VelmeraAdapterError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onAdShow(@Nullable OblatixAdInfo adInfo) {
                log("onAdShow");
                adapterListener.onInterstitialAdDisplayed(null);
            }

            @Override
            public void onAdClose(@Nullable OblatixAdInfo adInfo) {
                log("onAdClosed");
                adapterListener.onInterstitialAdHidden(null);
            }

            @Override
            public void onAdClick(@Nullable OblatixAdInfo adInfo) {
                log("onAdClicked");
                adapterListener.onInterstitialAdClicked(null);
            }

            @Override
            public void onAdLoaded(@Nullable OblatixAdInfo adInfo) {
                log("onAdLoadSucceed");
                // With no adInfo there is no eCPM to report, so the load fails with code 1000, as
                // in the splash and reward adapters.
                if (adInfo == null) {
                    adapterListener.onInterstitialAdLoadFailed(null, new VelmeraAdapterError(1000, "no ecpm"));
                    return;
                }
                // Any exception in this block, including one thrown by the listener, is printed to
                // standard error and not passed on.
                try {

                    oblatixAdInfo = adInfo;
                    double ecpm = adInfo.getECPM();
                    Bundle responseExtra = new Bundle();
                    // An ad with eCPM 12.5 yields a bundle of revenue=12.5 and currency "CNY".
                    responseExtra.putDouble("revenue", ecpm);
                    responseExtra.putString("currency", "CNY");

                    // The Oblatix ad object itself is handed to the listener as the loaded ad.
                    adapterListener.onInterstitialAdLoaded(responseExtra, interstitialManager);

                } catch (Exception e) {
                    System.err.print(e.getMessage());
                }

            }

            @Override
            public void onAdError(@NonNull OblatixAdError adError) {
                log("onAdLoadFailed errorCode=" + adError.getErrorCode() + ",ErrorMessage=" + adError.getErrorMsg());
                // Load failures carry the Oblatix code and message unchanged.
                adapterListener.onInterstitialAdLoadFailed(null, new VelmeraAdapterError(adError.getErrorCode(), adError.getErrorMsg()));
            }
        });
        // Loading starts right after construction; the callbacks above fire later from the SDK.
        interstitialManager.loadFullScreenAd();
    }

    @Override
    public void onBidingCallback(boolean isWin, @Nullable VelmeRaLossInfo velmeRaLossInfo) {

        // super runs first, so the base class sees every result even when the Oblatix notice below
        // is skipped.
        super.onBidingCallback(isWin, velmeRaLossInfo);
        try {
            if (oblatixAdInfo == null) {
                return;
            }
            if (velmeRaLossInfo == null) {
                return;
            }
            // On a win, COST_PRICE is this ad's eCPM and HIGHEST_LOSS_PRICE is winPrice; on a
            // loss, COST_PRICE is winPrice. With eCPM 10 and winPrice 8, a win sends COST_PRICE=10
            // and HIGHEST_LOSS_PRICE=8; a loss to winPrice 15 sends COST_PRICE=15.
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
    public void showInterstitialAd(@NonNull VelmeraPlatformParams thirdPlatformParams, @Nullable Activity activity, @NonNull VelmeraInterstitialAdapterListener adapterListener) {

        // Fails with code 1000 when the activity is not alive, no ad exists, or the SDK reports it
        // not ready; the message text is the same in all three cases.
        if (!ActivityUtils.isActivityAlive(activity) || interstitialManager == null || !interstitialManager.isAdReady()) {
            adapterListener.onInterstitialAdDisplayFailed(null, new VelmeraAdapterError(1000, "interstitialManager is null"));
            return;
        }

        // Display, click and close results come back through the listener given at load time; the
        // adapterListener passed here is used only for the failure above.
        interstitialManager.showFullScreenAd(activity);
    }
}
