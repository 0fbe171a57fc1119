/*
 * Wraps the FL SDK's spread (splash) ad as an app-open adapter for the Velmera mediation layer.
 * loadAppOpenAd builds an FLSpread with two listeners and keeps it in flSpread. When the load
 * succeeds, the returned SpreadAd is stored in splashAd. showAppOpenAd and isReady read splashAd,
 * while destroy and onBidingCallback act on flSpread. A load must therefore come before show,
 * bidding reports or destroy do anything, and each new load replaces both fields.
 */
package com.velmera.platform.adapters.fl;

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
import com.fl.saas.adx.api.FLSpread;
import com.fl.saas.adx.base.base.BaseAPI;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewSpreadListener;
import com.fl.saas.adx.base.interfaces.SpreadLoadListener;

public class FLSplashAdapter extends FLBaseAdapter implements VelmeraAppOpenAdapter {

    /**
     * Set only by the load listener. It stays null until a load succeeds, which keeps isReady
     * false and makes show fail.
     */
    @Nullable
    private SpreadLoadListener.SpreadAd splashAd;
    /**
     * Rebuilt on every load, so the most recent request is the one that is destroyed and reported
     * to in bidding.
     */
    @Nullable
    private FLSpread flSpread;

    public FLSplashAdapter(Logger logger) {
        super(logger);
    }

    @Override
    public void destroy() {
        if (flSpread != null) {
            flSpread.destroy();
        }
    }


    @Override
    public boolean isReady() {
        return splashAd != null && splashAd.isAdReady();
    }

    @Override
    public void loadAppOpenAd(@NonNull final VelmeraAppOpenPlatformParams params, @Nullable Activity activity, @NonNull final VelmeraAppOpenAdapterListener listener) {
        Context context = getContext(activity);
        String isisAdKey = params.adUnitId();
        log("start init " + isisAdKey);

        // A one-element array so the anonymous listeners can change it. It belongs to a single
        // request and lets onAdFailed tell a failure before load from one after.
        final boolean[] loaded = {false};
        flSpread = new FLSpread.Builder(context)
                .setKey(isisAdKey)
                .setSpreadLoadListener(new SpreadLoadListener() {
                    @Override
                    public void onADLoaded(SpreadAd ad) {
                        log("onADLoaded");
                        loaded[0] = true;
                        splashAd = ad;
                        // Revenue is the SDK's raw eCPM, and the currency is fixed to CNY instead
                        // of being read from the ad.
                        double ecpm = splashAd.getEcpm();
                        Bundle mBundle = new Bundle();
                        mBundle.putDouble("revenue", ecpm);
                        mBundle.putString("currency", "CNY");
                        listener.onAppOpenAdLoaded(mBundle, ad);
                    }
                })
                .setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdDisplay() {
                        log("onAdDisplay");
                        listener.onAppOpenAdDisplayed(null);
                    }

                    @Override
                    public void onAdClick(String s) {
                        listener.onAppOpenAdClicked(null);
                        log("onAdClick");
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAppOpenAdHidden(null);
                        log("onAdClose");
                    }

                    @Override
                    public void onAdFailed(FLError flError) {
                        // A failure after this request loaded reaches the host as a display
                        // failure; otherwise as a load failure.
                        if (loaded[0]) {
                            listener.onAppOpenAdDisplayFailed(null, toVelmeraError(flError));
                        } else {
                            listener.onAppOpenAdLoadFailed(null, toVelmeraError(flError));
                        }
                        log("onAdDisplayFailed");
                    }
                })
                .build();

        // The request starts only after build() has attached both listeners.
        flSpread.requestSpread();
    }

    @Override
    public void showAppOpenAd(@NonNull final VelmeraAppOpenPlatformParams params, @Nullable Activity activity, @NonNull final VelmeraAppOpenAdapterListener listener) {
        log("start show");
        // A missing ad, a missing container and an ad that is not ready all produce the same code
        // 1000 display failure, and nothing is shown.
        if (splashAd == null || params.getAppOpenViewGroup() == null || !isReady()) {
            listener.onAppOpenAdDisplayFailed(null, new VelmeraAdapterError(1000, "splash container not be null"));
            return;
        }
        splashAd.show(params.getAppOpenViewGroup());
    }

    /**
     * Reports the auction outcome through the FL bidding upload after the base class has handled
     * it. Any exception is printed to stderr and swallowed.
     */
    @Override
    public void onBidingCallback(boolean win, @Nullable VelmeRaLossInfo lossInfo) {
        super.onBidingCallback(win, lossInfo);
        try {
            BaseAPI flSpread = this.flSpread;
            if (flSpread != null) {
                // The competing price defaults to 0 when there is no loss info and is truncated to
                // int, so a winPrice of 120.7 becomes 120.
                int mWinPrice = 0;
                if (lossInfo != null) {
                    mWinPrice = (int) lossInfo.winPrice;
                }
                if (win) {
                    flSpread.biddingResultUpload(true, flSpread.getECPM(), mWinPrice);
                } else {
                    // On a loss the first price is the larger of the competing price and the own
                    // eCPM. With eCPM 80 and winPrice 120 the call is (false, 120, 80). With no
                    // loss info it is (false, 80, 80).
                    flSpread.biddingResultUpload(false, Math.max(mWinPrice, flSpread.getECPM()), flSpread.getECPM());
                }
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }

}
