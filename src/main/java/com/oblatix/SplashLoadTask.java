/*
 * Turns a splash AdResponse into a shown splash ad, run on the main thread by SplashAdLoader. It
 * copies the response's ads, fails with code 10001 when there are none, and otherwise prepares the
 * first ad: sets the slot index, builds an ad code, writes the title back to the slot config and
 * binds it to a new SplashAdAdapter. The ad is then handed to the listener as a SplashAdImpl and,
 * if the slot's container is attached to a parent, impressions are reported and the adapter's view
 * replaces the container's contents. Any exception along the way also ends in the 10001 error.
 */
package com.oblatix;

import android.view.ViewGroup;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.model.AdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告加载结果在主线程处理
 */
public final class SplashLoadTask implements Runnable {
    public final SplashAdLoader loader;
    public final AdResponse response;

    public SplashLoadTask(SplashAdLoader loader, AdResponse response) {
        this.loader = loader;
        this.response = response;
    }

    @Override
    public final void run() {
        // A copy, so later use is not tied to response.ads; a null response or null or empty ad
        // list leaves it empty.
        List<VideoData> videoList = new ArrayList();
        if (response != null
            // response list
            && response.ads != null
            && !response.ads.isEmpty()) {
            videoList.addAll(response.ads);
        }
        // No ads available
        if (videoList.isEmpty()) {
            if (loader.listener != null) {
                loader.listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            }
            return;
        }
        // Only the first ad is used; the full list still goes to SplashAdImpl and to impression
        // reporting.
        VideoData advertInfo = videoList.get(0);
        try {
            loader.adSlot.setIndex(advertInfo.index);
            long index = advertInfo.index;
            try {
                // If building the ad code fails, the ad gets an empty code rather than aborting
                // the load.
                advertInfo.adCode = AdCodeUtil.creatAdCodeStr(String.valueOf(index), AdCodeKey.get());
            } catch (Exception e) {
                advertInfo.adCode = "";
            }
            // 把广告标题写回配置
            AdConfig bidInfo = loader.adSlot.getAdConfig();
            if (bidInfo != null) {
                bidInfo.title = advertInfo.title;
            }
            // 关键在 SplashAdAdapter
            SplashAdAdapter adAdapter = new SplashAdAdapter(loader.context, loader.listener);
            adAdapter.advertInfo = advertInfo;
            // contentView may be null, so each setter on it is guarded; addView below receives it
            // unguarded.
            if (adAdapter.contentView != null) {
                adAdapter.contentView.setAdvertInfo(advertInfo);
            }
            AdSlot slot = adAdapter.adSlot = loader.adSlot;
            if (adAdapter.contentView != null) {
                adAdapter.contentView.setAdSlot(slot);
            }

            SplashAdImpl ad = new SplashAdImpl(this, advertInfo, adAdapter, videoList);
            if (loader.listener != null) {
                //关键回调！
                loader.listener.onSplashAdLoad(ad);
            }
            AdSlot adSlot = loader.adSlot;
            // Impressions are reported and the view placed only when a container is set and
            // already has a parent; otherwise the listener alone gets the ad.
            if (adSlot.getSplashContainer() != null) {
                ViewGroup splashContainer = adSlot.getSplashContainer();
                if (splashContainer.getParent() != null) {
                    adAdapter.reportImpressions(videoList);
                    splashContainer.removeAllViews();
                    splashContainer.addView(adAdapter.contentView);
                }
            }
        } catch (Exception e) {
            if (loader.listener != null) {
                loader.listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            }
        }
    }
}
