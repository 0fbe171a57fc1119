/*
 * Wraps a caller's reward video listener so each load result is recorded into the shared request
 * state and reported before being passed on. A successful load fills a missing slot id from the
 * slot config, applies the bid through VelmeRaHelper, copies click URLs and start time, and
 * reports "inAppBidSuc" and "bidSel", adding the single-URL fallback to each list when that list
 * is empty. The ad is then wrapped in a RewardVideoAdWrapper, which is kept so the later cached
 * callback can hand the caller the same wrapper. Errors are stored, reported as "inAppErr" unless
 * the code is 10001, and forwarded unchanged.
 */
package com.oblatix;

import android.text.TextUtils;

import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;
import com.oblatix.adsdk.lib.provider.PtgAdNative;

/**
 * AdLoadListener adapter for reward video ad load callbacks.
 */
public final class RewardVideoAdLoadListener implements PtgAdNative.RewardVideoAdListener {
    public final VelmeRaHelper bidHelper;
    public final AdIdInfo requestState;
    public final AdConfig bidInfo;
    public final PtgAdNative.RewardVideoAdListener listener;
    public final AdSlot adSlot;
    /**
     * Null until onRewardVideoAdLoad runs; read by onRewardVideoCached to pass the caller the same
     * object it got on load.
     */
    public RewardVideoAdWrapper rewardVideoAd;

    public RewardVideoAdLoadListener(VelmeRaHelper bidHelper, AdIdInfo requestState,
                                     AdConfig bidInfo, PtgAdNative.RewardVideoAdListener listener,
                                     AdSlot adSlot) {
        this.bidHelper = bidHelper;
        this.requestState = requestState;
        this.bidInfo = bidInfo;
        this.listener = listener;
        this.adSlot = adSlot;
    }

    @Override
    public void onRewardVideoAdLoad(PtgRewardVideoAd ad) {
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
        // Runs after the slot id fallback, so requestState already holds the slot id here.
        VelmeRaHelper.applyBid(bidHelper, ad.getAdFilterAdapter(), requestState);
        // actionParams is dereferenced without a null check from here on, so it must already be
        // set.
        requestState.actionParams.setClickUrls(bidInfo.clickUrls);
        requestState.actionParams.setStartTime(bidInfo.startTime);
        requestState.status = 0;
        requestState.actionParams.setPriority(0);
        // The fallback URL is added to bidInfo's own list, so it persists for later loads with the
        // same config.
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
        // Stored in the field before the caller is notified, so a cached callback arriving
        // afterwards finds it.
        rewardVideoAd = new RewardVideoAdWrapper(ad, adSlot, requestState);
        listener.onRewardVideoAdLoad(rewardVideoAd);
    }

    @Override
    public void onRewardVideoCached(PtgRewardVideoAd ad) {
        // If caching is reported before any load callback, the field is still null and the raw SDK
        // ad is passed instead.
        listener.onRewardVideoCached(rewardVideoAd != null ? rewardVideoAd : ad);
    }

    @Override
    public void onError(AdError error) {
        requestState.setError(error);
        requestState.actionParams.setStatus(0);
        // Code 10001, which SplashLoadTask raises when the response holds no ads, is forwarded but
        // not reported.
        if (error.getErrorCode() != 10001) {
            AdEventReporter.getInstance().report(bidInfo.getSlotKey(), "inAppErr", requestState);
        }
        listener.onError(error);
    }
}
