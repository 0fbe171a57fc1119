/*
 * Owns one native express ad: the constructor builds the request handler and an exposure monitor
 * that shares the shown flag, and release tears them down. Each part is nulled or cleared after
 * its cleanup, so a repeated release skips it, and all exceptions during release are swallowed.
 */
package com.oblatix;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.oblatix.adsdk.lib.model.AdSlot;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NativeAdController {
    public NativeExpressAdHandler session;
    public AdSlot adSlot;
    public AdInfo adConfig;
    public PtgNativeExpressAd.AdInteractionListener listener;
    public ExposureMonitor monitor;
    public View adView;
    public List overlayViews;
    public List trackedViews;
    public ViewGroup container;
    /**
     * Passed to the monitor at init and read by ExposureNotifyTask when deciding whether a show is
     * reported.
     */
    public AtomicBoolean shown = new AtomicBoolean(false);

    public final void release() {
        try {
            if (this.session != null) {
                // Only an ad whose id is cached has its pending timeout task cancelled and its
                // cached key and cache entries cleared.
                if (AdSlotUtils.isCached(this.session.adId)) {
                    if (!(this.session.mainHandler == null || this.session.timeoutTask == null)) {
                        this.session.mainHandler.removeCallbacks(this.session.timeoutTask);
                    }
                    String adId = this.session.adId;
                    if (!TextUtils.isEmpty(adId)) {
                        AdSlotUtils.cachedKeys.remove(adId);
                    }
                    CacheCleaner.clear(this.session.adId);
                }
                if (this.session.adListener != null) {
                    this.session.adListener = null;
                }
                // Touch listeners on the container and on each click view are detached, so the
                // views stop dispatching touches to this session.
                if (this.session.adContainer != null) {
                    this.session.adContainer.setOnTouchListener(null);
                }
                if (!(this.session.clickViews == null || this.session.clickViews.isEmpty())) {
                    for (View view : (List<View>) this.session.clickViews) {
                        view.setOnTouchListener(null);
                    }
                }
                this.session = null;
            }
            if (this.monitor != null) {
                this.monitor.destroy();
                this.monitor = null;
            }
            if (this.listener != null) {
                this.listener = null;
            }
            if (this.trackedViews != null) {
                this.trackedViews.clear();
            }
            if (this.overlayViews != null) {
                this.overlayViews.clear();
            }
        } catch (Exception e) {
        }
    }

    public NativeAdController(Context context, AdInfo adInfo, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.adConfig = adInfo;
        this.session = new NativeExpressAdHandler(context, adInfo, adSlot);
        // isValid selects the video monitor, otherwise the plain native one; adInfo must be
        // non-null because it is dereferenced here.
        this.monitor = this.adConfig.isValid() ? new VideoExpressAdView() : new NativeExpressAdView();
        this.monitor.init(context, adInfo, this.shown);
    }
}
