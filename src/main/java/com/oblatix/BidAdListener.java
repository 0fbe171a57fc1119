/*
 * Wraps a caller's native express ad listener so that a bid-based ad load updates slot state and
 * fires tracking reports before the caller hears of it. On load, it fills a missing bid token from
 * the slot's config and passes the ad's filter adapter to VelmeRaHelper.handleAdLoad. It then
 * copies impression and click URLs into the action params, reports bid success and bid selection,
 * and hands the delegate an AdHolder wrapper. On error, it records the error, reports it unless
 * the code is 10001, and forwards it.
 */
package com.oblatix;

import android.text.TextUtils;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;
import com.oblatix.adsdk.lib.provider.PtgAdNative;

public final class BidAdListener implements PtgAdNative.NativeExpressAdListener {

    public final PtgAdNative.NativeExpressAdListener delegate;
    public final AdIdInfo slotState;
    public final VelmeRaHelper adLoader;
    public final AdConfig bidInfo;
    public final AdSlot adSlot;

    public BidAdListener(VelmeRaHelper helper, AdIdInfo info, final AdConfig resp,
                         PtgAdNative.NativeExpressAdListener listener, final AdSlot slot) {
        adLoader = helper;
        slotState = info;
        bidInfo = resp;
        delegate = listener;
        adSlot = slot;
    }

    @Override public void onNativeExpressAdLoad(final PtgNativeExpressAd ad) {
        AdIdInfo info = slotState;
        AdSlot adSlot = this.adSlot;
        // The token is filled only while still empty, so a token already on the slot state is
        // never overwritten, and without a slot there is no config to copy from.
        if (TextUtils.isEmpty(info.bidToken) && adSlot != null) {
            AdConfig adResponse = adSlot.getAdConfig();
            if (adResponse != null) {
                info.bidToken = adResponse.getBidId();
                ActionParams actionParams = info.actionParams;
                if (actionParams != null) {
                    // Keeps the action params' slot id in step with the bid token just copied.
                    actionParams.setSlotId(info.bidToken);
                }
            }
        }
        VelmeRaHelper.handleAdLoad(adLoader, ad.getAdFilterAdapter(), slotState);
        slotState.actionParams.setImpressionUrls(this.bidInfo.impressionUrls);
        slotState.actionParams.setClickUrls(this.bidInfo.clickUrls);
        slotState.state = 0;
        slotState.actionParams.setMode(0);

        // 列表为空时退回到单个地址
        AdEventReporter successReporter = AdEventReporter.getInstance();
        AdConfig successConfig = this.bidInfo;
        // An empty success list falls back to the single success URL, which is appended to the
        // shared config's list, so later loads with this config find it non-empty and skip this
        // step.
        if (successConfig.bidSuccessUrls.isEmpty()) {
            String url = successConfig.bidSuccessUrl;
            if (!TextUtils.isEmpty(url)) {
                successConfig.bidSuccessUrls.add(url);
            }
        }
        successReporter.report(successConfig.bidSuccessUrls, "inAppBidSuc", this.slotState);

        AdEventReporter selReporter = AdEventReporter.getInstance();
        AdConfig selConfig = this.bidInfo;
        if (selConfig.bidSelUrls.isEmpty()) {
            String url = selConfig.bidSelUrl;
            if (!TextUtils.isEmpty(url)) {
                selConfig.bidSelUrls.add(url);
            }
        }
        selReporter.report(selConfig.bidSelUrls, "bidSel", this.slotState);

        AdHolder holder = new AdHolder(ad, this.adSlot, slotState);
        // The holder gets the default interaction listener before the delegate sees it.
        holder.setExpressInteractionListener(DefaultExpressInteractionListener.listener);
        delegate.onNativeExpressAdLoad(holder);
    }

    @Override public void onError(AdError error) {
        slotState.setError(error);
        slotState.actionParams.setStatus(0);
        // Code 10001 skips the error report but is still recorded and forwarded.
        if (error.getErrorCode() != 10001) {
            AdEventReporter.getInstance().report(bidInfo.getSlotId(), "inAppErr", slotState);
        }
        delegate.onError(error);
    }
}
