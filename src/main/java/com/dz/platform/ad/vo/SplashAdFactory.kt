/*
 * Builds a splash ad value from an ad ID and a push type.
 */
package com.dz.platform.ad.vo

fun createSplashAd(adId: String, userPushType: String): SplashAdVo {
    return SplashAdVo(userPushType = userPushType,
        adConfExt = SplashAdConfExt(adId, null, null, 3000, 0L))
}

object SplashAdFactory {
    /**
     * The full package name keeps the call from resolving to this same member and recursing.
     */
    fun createSplashAd(adId: String, userPushType: String): SplashAdVo =
        com.dz.platform.ad.vo.createSplashAd(adId, userPushType)
}
