/*
 * Adapts Sigmob's new-style interstitial ad to the mediation interstitial contract.
 * loadInterstitialAd records the placement id and bidding flag, builds a WindNewInterstitialAd,
 * attaches a listener that turns each SDK event into the matching host callback, and starts the
 * load. isReady, showInterstitialAd, destroy and onBidingCallback all work on the ad object from
 * the latest load. Before one exists, they do nothing or report a failure.
 */
package com.velmera.platform.adapters.sigmob;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.Logger;
import com.velmera.media.adapter.VelmeraInterstitialAdapter;
import com.velmera.media.adapter.listener.VelmeraInterstitialAdapterListener;
import com.velmera.media.adapter.params.VelmeraPlatformParams;
import com.velmera.utils.VelmeraUtils;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import java.util.HashMap;
import java.util.Map;

public class SigmobInterstitialAdapter extends SigmobBaseAdapter implements VelmeraInterstitialAdapter {

    @Nullable
    private WindNewInterstitialAd windNewInterstitialAd;

    public SigmobInterstitialAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void destroy() {
        log("destroy");
        if (windNewInterstitialAd != null) {
            windNewInterstitialAd.destroy();
        }
    }


    @Override
    public boolean isReady() {
        return windNewInterstitialAd != null && windNewInterstitialAd.isReady();
    }

    @Override
    public void loadInterstitialAd(@NonNull final VelmeraPlatformParams params, @Nullable Activity activity, @NonNull final VelmeraInterstitialAdapterListener listener) {
        // Stored on the shared base fields so the load-error log below can name the placement.
        mSpaceId = params.adUnitId();
        isBidding = params.isBiddingAd();
        log("loadInterstitialAd " + params.adUnitId());
        // The request carries only the placement id, and the other two arguments are passed as
        // null.
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(mSpaceId, null, null);
        windNewInterstitialAd = new WindNewInterstitialAd(request);
        // The callbacks read the windNewInterstitialAd field, not a captured local, so they query
        // whichever ad the field holds when they fire.
        windNewInterstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                try {
                    log("loadInterstitialAd onAdLoaded");
                    // The eCPM goes through VelmeraUtils.safeToInt and is widened back to double
                    // for the revenue entry. The currency comes from the ad itself.
                    double ecpm = VelmeraUtils.safeToInt(windNewInterstitialAd.getEcpm());
                    Bundle mBundle = new Bundle();
                    mBundle.putDouble("revenue", ecpm);
                    mBundle.putString("currency", windNewInterstitialAd.getCurrency());
                    listener.onInterstitialAdLoaded(mBundle, windNewInterstitialAd);
                } catch (Exception e) {
                    System.err.print(e.getMessage());
                }
            }

            // Preload events are ignored, and only the full load success or error reaches the
            // host.
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {

            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {

            }

            @Override
            public void onInterstitialAdLoadError(WindAdError adError, String s) {
                // Guards against a null error by reporting code 0 with an empty message instead.
                int code = adError != null ? adError.getErrorCode() : 0;
                String message = adError != null ? adError.getMessage() : "";
                log("loadInterstitialAd onAdError:" + code + " message:" + message + " spaceId:" + mSpaceId);
                listener.onInterstitialAdLoadFailed(null, new VelmeraAdapterError(code, message));
            }

            @Override
            public void onInterstitialAdShow(String s) {
                log("loadInterstitialAd show");
                listener.onInterstitialAdDisplayed(null);
            }

            @Override
            public void onInterstitialAdShowError(WindAdError adError, String s) {
                log("loadInterstitialAd show");
                listener.onInterstitialAdDisplayFailed(null, changeError(adError));
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                log("loadInterstitialAd click");
                listener.onInterstitialAdClicked(null);
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                log("loadInterstitialAd close");
                listener.onInterstitialAdHidden(null);

            }
        });
        windNewInterstitialAd.loadAd();
    }

    /**
     * Reports the auction result to Sigmob after the base class has handled it. Any exception is
     * logged and swallowed.
     */
    @Override
    public void onBidingCallback(boolean win, @Nullable VelmeRaLossInfo lossInfo) {
        super.onBidingCallback(win, lossInfo);
        try {
            if (windNewInterstitialAd != null) {
                int ecpm = VelmeraUtils.safeToInt(windNewInterstitialAd.getEcpm());
                Map<String, Object> mBiddingResultInfo = new HashMap<>();
                if (win) {
                    // On a win, AUCTION_PRICE is this ad's eCPM and HIGHEST_LOSS_PRICE is the
                    // competing price truncated to int, or the eCPM again when there is no loss
                    // info.
                    mBiddingResultInfo.put("AUCTION_PRICE", ecpm);
                    mBiddingResultInfo.put("HIGHEST_LOSS_PRICE", lossInfo != null ? (int) lossInfo.winPrice : ecpm);
                    mBiddingResultInfo.put("CURRENCY", "CNY");
                    windNewInterstitialAd.sendWinNotificationWithInfo(mBiddingResultInfo);
                } else {
                    // On a loss with no loss info, the reported price is 1.5 times the own eCPM,
                    // truncated: an eCPM of 201 gives 301.5 and then 301.
                    mBiddingResultInfo.put("AUCTION_PRICE", (int) (lossInfo == null ? ecpm * 1.5 : lossInfo.winPrice));
                    mBiddingResultInfo.put("CURRENCY", "CNY");
                    mBiddingResultInfo.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                    mBiddingResultInfo.put("ADN_ID", "10001");
                    windNewInterstitialAd.sendLossNotificationWithInfo(mBiddingResultInfo);
                }
            }
        } catch (Exception e) {
            log(TAG + " , onBidingCallback Exception " + e);
        }
    }


    @Override
    public void showInterstitialAd(@NonNull VelmeraPlatformParams params, @Nullable Activity activity, @NonNull VelmeraInterstitialAdapterListener listener) {
        log("showInterstitialAd");
        // Shows only when the ad is loaded and ready; otherwise the host gets a display-failed
        // callback.
        if (windNewInterstitialAd != null && windNewInterstitialAd.isReady()) {
            windNewInterstitialAd.show(null);
        } else {
            listener.onInterstitialAdDisplayFailed(null, new VelmeraAdapterError(1000, "Ad not ready"));
        }
    }


}
