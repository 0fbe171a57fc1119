/*
 * Wraps a caller's native express listener so that each load result is first written into the
 * request state and reported before being passed on. On success it fills in a missing slot id from
 * the slot config, applies the bid through VelmeRaHelper, copies click URLs and start time from
 * the bid config, and sends "inAppBidSuc" and "bidSel" events. The loaded ad then reaches the
 * caller inside an AdHolder with a default interaction listener. On failure it stores the error
 * and reports "inAppErr" unless the code is 10001, then forwards the same error. requestState and
 * bidInfo are changed in place, so anything else holding them sees the changes.
 */
package com.oblatix;

import android.text.TextUtils;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;
import com.oblatix.adsdk.lib.provider.PtgAdNative;

/**
 * AdLoadListener adapter for native express ad load callbacks.
 */
public final class NativeExpressAdLoadListener implements PtgAdNative.NativeExpressAdListener {
    /**
     * Passed with the SDK ad's filter adapter to VelmeRaHelper.applyBid on each successful load.
     */
    public final VelmeRaHelper bidHelper;
    /**
     * Shared request record; both callbacks write its status, error and actionParams.
     */
    public final AdIdInfo requestState;
    /**
     * Supplies click URLs, start time and the report URLs; its URL lists can be filled in by this
     * class.
     */
    public final AdConfig bidInfo;
    public final PtgAdNative.NativeExpressAdListener listener;
    public final AdSlot adSlot;

    public NativeExpressAdLoadListener(VelmeRaHelper bidHelper, AdIdInfo requestState,
                                       AdConfig bidInfo, PtgAdNative.NativeExpressAdListener listener, AdSlot adSlot) {
        this.bidHelper = bidHelper;
        this.requestState = requestState;
        this.bidInfo = bidInfo;
        this.listener = listener;
        this.adSlot = adSlot;
    }

    @Override
    public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
        // 请求状态里还没有广告位 id 时，从广告位配置取
        if (TextUtils.isEmpty(requestState.slotId) && adSlot != null) {
            AdConfig slotConfig = adSlot.getAdConfig();
            if (slotConfig != null) {
                String slotId = requestState.slotId = slotConfig.getSlotId();
                if (requestState.actionParams != null) {
                    requestState.actionParams.setSlotId(slotId);
                }
            }
        }
        // Runs after the slot id fallback above, so requestState already carries the slot id when
        // it is passed here.
        VelmeRaHelper.applyBid(bidHelper, ad.getAdFilterAdapter(), requestState);
        // These lines dereference actionParams without the null check used above, so actionParams
        // must be non-null by this point.
        requestState.actionParams.setClickUrls(bidInfo.clickUrls);
        requestState.actionParams.setStartTime(bidInfo.startTime);
        requestState.status = 0;
        requestState.actionParams.setPriority(0);
        // If the list is empty, the single inAppBidUrl is added, when non-empty; since the list
        // lives in bidInfo, a later load through the same config finds it filled and skips this
        // step.
        if (bidInfo.inAppBidUrls.isEmpty()) {
            String url = bidInfo.inAppBidUrl;
            if (!TextUtils.isEmpty(url)) {
                bidInfo.inAppBidUrls.add(url);
            }
        }
        AdEventReporter.getInstance().report(bidInfo.inAppBidUrls, "inAppBidSuc", requestState);
        if (bidInfo.bidSelUrls.isEmpty()) {
            String url = bidInfo.bidSelUrl;
            if (!TextUtils.isEmpty(url)) {
                bidInfo.bidSelUrls.add(url);
            }
        }
        AdEventReporter.getInstance().report(bidInfo.bidSelUrls, "bidSel", requestState);
        // The caller receives this wrapper, not the raw SDK ad.
        AdHolder wrapper = new AdHolder(ad, adSlot, requestState);
        wrapper.setExpressInteractionListener(DefaultExpressInteractionListener.INSTANCE);
        listener.onNativeExpressAdLoad(wrapper);
    }

    @Override
    public void onError(AdError error) {
        requestState.setError(error);
        requestState.actionParams.setStatus(0);
        // 10001 is the code SplashLoadTask uses when no ad came back; such errors are still
        // forwarded but not reported.
        if (error.getErrorCode() != 10001) {
            AdEventReporter.getInstance().report(bidInfo.getSlotKey(), "inAppErr", requestState);
        }
        listener.onError(error);
    }
}
