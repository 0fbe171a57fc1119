/*
 * Runs one reward-video load when onComplete is called. It stamps the slot with device info,
 * request time and a traffic value, and requests bids through the registry. It then copies the
 * first bid's source and code id into the slot with ad type 100. The load goes to the platform's
 * PtgAdNative or the default one. Platform errors pass through RewardVideoAdListenerWrapper for
 * reporting, and local exceptions are turned into error 10011.
 */
package com.oblatix.adsdk.lib.provider;

import android.content.Context;

import com.oblatix.AdLogger;
import com.oblatix.AdConfig;
import com.oblatix.BidResult;
import com.oblatix.Callback2;
import com.oblatix.DeviceInfoCollector;
import com.oblatix.RewardVideoAdDispatcher;
import com.oblatix.StringBuilderFactory;
import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.model.AdSlot;

import java.util.ArrayList;

/**
 * 激励广告加载任务
 */
public final class RewardVideoAdLoadTask implements Callback2 {
    public final Context context;
    public final AdSlot slot;
    public final PtgAdNative.RewardVideoAdListener listener;
    public final ProviderRegistry provider;

    public RewardVideoAdLoadTask(ProviderRegistry provider, AdSlot slot, PtgAdNative.RewardVideoAdListener listener, Context context) {
        this.provider = provider;
        this.slot = slot;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onComplete() {
        if (slot != null) {
            slot.setDeviceInfo(DeviceInfoCollector.getDeviceInfo());
            // Only a zero or negative request time is overwritten with the current clock.
            if (slot.getRequestTime() <= 0L) {
                slot.setRequestTime(System.currentTimeMillis());
            }
            // Draws 0 to 99. A draw of 0 can be replaced on a later call, because the check is <=
            // 0.
            if (slot.getTrafficRandom() <= 0) {
                slot.setTrafficRandom(ProviderRegistry.random.nextInt(100));
            }
        }

        RewardVideoAdDispatcher wrapper = new RewardVideoAdDispatcher(listener);
        BidResult bids = ProviderRegistry.requestBid(provider, slot, wrapper);
        // A null bid result stops the task here without any listener call from this method.
        if (bids == null) {
            return;
        }

        try {
            ArrayList sources = bids.bids;
            slot.prepare();
            // The first bid wins. An empty list throws and ends up as error 10011.
            slot.setAdSource((AdConfig) sources.get(0));
            slot.setCodeID(slot.getAdSource().getCodeId());
            slot.setAdType(100);
            // Any timeout below 500 ms, such as 0, becomes 3500.
            if (slot.getTimeoutMs() < 500L) {
                slot.setTimeoutMs(3500);
            }
            AdConfig source = slot.getAdSource();
            PtgAdNative adNative;
            // 未注册的平台使用默认实现
            if (source == null) {
                adNative = ProviderRegistry.defaultAdNative;
            } else {
                // Selects the loader by platform, falling back to the default when none is
                // registered.
                adNative = (PtgAdNative) provider.adNatives.get(source.platform);
                if (adNative == null) {
                    adNative = ProviderRegistry.defaultAdNative;
                }
            }
            adNative.loadRewardVideoAd(context, slot.forSource(source), new RewardVideoAdListenerWrapper(wrapper, slot));
        } catch (Exception e) {
            AdLogger.error(StringBuilderFactory.create("loadRewardVideoAd 失败，").append(e.getMessage()).toString());
            wrapper.onError(new AdErrorImpl(10011,
                    StringBuilderFactory.create("loadRewardVideoAd 失败，").append(e.getMessage()).toString(), null));
        }
    }

}
