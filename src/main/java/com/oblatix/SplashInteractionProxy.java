/*
 * Listener placed between the splash ad's adapter and the caller's listener: each callback logs a
 * verbose message and forwards to the caller's listener when one was given. onAdShow does more
 * work first: it marks the ad data muted and copies the bid price into the slot's action
 * parameters under the key enBidPrice. After forwarding, it reports the show once, guarded by the
 * splash ad's showReported flag.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgSplashAd;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;

/***
 * 给外部回调上报 .
 */
public final class SplashInteractionProxy implements PtgSplashAd.AdInteractionListener {
    public final SplashAdImpl splashAd;
    public final PtgSplashAd.AdInteractionListener listener;

    public SplashInteractionProxy(SplashAdImpl splashAd, PtgSplashAd.AdInteractionListener listener) {
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        AdLogger.verbose("PtgSplashAdManager", "onAdClicked ad on click", (Object[]) null);
        if (listener != null) {
            listener.onAdClicked();
        }

    }

    @Override
    public final void onAdShow() {
        AdLogger.verbose("PtgSplashAdManager", "onAdShow ad on show", (Object[]) null);
        // Runs on every show, before the caller is told, and needs adInfo to be non-null.
        splashAd.adInfo.muted = true;
        if (splashAd.adInfo.adListener != null) {
            // The price is stored only when the ad data has a listener object and the slot has id
            // info.
            if (splashAd.slotContext.loader.adSlot.getAdIdInfo() != null) {
                ActionParams actionParams = splashAd.slotContext.loader.adSlot.getAdIdInfo().actionParams;
                String price = splashAd.adInfo.adListener.price;
                try {
                    // Locks the parameter map itself so this write does not overlap other code
                    // synchronizing on the same map; any exception from the write is swallowed and
                    // the show continues.
                    synchronized (actionParams.params) {
                        actionParams.params.put("enBidPrice", price);
                    }
                } catch (Exception e) {
                    // 写入失败时忽略
                }
            }
        }

        if (listener != null) {
            listener.onAdShow();
        }

        // The flag lives on the splash ad, so a second onAdShow reports nothing, even when it
        // comes through another proxy for the same ad.
        if (!splashAd.showReported) {
            splashAd.showReported = true;
            AdEventReporter reporter = AdEventReporter.getInstance();
            AdSlot adSlot = splashAd.slotContext.loader.adSlot;
            reporter.reportShow(splashAd.adInfo);
        }
    }

    @Override
    public final void onAdSkip() {
        AdLogger.verbose("PtgSplashAdManager", "onAdSkip ad on skip", (Object[]) null);
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    @Override
    public final void onAdTimeOver() {
        AdLogger.verbose("PtgSplashAdManager", "onAdTimeOver ad on timeOver", (Object[]) null);
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }

    @Override
    public final void onDismiss(int type) {
        // The dismiss type is logged and passed to the caller unchanged.
        AdLogger.verbose("PtgSplashAdManager", "onDismiss ad on onDismiss 关闭类型=" + type, (Object[]) null);
        if (listener != null) {
            listener.onDismiss(type);
        }
    }

    @Override
    public final void onRenderError(AdError error) {
        AdLogger.verbose("PtgSplashAdManager", "onRenderError ad on RenderError", (Object[]) null);
        if (listener != null) {
            listener.onRenderError(error);
        }
    }

    @Override
    public final void onRenderSuccess() {
        AdLogger.verbose("PtgSplashAdManager", "onAdTimeOver ad onRenderSuccess", (Object[]) null);
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }
}
