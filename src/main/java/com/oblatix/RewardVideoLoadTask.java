/*
 * Turns one ad response into a reward video ad and carries it through to the cached callback. Run
 * builds a wrapper from the first VideoData and reports it with onRewardVideoAdLoad. It then
 * preloads the ad's display title with a 5-second timeout. The preload callback, the timeout and a
 * failure to start preloading all compete on one executed flag, and the winner calls
 * dispatchCached. A finished flag, also given to the wrapper, stops the cached notification once
 * it is set.
 */
package com.oblatix;

import android.os.Looper;
import android.text.TextUtils;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;
import com.oblatix.adsdk.lib.provider.PtgAdNative;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单个激励视频加载任务
 * 处理广告解析、预缓存请求和回调分发
 */
@NBSInstrumented
public final class RewardVideoLoadTask implements Runnable {

    public final RewardVideoLoadCallback callback;
    public final AdResponse response;

    public RewardVideoLoadTask(RewardVideoLoadCallback callback, AdResponse response) {
        this.callback = callback;
        this.response = response;
    }

    /**
     * Delivers onRewardVideoCached inline when already on the main looper and otherwise posts it.
     * The notifier checks the cancelled flag itself when it runs.
     */
    public final void dispatchCached(PtgRewardVideoAd ad, AtomicBoolean cancelled) {
        final RewardVideoCachedNotifier task = new RewardVideoCachedNotifier(this, ad, cancelled);
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            task.run();
        } else {
            MainThreadHandler.INSTANCE.post(task);
        }
    }

    @Override
    public void run() {
        List<VideoData> adArray = response != null ? response.videoAdArray : null;
        // A null response, a null list and an empty list all end here with error 10001 and no ad.
        if (adArray == null || adArray.isEmpty()) {
            final PtgAdNative.RewardVideoAdListener listener = callback.state.listener;
            if (listener != null) {
                listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            }
            return;
        }
        // Only the first ad is used; any later entries in the list are ignored.
        final VideoData ad = adArray.get(0);
        final AtomicBoolean finished = new AtomicBoolean(false);
        RewardVideoAdWrapper2 rewardAd = null;
        // Any exception in this block reports error 10001 and leaves rewardAd null, which skips
        // the whole preload stage below.
        try {
            callback.slot.setCreativeId(ad.index);
            long l = ad.index;
            try {
                // An encryption failure does not abort the load; adCode falls back to an empty
                // string instead.
                ad.adCode = AdCrypto.encrypt(String.valueOf(l), LookupKeys.getKey());
            } catch (Exception ex) {
                ad.adCode = "";
            }
            final AdConfig slotCtrl = callback.slot.getSlotCtrl();
            if (slotCtrl != null) {
                slotCtrl.title = ad.title;
            }
            // The wrapper's identifier is this ad object's hashCode written as a decimal string.
            String adHash = String.valueOf(ad.hashCode());
            rewardAd = new RewardVideoAdWrapper2(this, ad, adHash, finished);
            PtgAdNative.RewardVideoAdListener listener = callback.state.listener;
            if (listener != null) {
                listener.onRewardVideoAdLoad(rewardAd);
            }
        } catch (Exception ex) {
            final PtgAdNative.RewardVideoAdListener listener = callback.state.listener;
            if (listener != null) {
                listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            }
            rewardAd = null;
        }
        if (rewardAd != null && ad != null) {
            // Preloading needs a context, a valid ad and a non-empty display title, which also
            // serves as the cache id. Without them, the ad is announced as cached at once unless
            // finished is already set.
            if (callback.context != null && ad.isValid() && !TextUtils.isEmpty(ad.getDisplayTitle())) {
                final String cacheId = ad.getDisplayTitle();
                final AtomicBoolean executed = new AtomicBoolean(false);
                final TimeoutFallbackTask timeoutTask = new TimeoutFallbackTask(this, executed, cacheId, finished, ad, rewardAd);
                // The timeout is posted before preload starts, so it is already pending even if
                // the preload callback fires synchronously and has to remove it.
                MainThreadHandler.INSTANCE.postDelayed(timeoutTask, 5000);
                try {
                    final CacheCallbackTask callbackTask = new CacheCallbackTask(this, executed, timeoutTask, finished, ad, rewardAd);
                    VideoPreloadManager.getInstance(callback.context).preload(cacheId, callbackTask);
                } catch (Throwable t) {
                    // If starting the preload throws, this path joins the same executed race as
                    // the callback and the timeout. It cancels the timeout and dispatches
                    // directly.
                    if (executed.compareAndSet(false, true)) {
                        MainThreadHandler.INSTANCE.removeCallbacks(timeoutTask);
                        if (!finished.get()) {
                            ad.loaded = true;
                            dispatchCached(rewardAd, finished);
                        }
                    }
                }
            } else if (!finished.get()) {
                ad.loaded = true;
                dispatchCached(rewardAd, finished);
            }
        }
    }

}
