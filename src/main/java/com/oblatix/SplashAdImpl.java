/*
 * Splash ad object handed to callers: it wraps one ad's data and an adapter that renders it, and
 * reads the shared ad slot through slotContext.loader.adSlot. Showing, the interaction type and
 * loading all go through the adapter, and the ad list is attached to the adapter before showing or
 * asking for the interaction type. A caller's interaction listener is wrapped in
 * SplashInteractionProxy, which reports the first show through this object's showReported flag.
 * Bid win and loss share the bidNotified flag, so only the first of either is reported.
 */
package com.oblatix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.oblatix.adsdk.lib.interf.NativeAdvertData;
import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;
import com.oblatix.adsdk.lib.interf.PtgSplashAd;
import com.oblatix.adsdk.lib.model.VelmeRaLossReason;
import com.oblatix.adsdk.lib.model.AdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * 开机广告展示器 .
 */
public final class SplashAdImpl implements PtgSplashAd {
    public final SplashLoadTask slotContext;
    public final List adList;
    public final VideoData adInfo;
    /**
     * Starts as an AdSlotHolder built from the ad data and slot; setAdFilterAdapter only replaces
     * it with a non-null value.
     */
    public AdFilterAdapter filterAdapter;
    public String adId;
    /**
     * Set by SplashInteractionProxy.onAdShow so that the show is reported at most once per ad
     * object.
     */
    public boolean showReported;
    /**
     * Shared by notifyBidWin and notifyBidLoss: once either one has reported, later calls to both
     * do nothing.
     */
    public boolean bidNotified;
    public final SplashAdAdapter adapter;

    public SplashAdImpl(SplashLoadTask slotContext, VideoData adInfo
            , SplashAdAdapter adapter, ArrayList adList) {
        this.slotContext = slotContext;
        this.adInfo = adInfo;
        this.adapter = adapter;
        this.adList = adList;
        this.showReported = false;
        this.bidNotified = false;
        // The slot is read here, so slotContext and its loader must be non-null at construction.
        filterAdapter = new AdSlotHolder(adInfo, slotContext.loader.adSlot);
    }

    @Override
    public String getConsumer() {
        return "ptgapi";
    }

    @Override
    public NativeAdvertData getAdvertData() {
        return adapter.getAdvertData();
    }

    @Override
    public long getEcpm() {
        // The ecpm is the ad data's index field, or 0 when there is no ad data.
        return adInfo != null ? adInfo.index : 0;
    }

    @Override
    public int getInteractionType() {
        // The ad list is attached before querying the adapter, as showAd also does.
        adapter.attachAdList(adList);
        return adapter.getInteractionType();
    }

    @Override
    public void setDownloadListener(PtgAppDownloadListener listener) {
        adapter.setDownloadListener(listener);
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        // The caller's listener is wrapped so that show events are also reported; a null listener
        // is still wrapped, and the proxy then just skips forwarding.
        adapter.setSplashInteractionListener(new SplashInteractionProxy(this, listener));
    }

    @Override
    public AdFilterAdapter getAdFilterAdapter() {
        return filterAdapter;
    }

    @Override
    public void setAdFilterAdapter(AdFilterAdapter filterAdapter) {
        // A null argument is ignored and the current adapter is kept.
        if (filterAdapter != null)
            this.filterAdapter = filterAdapter;
    }

    @Override
    public boolean isReady() {
        // Ready only when ad data exists and its cache is still valid.
        return adInfo != null && adInfo.isCacheValid();
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        // If the slot already has a container, nothing is shown and an error is logged; a null
        // adContainer also shows nothing, without logging.
        if (slotContext.loader.adSlot.getContainer() != null) {
            AdLogger.error("SplashView showAd fail, slot already exists container.");
            return;
        }

        if (adContainer != null) {
            adapter.attachAdList(adList);
            adapter.showAd(adContainer);
        }
    }

    @Override
    public void showAd(ViewGroup adContainer, Activity activity) {
        if (slotContext.loader.adSlot.getContainer() != null) {
            AdLogger.error("SplashView showAd fail, slot already exists container.");
            return;
        }

        if (adContainer != null) {
            adapter.attachAdList(adList);
            adapter.showAd(adContainer, activity);
        }
    }


    @Override
    public boolean isResourceLoaded() {
        return adInfo != null && adInfo.loaded;
    }

    @Override
    public void load() {

        // With no slot container this does nothing. Otherwise the container is cleared, and if the
        // adapter's content view has no parent it is added to the fallback container, or to the
        // slot container when the fallback is missing or has no parent itself.
        if (slotContext.loader.adSlot.getContainer() != null) {
            slotContext.loader.adSlot.getContainer().removeAllViews();
            if (adapter.contentView != null) {
                if (adapter.contentView.getParent() == null) {
                    ViewGroup fallbackContainer = slotContext.loader.adSlot.getFallbackContainer();
                    if (fallbackContainer == null || fallbackContainer.getParent() == null) {
                        fallbackContainer = slotContext.loader.adSlot.getContainer();
                    }

                    if (fallbackContainer != null) {
                        fallbackContainer.addView(adapter.contentView);
                    }
                }
            }
        }
    }

    @Override
    public void preload() {
        adapter.preload();
    }

    @Override
    public String getAdId() {
        // The id is read from the slot's id info on first use and kept; it stays empty while the
        // slot has no id info.
        if (TextUtils.isEmpty(adId)) {
            AdIdInfo info = slotContext.loader.adSlot.getAdIdInfo();
            if (info != null) {
                adId = info.adId;
            }
        }

        return adId;
    }

    @Override
    public void notifyBidWin(double winPrice, double secondPrice) {
        // Reports only the first bid outcome; the win and second prices are not passed to the
        // reporter.
        if (adInfo != null && !bidNotified) {
            bidNotified = true;
            AdEventReporter reporter = AdEventReporter.getInstance();
            AdSlot adSlot = slotContext.loader.adSlot;
            reporter.reportBidWin(adInfo);
        }
    }

    @Override
    public void notifyBidLoss(VelmeRaLossReason lossReason) {
        if (adInfo != null && !bidNotified) {
            bidNotified = true;
            AdEventReporter.getInstance().reportBidLoss(adInfo, lossReason);
        }
    }

    @Override
    public void destroy() {
        // Releases the adapter's content view when one exists; nothing else is freed here.
        if (adapter.contentView != null) {
            adapter.contentView.release();
        }
    }
}
