package com.dz.platform.ad.lifecycle

import com.dz.platform.ad.data.AdDataConfig
import com.dz.platform.ad.vo.SplashAdVo

/** Applies the cold and hot splash ad configs that the user info delivers. */
object AdLifecycleHelper {
    fun updateSplashAd(coldSplashAd: SplashAdVo?, hotSplashAd: SplashAdVo?) {
        AdDataConfig.coldSplashVo = coldSplashAd
        AdDataConfig.hotSplashVo = hotSplashAd
    }
}
