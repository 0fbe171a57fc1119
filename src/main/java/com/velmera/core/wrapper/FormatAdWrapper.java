package com.velmera.core.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.velmera.AdLoadListener;
import com.velmera.AdRequest;
import com.velmera.common.utils.ThreadUtils;
import com.velmera.core.loader.PlatformInitLoader;
import com.velmera.core.manager.AdManager;
import com.velmera.media.VelmeRaLossInfo;
import com.velmera.media.VelmeRaPlatform;
import com.velmera.media.VelmeraAdFormat;
import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.adapter.VelmeraAdapter;
import com.velmera.media.adapter.VelmeraAdapterBase;
import com.velmera.media.adapter.VelmeraAppOpenAdapter;
import com.velmera.media.adapter.VelmeraFormatAdapter;
import com.velmera.media.adapter.VelmeraInterstitialAdapter;
import com.velmera.media.adapter.VelmeraNativeAdAdapter;
import com.velmera.media.adapter.VelmeraRewardedAdapter;
import com.velmera.media.adapter.listener.VelmeraAppOpenAdapterListener;
import com.velmera.media.adapter.listener.VelmeraInterstitialAdapterListener;
import com.velmera.media.adapter.listener.VelmeraNativeAdAdapterListener;
import com.velmera.media.adapter.listener.VelmeraRewardedAdapterListener;
import com.velmera.media.adapter.params.VelmeraAppOpenPlatformParams;
import com.velmera.media.adapter.params.VelmeraPlatformParams;
import com.velmera.media.model.config.ConfigUnitBean;
import com.velmera.media.nativeAd.VelmeraNativeAd;
import com.velmera.media.nativeAd.VelmeraNativeMaterial;
import com.velmera.utils.ActivityUtils;
import com.velmera.utils.VelmeraReportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The waterfall of one format: the position's units are tried from the highest price down, each
 * through its started network, until one loads within the unit timeout. That unit's adapter is the
 * winner; it shows the ad and receives the auction notices. Units of networks that did not start
 * are skipped.
 */
public class FormatAdWrapper<A extends VelmeraFormatAdapter> extends StringDecoder<A, AdRequest> {
    private final VelmeraAdFormat format;
    private volatile boolean destroyed;
    private AdRequest request;
    private A winner;
    private VelmeraAdInfo winnerInfo;
    private VelmeraPlatformParams winnerParams;

    public FormatAdWrapper(VelmeraAdFormat format) {
        this.format = format;
    }

    @Override
    public void load(AdRequest request, List<ConfigUnitBean> units) {
        this.request = request;
        List<ConfigUnitBean> ordered = new ArrayList<>(units);
        ordered.sort((a, b) -> Double.compare(b.getPrice(), a.getPrice()));
        tryUnit(ordered, 0);
    }

    private void tryUnit(List<ConfigUnitBean> units, int index) {
        if (destroyed) {
            return;
        }
        if (index >= units.size()) {
            VelmeraReportUtils.allBiding(request.getRequestInfo(), null, VelmeraAdapterError.NO_FILL);
            AdLoadListener listener = request.listener;
            ThreadUtils.runOnMain(() -> {
                if (listener != null) listener.onAdLoadFail(request.getPositionId(), VelmeraAdapterError.NO_FILL);
            });
            return;
        }
        ConfigUnitBean unit = units.get(index);
        A adapter = create(PlatformInitLoader.getAdapter(unit.getPlatform()));
        if (adapter == null) {
            tryUnit(units, index + 1);
            return;
        }
        VelmeraAdInfo info = new VelmeraAdInfo(unit.getPlatform(), VelmeRaPlatform.getByLabel(unit.getPlatform()).getLabel(), unit.getUnitId(), unit.getPrice());
        int timeout = unit.getTimeout() > 0 ? unit.getTimeout() : AdManager.getUnitTimeout();
        VelmeraPlatformParams params = format == VelmeraAdFormat.APP_OPEN
                ? new VelmeraAppOpenPlatformParams(unit.getUnitId(), unit.isBidding(), info, request.getLocalExtra(), timeout)
                : new VelmeraPlatformParams(unit.getUnitId(), unit.isBidding(), info, request.getLocalExtra());
        AtomicBoolean settled = new AtomicBoolean(false);
        Events events = new Events(info, adapter) {
            @Override
            void loaded(Bundle extra, Object ad) {
                if (!settled.compareAndSet(false, true)) return;
                if (destroyed) {
                    adapter.destroy();
                    return;
                }
                if (unit.isBidding() && extra != null && extra.containsKey("revenue")) {
                    info.setPrice(extra.getDouble("revenue"));
                }
                winner = adapter;
                winnerInfo = info;
                winnerParams = params;
                VelmeraReportUtils.allBiding(request.getRequestInfo(), info, null);
                AdLoadListener listener = request.listener;
                if (listener != null) listener.onAdLoaded(request.getPositionId(), info, ad);
            }

            @Override
            void failed(VelmeraAdapterError error) {
                if (!settled.compareAndSet(false, true)) return;
                adapter.destroy();
                tryUnit(units, index + 1);
            }
        };
        ThreadUtils.executeDelayed("FormatAdWrapper timeout", () -> events.failed(new VelmeraAdapterError(1003, "load timeout")), timeout);
        Activity activity = ActivityUtils.getTopActivity();
        switch (format) {
            case APP_OPEN:
                ((VelmeraAppOpenAdapter) adapter).loadAppOpenAd((VelmeraAppOpenPlatformParams) params, activity, events);
                break;
            case REWARDED:
                ((VelmeraRewardedAdapter) adapter).loadRewardedAd(params, activity, events);
                break;
            case INTERSTITIAL:
                ((VelmeraInterstitialAdapter) adapter).loadInterstitialAd(params, activity, events);
                break;
            default:
                ((VelmeraNativeAdAdapter) adapter).loadNativeAd(params, activity, events);
        }
    }

    @SuppressWarnings("unchecked")
    private A create(VelmeraAdapter platform) {
        if (platform == null) {
            return null;
        }
        switch (format) {
            case APP_OPEN:
                return (A) platform.createAppOpenAdapter();
            case REWARDED:
                return (A) platform.createRewardedAdapter();
            case INTERSTITIAL:
                return (A) platform.createVelmeraInterstitialAdapter();
            default:
                return (A) platform.createNativeAdapter();
        }
    }

    @Override
    public boolean isReady() {
        return winner != null && winner.isReady();
    }

    /** Shows an app-open ad in the container; the events go to the request's listener. */
    public void showAppOpen(ViewGroup container, Activity activity) {
        if (!(winner instanceof VelmeraAppOpenAdapter)) {
            forward(l -> l.onAdDisplayFailed(winnerInfo, VelmeraAdapterError.NO_FILL));
            return;
        }
        VelmeraAppOpenPlatformParams params = (VelmeraAppOpenPlatformParams) winnerParams;
        params.setAppOpenViewGroup(container);
        ((VelmeraAppOpenAdapter) winner).showAppOpenAd(params, activity, new Events(winnerInfo, winner));
    }

    /** Shows a rewarded or interstitial ad over the activity. */
    public void showFullScreen(Activity activity) {
        if (winner instanceof VelmeraRewardedAdapter) {
            ((VelmeraRewardedAdapter) winner).showRewardedAd(winnerParams, activity, new Events(winnerInfo, winner));
        } else if (winner instanceof VelmeraInterstitialAdapter) {
            ((VelmeraInterstitialAdapter) winner).showInterstitialAd(winnerParams, activity, new Events(winnerInfo, winner));
        } else {
            forward(l -> l.onAdDisplayFailed(winnerInfo, VelmeraAdapterError.NO_FILL));
        }
    }

    @Override
    public void destroy(AdRequest request) {
        destroyed = true;
        if (winner != null) {
            winner.destroy();
        }
    }

    @Override
    public void winNotice(double price) {
        if (biddingNoticeEnabled && winner instanceof VelmeraAdapterBase) {
            ((VelmeraAdapterBase) winner).onBidingCallback(true, price > 0 ? new VelmeRaLossInfo(VelmeRaPlatform.Other, price) : null);
        }
    }

    @Override
    public void lossNotice(VelmeRaLossInfo lossInfo) {
        if (biddingNoticeEnabled && winner instanceof VelmeraAdapterBase) {
            ((VelmeraAdapterBase) winner).onBidingCallback(false, lossInfo);
        }
    }

    private interface Call {
        void on(AdLoadListener listener);
    }

    private void forward(Call call) {
        AdLoadListener listener = request == null ? null : request.listener;
        if (listener != null) {
            ThreadUtils.runOnMain(() -> call.on(listener));
        }
    }

    /** One adapter listener for every format; load results go to loaded/failed, the rest on. */
    private class Events implements VelmeraAppOpenAdapterListener, VelmeraRewardedAdapterListener,
            VelmeraInterstitialAdapterListener, VelmeraNativeAdAdapterListener {
        private final VelmeraAdInfo info;
        private final A adapter;

        Events(VelmeraAdInfo info, A adapter) {
            this.info = info;
            this.adapter = adapter;
        }

        void loaded(Bundle extra, Object ad) {
        }

        void failed(VelmeraAdapterError error) {
        }

        private void displayed() { forward(l -> l.onAdDisplayed(info)); }

        private void displayFailed(VelmeraAdapterError error) { forward(l -> l.onAdDisplayFailed(info, error)); }

        private void clicked() { forward(l -> l.onAdClicked(info)); }

        private void hidden() { forward(l -> l.onAdHidden(info)); }

        @Override public void onAppOpenAdLoaded(Bundle extra, Object ad) { loaded(extra, ad); }
        @Override public void onAppOpenAdLoadFailed(Bundle extra, VelmeraAdapterError error) { failed(error); }
        @Override public void onAppOpenAdDisplayed(Bundle extra) { displayed(); }
        @Override public void onAppOpenAdDisplayFailed(Bundle extra, VelmeraAdapterError error) { displayFailed(error); }
        @Override public void onAppOpenAdClicked(Bundle extra) { clicked(); }
        @Override public void onAppOpenAdHidden(Bundle extra) { hidden(); }

        @Override public void onRewardedAdLoaded(Bundle extra, Object ad) { loaded(extra, ad); }
        @Override public void onRewardedAdLoadFailed(Bundle extra, VelmeraAdapterError error) { failed(error); }
        @Override public void onRewardedAdDisplayed(Bundle extra) { displayed(); }
        @Override public void onRewardedAdDisplayFailed(Bundle extra, VelmeraAdapterError error) { displayFailed(error); }
        @Override public void onRewardedAdClicked(Bundle extra) { clicked(); }
        @Override public void onRewardedAdHidden(Bundle extra) { hidden(); }
        @Override public void onUserRewarded(Bundle extra) { forward(l -> l.onUserRewarded(info)); }

        @Override public void onInterstitialAdLoaded(Bundle extra, Object ad) { loaded(extra, ad); }
        @Override public void onInterstitialAdLoadFailed(Bundle extra, VelmeraAdapterError error) { failed(error); }
        @Override public void onInterstitialAdDisplayed(Bundle extra) { displayed(); }
        @Override public void onInterstitialAdDisplayFailed(Bundle extra, VelmeraAdapterError error) { displayFailed(error); }
        @Override public void onInterstitialAdClicked(Bundle extra) { clicked(); }
        @Override public void onInterstitialAdHidden(Bundle extra) { hidden(); }

        @Override
        public void onNativeAdLoaded(VelmeraNativeMaterial material, Bundle extra) {
            loaded(extra, new VelmeraNativeAd(material, info, adapter));
        }

        @Override public void onNativeAdLoadFailed(Bundle extra, VelmeraAdapterError error) { failed(error); }
    }
}
