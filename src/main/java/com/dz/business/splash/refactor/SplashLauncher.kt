/*
 * Decides how long cold start may wait for a splash ad, and starts the splash screen.
 * getColdStartTimeout picks the wait from the launch source and from privacy consent. showSplash
 * may preload an ad through the shared SplashAdVM before it creates a SplashView. If a splash is
 * already registered as showing, it finishes the callback at once instead.
 */
package com.dz.business.splash.refactor

import com.dz.business.base.BBaseMC
import com.dz.business.base.splash.SplashListener
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.component.ad.repository.SplashAdLoadRepository
import com.dz.business.splash.utils.LaunchUtil
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.data.AdDataConfig
import com.dz.platform.ad.vo.ColdStartPushAdConfig
import com.dz.platform.common.base.ui.PBaseActivity

/**
 * 启动页 SDK 外观
 */
object SplashLauncher {

    /**
     * 获取冷启动超时时间
     */
    fun getColdStartTimeout(): Long {
        // 判断是否为拉活广告位
        if (ColdStartPushAdConfig(
                LaunchUtil.getLaunchSource(),
                BBaseMC.shortcutKey
            ).isPushAd
        ) {
            val pushAdTimeOut = LaunchUtil.getPushAdTimeout()
            LogUtil.loge("splash_ad_tag", "冷开屏拉活广告位，最大等待时间：$pushAdTimeOut ms")
            return pushAdTimeOut
        }
        // Without privacy consent, a fixed 2000 ms is used instead of the configured splash
        // timeout.
        val mainAdTimeout = if (
            SplashProtocolStore.isPrivacyAgreed()
        ) {
            AdDataConfig.getSplashAdTimeout(false)
        } else {
            2000L
        }

        LogUtil.logd("splash_ad_tag", "冷开屏正常启动，最大等待时间：$mainAdTimeout ms")
        return mainAdTimeout
    }
    fun showSplash(
        activity: PBaseActivity,
        callback: SplashListener
    ) {
        // Passing updateState = false makes loadSplashAd skip its container check, so the ad can
        // load before SplashView supplies a container; on success the ad is held until loadAd
        // runs.
        if (!CommInfoUtil.isAdDisabled() && SplashProtocolStore.isPrivacyAgreed()) {
            // 提前加载广告
            SplashAdLoadRepository.getAdViewModel()?.loadSplashAd(
                where = "PreloadSplashAD",
                updateState = false
            )
        }
        LogUtil.logd("SplashView", "SplashManager -> show")
        // 如果已经执行过展示启动页动画 走原之前逻辑
        if (
            SplashComponentRegistry.isShowing()
        ) {
            LogUtil.logd("SplashView", "SplashView is already showing,ignore ")
            callback.onShow()
            SplashComponentRegistry.setShowing(false)
            callback.onDismiss()
            return
        }
        SplashView(activity).apply {
            show(activity, callback)
        }
    }

}
