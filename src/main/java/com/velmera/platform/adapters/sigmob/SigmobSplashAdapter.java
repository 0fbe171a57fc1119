/*
 * Adapts Sigmob's splash ad to the mediation app-open contract. loadAppOpenAd records the
 * placement id and bidding flag and builds a WindSplashAdRequest with auto-hide disabled and the
 * host's timeout as its fetch delay. It then starts loading a WindSplashAD whose listener forwards
 * each event to the host. showAppOpenAd needs both a loaded ad and a container view, and the
 * bidding report follows the same pricing rules as the other Sigmob adapters.
 */
package com.velmera.platform.adapters.sigmob;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.Logger;
import com.velmera.media.adapter.VelmeraAppOpenAdapter;
import com.velmera.media.adapter.listener.VelmeraAppOpenAdapterListener;
import com.velmera.media.adapter.params.VelmeraAppOpenPlatformParams;
import com.velmera.utils.VelmeraUtils;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;
import java.util.Map;

public class SigmobSplashAdapter extends SigmobBaseAdapter implements VelmeraAppOpenAdapter {
    private @Nullable
    WindSplashAD splashAD;

    public SigmobSplashAdapter(Logger logger) {
        super(logger);
    }


    @Override
    public void destroy() {
        log("destroy");
        if (splashAD != null) {
            splashAD.destroy();
        }
    }


    @Override
    public boolean isReady() {
        return splashAD != null && splashAD.isReady();
    }


    @Override
    public void loadAppOpenAd(@NonNull final VelmeraAppOpenPlatformParams params, @Nullable Activity activity, @NonNull final VelmeraAppOpenAdapterListener listener) {
        mSpaceId = params.adUnitId();
        isBidding = params.isBiddingAd();
        WindSplashAdRequest request = new WindSplashAdRequest(mSpaceId, null, null);
        request.setDisableAutoHideAd(true);
        // The host timeout is passed unchanged as the SDK fetch delay, so both sides must use the
        // same unit.
        request.setFetchDelay(params.getTimeOut());
        splashAD = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String s) {
                log("loadAppOpenAd onAdLoaded");
                try {
                    // Reads the field, not the constructor result. If the field is null, the host
                    // receives no loaded callback at all.
                    if (splashAD != null) {
                        // Revenue is the safeToInt result stored as a double, with the ad's own
                        // currency. An exception here is only printed, which leaves the host
                        // without any callback.
                        double ecpm = VelmeraUtils.safeToInt(splashAD.getEcpm());
                        Bundle mBundle = new Bundle();
                        mBundle.putDouble("revenue", ecpm);
                        mBundle.putString("currency", splashAD.getCurrency());
                        listener.onAppOpenAdLoaded(mBundle, splashAD);
                    }
                } catch (Exception e) {
                    System.err.print(e.getMessage());
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError adError, String s) {
                // The code and message are read only for the log line; the host gets the same
                // values through changeError.
                int code = adError.getErrorCode();
                String message = adError.getMessage();
                log("loadAppOpenAd onSplashLoadFail code:" + code + " message:" + message + " spaceId:" + mSpaceId);
                listener.onAppOpenAdLoadFailed(null, changeError(adError));
            }


            @Override
            public void onSplashAdShow(String s) {
                log("loadAppOpenAd onAdShown");
                listener.onAppOpenAdDisplayed(null);
            }

            // Show errors are forwarded to the host as display failures.
            @Override
            public void onSplashAdShowError(WindAdError adError, String s) {
                log("loadAppOpenAd onSplashAdShowError");
                listener.onAppOpenAdDisplayFailed(null, changeError(adError));

            }

            @Override
            public void onSplashAdClick(String s) {
                log("loadAppOpenAd onAdClicked");
                listener.onAppOpenAdClicked(null);
            }

            // Close and skip both end in onAppOpenAdHidden, so the host cannot tell them apart
            // from this callback.
            @Override
            public void onSplashAdClose(String s) {
                log("loadAppOpenAd onAppOpenAdHidden onAdTimeOver");
                listener.onAppOpenAdHidden(null);
            }

            @Override
            public void onSplashAdSkip(String s) {
                log("loadAppOpenAd onAppOpenAdHidden");
                listener.onAppOpenAdHidden(null);
            }
        });

        splashAD.loadAd();
    }

    /**
     * Checks for a loaded ad and a container but not isReady, unlike the FL splash adapter. Either
     * missing piece produces a code 1000 display failure.
     */
    @Override
    public void showAppOpenAd(@NonNull VelmeraAppOpenPlatformParams params, @Nullable Activity activity, @NonNull VelmeraAppOpenAdapterListener listener) {
        ViewGroup container = params.getAppOpenViewGroup();
        log("showAppOpenAd");
        if (splashAD == null || container == null) {
            listener.onAppOpenAdDisplayFailed(null, new VelmeraAdapterError(1000, "appOpen viewGroup can not null"));
            return;
        }
        splashAD.show(container);
    }

    /**
     * A win reports the own eCPM and the competing price truncated to int, or the eCPM when there
     * is no loss info. A loss reports the competing price, or 1.5 times the eCPM (80 becomes 120),
     * with the fixed loss reason and ADN_ID. Exceptions are logged.
     */
    @Override
    public void onBidingCallback(boolean win, @Nullable VelmeRaLossInfo lossInfo) {
        super.onBidingCallback(win, lossInfo);
        try {
            if (splashAD != null) {
                int ecpm = VelmeraUtils.safeToInt(splashAD.getEcpm());
                Map<String, Object> mBiddingResultInfo = new HashMap<>();
                if (win) {
                    mBiddingResultInfo.put("AUCTION_PRICE", ecpm);
                    mBiddingResultInfo.put("HIGHEST_LOSS_PRICE", lossInfo != null ? (int) lossInfo.winPrice : ecpm);
                    mBiddingResultInfo.put("CURRENCY", "CNY");
                    splashAD.sendWinNotificationWithInfo(mBiddingResultInfo);
                } else {
                    mBiddingResultInfo.put("AUCTION_PRICE", (int) (lossInfo == null ? ecpm * 1.5 : lossInfo.winPrice));
                    mBiddingResultInfo.put("CURRENCY", "CNY");
                    mBiddingResultInfo.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                    mBiddingResultInfo.put("ADN_ID", "10001");
                    splashAD.sendLossNotificationWithInfo(mBiddingResultInfo);
                }
            }
        } catch (Exception e) {
            log(TAG + " , onBidingCallback Exception " + e);
        }
    }

}
