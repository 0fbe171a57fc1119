/*
 * Timeout fallback for showing an ad: it logs the engine state and ends an ad still pending,
 * meaning not exposed, closed or stopped while the engine is valid.
 */
package com.oblatix.adsdk.biz.core

import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog

/**
 * 曝光超时兜底监听
 */
internal class MonitorTotalTimeoutCallback(private val engine: OblatixAdEngine) :
    (Long) -> Unit {
    override fun invoke(it: Long) {
        adLog(
            "OblatixAdEngine, show timeout " +
                    "isAdExpose:${engine.isAdExpose}, isAdClose:${engine.isAdClose}, isAdStop:${engine.isAdStop}, valid:${engine.valid}"
        )
        if (!engine.isAdExpose && !engine.isAdClose && !engine.isAdStop && engine.valid) {
            val info: AdvertisementInfo? = engine.advertisementInfo
            if (info != null) {
                engine.onAdRenderFail(info, 19, "广告曝光超时")
            } else {
                // With no ad info there is nothing to fail, so the splash is closed instead.
                engine.onSplashAdClose(true)
            }
        }
    }

}
