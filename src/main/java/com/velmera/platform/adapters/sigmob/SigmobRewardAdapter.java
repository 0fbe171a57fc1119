/*
 * Adapts Sigmob's rewarded video ad to the mediation rewarded contract. loadRewardedAd first
 * requires a live activity. It then builds a WindRewardVideoAd with the host's local extra
 * parameters, attaches a listener that maps SDK events to host callbacks, and starts loading.
 * Show, readiness, destroy and bidding reports all use the ad object from the most recent load.
 */
package com.velmera.platform.adapters.sigmob;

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
import com.velmera.utils.VelmeraUtils;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardAdapter extends SigmobBaseAdapter implements VelmeraRewardedAdapter {
    @Nullable
    private WindRewardVideoAd windRewardVideoAd;

    public SigmobRewardAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void destroy() {
        if (windRewardVideoAd != null) {
            windRewardVideoAd.destroy();
        }
    }

    @Override
    public boolean isReady() {
        return windRewardVideoAd != null && windRewardVideoAd.isReady();
    }


    /**
     * Unlike the interstitial adapter, this records only the placement id and not the bidding
     * flag.
     */
    @Override
    public void loadRewardedAd(@NonNull final VelmeraPlatformParams params, @Nullable Activity activity, @NonNull final VelmeraRewardedAdapterListener listener) {
        // Fails fast with MISSING_ACTIVITY when the activity is not alive. This happens before any
        // SDK object is created, so any previous ad object stays in place.
        if (!ActivityUtils.isActivityAlive(activity)) {
            listener.onRewardedAdLoadFailed(null, VelmeraAdapterError.MISSING_ACTIVITY);
            return;
        }
        mSpaceId = params.adUnitId();
        // The host's local extra parameters are handed to the request as its third argument.
        WindRewardAdRequest request = new WindRewardAdRequest(mSpaceId, null, params.getLocalExtraParameters());
        windRewardVideoAd = new WindRewardVideoAd(request);
        windRewardVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdPreLoadSuccess(String s) {

            }

            @Override
            public void onRewardAdPreLoadFail(String s) {

            }

            @Override
            public void onRewardAdLoadSuccess(String s) {
                try {
                    // Revenue is the eCPM passed through safeToInt and stored as a double, with
                    // the currency read from the ad. If this throws, the host gets neither a
                    // loaded nor a failed callback.
                    double ecpm = VelmeraUtils.safeToInt(windRewardVideoAd.getEcpm());
                    Bundle mBundle = new Bundle();
                    mBundle.putDouble("revenue", ecpm);
                    mBundle.putString("currency", windRewardVideoAd.getCurrency());
                    listener.onRewardedAdLoaded(mBundle, windRewardVideoAd);
                } catch (Exception e) {
                    System.err.print(e.getMessage());
                }
            }

            @Override
            public void onRewardAdPlayStart(String s) {
                // Playback start, not a separate show event, is what reports the ad as displayed.
                listener.onRewardedAdDisplayed(null);
            }

            // Playback end is not forwarded; only close reports the ad as hidden.
            @Override
            public void onRewardAdPlayEnd(String s) {

            }

            @Override
            public void onRewardAdPlayError(WindAdError adError, String s) {
                listener.onRewardedAdDisplayFailed(null, changeError(adError));
            }

            @Override
            public void onRewardAdClicked(String s) {
                listener.onRewardedAdClicked(null);
            }

            @Override
            public void onRewardAdClosed(String s) {
                listener.onRewardedAdHidden(null);
            }

            @Override
            public void onRewardAdLoadError(WindAdError adError, String s) {
                listener.onRewardedAdLoadFailed(null, changeError(adError));
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                // The user is rewarded only when the SDK marks the reward as granted. Otherwise
                // the event is dropped without telling the host.
                if (windRewardInfo.isReward()) {
                    listener.onUserRewarded(null);
                }
            }
        });
        windRewardVideoAd.loadAd();
    }

    /**
     * Reports the same way as the interstitial adapter. A win sends the own eCPM with the
     * competing price truncated to int. A loss sends the competing price or, without loss info,
     * 1.5 times the eCPM, so 100 becomes 150. Exceptions are logged.
     */
    @Override
    public void onBidingCallback(boolean win, @Nullable VelmeRaLossInfo lossInfo) {
        super.onBidingCallback(win, lossInfo);
        try {
            if (windRewardVideoAd != null) {
                int ecpm = VelmeraUtils.safeToInt(windRewardVideoAd.getEcpm());
                Map<String, Object> mBiddingResultInfo = new HashMap<>();
                if (win) {
                    mBiddingResultInfo.put("AUCTION_PRICE", ecpm);
                    mBiddingResultInfo.put("HIGHEST_LOSS_PRICE", lossInfo != null ? (int) lossInfo.winPrice : ecpm);
                    mBiddingResultInfo.put("CURRENCY", "CNY");
                    windRewardVideoAd.sendWinNotificationWithInfo(mBiddingResultInfo);
                } else {
                    mBiddingResultInfo.put("AUCTION_PRICE", (int) (lossInfo == null ? ecpm * 1.5 : lossInfo.winPrice));
                    mBiddingResultInfo.put("CURRENCY", "CNY");
                    mBiddingResultInfo.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                    mBiddingResultInfo.put("ADN_ID", "10001");
                    windRewardVideoAd.sendLossNotificationWithInfo(mBiddingResultInfo);
                }
            }
        } catch (Exception e) {
            log(TAG + " , onBidingCallback Exception " + e);
        }
    }


    @Override
    public void showRewardedAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraRewardedAdapterListener listener) {
        // Unlike the interstitial adapter, this does not check isReady() before calling show. With
        // no ad the host gets a display failure with code 1000.
        if (windRewardVideoAd != null) {
            windRewardVideoAd.show(null);
        } else {
            listener.onRewardedAdDisplayFailed(null, new VelmeraAdapterError(1000, "Ad not loaded"));
        }
    }
}
