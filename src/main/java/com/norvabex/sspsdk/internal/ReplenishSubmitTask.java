/*
 * Callable that runs ReplenishSubmitter.submit with the stored submitter and request and returns
 * its result. If submit throws, it logs the exception and returns null, so a future from an
 * executor yields null instead of failing.
 */
package com.norvabex.sspsdk.internal;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

/**
 * 补充提交任务
 */
public final class ReplenishSubmitTask implements Callable {

    /**
     * 补充状态上报器
     */
    public final ReplenishSubmitter submitter;

    /**
     * 补充上报参数
     */
    public final ReplenishRequest request;

    public ReplenishSubmitTask(@NonNull ReplenishSubmitter submitter, @NonNull ReplenishRequest request) {
        this.submitter = submitter;
        this.request = request;
    }

    @Override
    public final Object call() {
        try {
            String key = request.key;
            return ReplenishSubmitter.submit(submitter, request);
        } catch (Exception e) {
            SdkLogger.error("ssp_water_fs", "replenish submit:", e);
            return null;
        } finally {
            String key = request.key;
        }
    }

}
