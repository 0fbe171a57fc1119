/*
 * Wraps a caller's splash listener so that each load result, error or timeout is recorded in the
 * shared request state and reported before being passed on. A successful load fills a missing slot
 * id from the slot config, applies the bid via VelmeRaHelper, copies click URLs and start time,
 * and reports "inAppBidSuc" and "bidSel". The splash ad reaches the caller inside a
 * SplashAdWrapper that starts with an empty interaction listener. Errors are reported as
 * "inAppErr" except code 10001; timeouts are always reported, as code 10004.
 */
package com.oblatix;

import android.text.TextUtils;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.interf.PtgSplashAd;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;
import com.oblatix.adsdk.lib.provider.PtgAdNative;

public final class SplashAdLoadListener implements PtgAdNative.SplashAdListener {
    public final VelmeRaHelper bidHelper;
    public final AdIdInfo requestState;
    public final AdConfig bidInfo;
    public final PtgAdNative.SplashAdListener listener;
    public final AdSlot adSlot;

    public SplashAdLoadListener(VelmeRaHelper bidHelper, AdIdInfo requestState,
                                AdConfig bidInfo, PtgAdNative.SplashAdListener listener, AdSlot adSlot) {
        this.bidHelper = bidHelper;
        this.requestState = requestState;
        this.bidInfo = bidInfo;
        this.listener = listener;
        this.adSlot = adSlot;
    }

    @Override
    public void onSplashAdLoad(PtgSplashAd splashAd) {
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
        // Called after the slot id fallback, so requestState carries the slot id by now.
        VelmeRaHelper.applyBid(bidHelper, splashAd.getAdFilterAdapter(), requestState);
        // From here actionParams is used without the null check applied above, so it must be
        // non-null.
        requestState.actionParams.setClickUrls(bidInfo.clickUrls);
        requestState.actionParams.setStartTime(bidInfo.startTime);
        requestState.status = 0;
        requestState.actionParams.setPriority(0);
        // An empty list gets the single inAppBidUrl, if any; the list is bidInfo's own, so the
        // addition stays for later loads.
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
        SplashAdWrapper wrapper = new SplashAdWrapper(splashAd, adSlot, requestState);
        // A new no-op listener per wrapper, so the wrapper starts with an interaction listener
        // already set.
        wrapper.setSplashInteractionListener(new EmptySplashInteractionListener());
        listener.onSplashAdLoad(wrapper);
    }

    @Override
    public void onError(AdError error) {
        requestState.setError(error);
        requestState.actionParams.setStatus(0);
        // 10001 is SplashLoadTask's "no ad" code; it is forwarded without an "inAppErr" report.
        if (error.getErrorCode() != 10001) {
            AdEventReporter.getInstance().report(bidInfo.getSlotKey(), "inAppErr", requestState);
        }
        listener.onError(error);
    }

    @Override
    public void onTimeout() {
        // Unlike onError, a timeout is built here as code 10004 and always reported, with no code
        // filter.
        requestState.setError(new AdErrorImpl(10004, "advert time out", null));
        requestState.actionParams.setStatus(0);
        AdEventReporter.getInstance().report(bidInfo.getSlotKey(), "inAppErr", requestState);
        listener.onTimeout();
    }
}
