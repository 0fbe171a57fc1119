/*
 * Extends OblatixAdListener with splash-only skip and countdown-end events, whose empty default
 * bodies let an implementer override only what it needs.
 */
package com.oblatix.adsdk.biz.splash

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.OblatixAdInfo
import com.oblatix.adsdk.biz.OblatixAdListener

@Keep
interface OblatixSplashAdListener : OblatixAdListener {

    /**
     * 跳过广告回调
     * @param adInfo
     */
    fun onAdSkip(adInfo: OblatixAdInfo?) {

    }

    /**
     * 倒计时结束回调
     * @param adInfo
     */
    fun onAdTimeOver(adInfo: OblatixAdInfo?) {

    }
}
