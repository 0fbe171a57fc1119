/*
 * Fallback posted with a 5-second delay that acts only if it wins the shared executed flag before
 * the preload callback does. When it wins, it drops the preload task for the ad's cache id from
 * VideoPreloadManager, flagging it cancelled if it is still running. It then dispatches the cached
 * notification anyway, so the listener hears onRewardVideoCached whether or not the media finished
 * loading.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 超时回退任务。
 * <p>
 * 当预加载超过 5 秒未完成时执行的超时任务
 */
@NBSInstrumented
public final class TimeoutFallbackTask implements Runnable {

    public final RewardVideoLoadTask loader;
    public final AtomicBoolean executed;
    public final String cacheKey;
    public final AtomicBoolean finished;
    public final VideoData ad;
    public final PtgRewardVideoAd rewardAd;

    public TimeoutFallbackTask(RewardVideoLoadTask loader, AtomicBoolean executed, String cacheKey,
                               AtomicBoolean finished, VideoData ad, RewardVideoAdWrapper2 rewardAd) {
        this.loader = loader;
        this.executed = executed;
        this.cacheKey = cacheKey;
        this.finished = finished;
        this.ad = ad;
        this.rewardAd = rewardAd;
    }

    @Override
    public void run() {
        if (executed.compareAndSet(false, true)) {
            try {
                VideoPreloadManager manager = VideoPreloadManager.getInstance(loader.callback.context);
                // The manager's tasks map is keyed by CacheKeyUtil.toKey of the cache id rather
                // than the raw id, so both the lookup and the remove use the converted key.
                String key = CacheKeyUtil.toKey(cacheKey);
                PreloadTask task = (PreloadTask) manager.tasks.get(key);
                if (task != null) {
                    // 正在进行的预加载标记为取消
                    if (task.running) {
                        task.cancelled = true;
                    }
                    manager.tasks.remove(key);
                }
            } catch (Throwable ignored) {
            }
            if (finished.get()) return;
            try {
                // loaded is set only if the media turned out to be preloaded after all. Otherwise
                // the ad is still announced as cached, with loaded left unchanged.
                if (VideoPreloadManager.getInstance(loader.callback.context).isPreloaded(cacheKey)) {
                    ad.loaded = true;
                }
            } catch (Throwable ignored) {
            }
            loader.dispatchCached(rewardAd, finished);
        }
    }

}
