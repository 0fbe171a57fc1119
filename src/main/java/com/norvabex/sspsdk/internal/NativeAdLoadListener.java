/*
 * Collects the outcome of one native ad load among several parallel loads that share a result
 * list, a remaining-load counter and a timeout executor. A listener acts only once, on whichever
 * of its load or error callbacks arrives first, guarded by the completion flag passed in. It then
 * decrements the shared counter. The listener that brings the counter to zero shuts down the
 * timeout executor and hands the accumulated list to the callback. Every outcome is also reported
 * with its elapsed time since startTime.
 */
package com.norvabex.sspsdk.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.ssp.taskpage.TaskDataListener;
import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiNativeAd;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 信息流广告请求结果监听器
 */
public final class NativeAdLoadListener implements QiClient.NativeAdListener {

    /**
     * 请求参数
     */
    public final AdData requestParams;

    /**
     * 回调状态标识
     */
    public final AtomicBoolean completed;

    /**
     * 成功广告结果列表
     */
    public final List results;

    /**
     * 剩余请求数量
     */
    public final AtomicInteger remaining;

    /**
     * 超时任务执行器
     */
    public final ScheduledExecutorService timeoutExecutor;

    /**
     * 请求结果回调
     */
    public final TaskDataListener callback;

    /**
     * 开始请求的系统启动时间
     */
    public final long startTime;


    public NativeAdLoadListener(@NonNull AdData requestParams, @NonNull AtomicBoolean completed,
                                @NonNull List results, @NonNull AtomicInteger remaining,
                                @NonNull ScheduledExecutorService timeoutExecutor,
                                @NonNull TaskDataListener callback, long startTime) {
        this.requestParams = requestParams;
        this.completed = completed;
        this.results = results;
        this.remaining = remaining;
        this.timeoutExecutor = timeoutExecutor;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public final void onNativeAdLoad(@NonNull List qiNativeAds) {
        // compareAndSet lets only the first callback through, so a late error after a load (or the
        // reverse) cannot decrement the shared counter a second time.
        if (completed.compareAndSet(false, true)) {
            QiNativeAd nativeAd = (QiNativeAd) qiNativeAds.get(0);
            // Only successes add an entry, so the list given to the callback holds successful
            // loads alone.
            results.add(new AdResultItem(requestParams));
            // A null code marks this as a success in onLoadResult.
            onLoadResult(null, "");
        }
    }

    @Override
    public final void onError(int code, @NonNull String message) {
        if (completed.compareAndSet(false, true)) {
            onLoadResult(code, message);
        }
    }

    /**
     * 请求回调处理
     *
     * @param code    错误码
     * @param message 错误信息
     */
    public final void onLoadResult(Integer code,
                                   @NonNull String message) {
        // 使用剩余请求数量判断是否将要返回
        if (remaining.decrementAndGet() == 0) {
            // 结束超时任务线程并返回结果
            timeoutExecutor.shutdownNow();
            // The callback fires before this listener's own result is reported. For example, with
            // three loads the counter goes 3→2→1→0, and only the listener making the third
            // decrement delivers the list.
            callback.onResult(results);
        }

        // Elapsed time uses elapsedRealtime, so startTime must come from the same clock.
        if (code == null) {
            // 加载成功
            GlobalCacheManager.getInstance().reportLoadResult(this.requestParams,
                    SystemClock.elapsedRealtime() - startTime, "", 0, true);
        } else {
            // 加载失败
            GlobalCacheManager.getInstance().reportLoadResult(this.requestParams,
                    SystemClock.elapsedRealtime() - startTime, message, code, false);
        }
    }

}
