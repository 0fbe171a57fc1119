/*
 * Keeps home-screen flags and cached feed data in a key-value store; each property reads and
 * writes its own key through delegate, falling back to the default given beside it.
 */
package com.dz.business.home.data

import com.dz.foundation.base.data.kv.KvStore2

object HomeKv : KvStore2 {
    override fun storeName(): String {
        return "com.dz.business.home.data.HomeKV"
    }

    var tencentVideoConfig by delegate("tencentVideoConfig", "")
    var homeTab by delegate("homeTab", 5)
    var hasShowVideoStreamingRedPoint by delegate("hasShowVideoStreamingRedPoint", false)
    var videoMix by delegate("videoMix", 0)
    var needVideoClass by delegate("needVideoClass", 0)
    var hasShowVideoMixBubble by delegate("hasShowVideoMixBubble", false)
    /**
     * Both cache entries default to an empty string, so a reader sees empty until something has
     * been stored.
     */
    var recommendResponse by delegate("recommendResponse", "")
    var recommendCachedVideos by delegate("recommendCachedVideos", "")
}
