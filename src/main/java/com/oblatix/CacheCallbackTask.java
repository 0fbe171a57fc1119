/*
 * Completion callback given to the video preloader, racing a timeout task over one shared executed
 * flag. Only the side that wins compareAndSet(false, true) acts, and the other does nothing. When
 * this side wins, it removes the pending timeout, marks the ad loaded and dispatches the cached
 * notification.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频预缓存回调任务。
 * 使用 CAS executed 标志仲裁与超时任务的竞态：恰好一方执行，另一方跳过
 */
@NBSInstrumented
public final class CacheCallbackTask implements Runnable {

    public final RewardVideoLoadTask loader;
    public final AtomicBoolean executed;
    public final Runnable timeoutTask;
    public final AtomicBoolean finished;
    public final VideoData ad;
    public final PtgRewardVideoAd rewardAd;

    public CacheCallbackTask(RewardVideoLoadTask loader, AtomicBoolean executed, TimeoutFallbackTask timeoutTask,
                             AtomicBoolean finished, VideoData ad, RewardVideoAdWrapper2 rewardAd) {
        this.loader = loader;
        this.executed = executed;
        this.timeoutTask = timeoutTask;
        this.finished = finished;
        this.ad = ad;
        this.rewardAd = rewardAd;
    }

    @Override
    public void run() {
        if (executed.compareAndSet(false, true)) {
            MainThreadHandler.INSTANCE.removeCallbacks(timeoutTask);
            // finished is shared with the ad wrapper and the notifier. Once it is set, the ad is
            // neither marked loaded nor announced as cached.
            if (finished.get()) return;
            ad.loaded = true;
            loader.dispatchCached(rewardAd, finished);
        }
    }

}
