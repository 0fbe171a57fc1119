/*
 * Keeps the short-video tab config in memory and in HomeKv. videoConfig starts from defaults read
 * from HomeKv, and cachedVideo is parsed from the stored JSON on first read. updateVideoConfig
 * rewrites all of them and posts the new value on shortVideoEvent.
 */
package com.dz.business.home.utils

import com.dz.business.base.data.bean.SCVideoVo
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.utils.JsonUtil
import com.dz.business.home.data.HomeKv
import com.dz.foundation.base.utils.LogUtil

object ShortVideoConfigUtil {
    private var videoConfig: SCVideoVo? = SCVideoVo(
            null, null, null, null, null,
            HomeKv.needVideoClass, 0, 2, 0,
            null, null,
            HomeKv.videoMix, 0
    )

    // 缓存的短视频Tab配置
    private var cachedVideo: SCVideoVo? = null

    // 获取有效的短视频Tab配置
    fun getValidVideo(): SCVideoVo? {
        // Parses only when nothing is cached. Empty stored JSON, or a null parse result, becomes
        // SCVideoVo(null, null), which then fails the validity check below.
        if (cachedVideo == null) {
            val json = HomeKv.tencentVideoConfig
            cachedVideo = json.takeIf { it.isNotEmpty() }?.let { JsonUtil.fromJson(it, SCVideoVo::class.java) }
                ?: SCVideoVo(null, null)
        }

        // 检查是否有有效数据
        val tabVo = cachedVideo
        // Valid only with a non-empty tabName and a non-null tabRank. Otherwise callers get null,
        // while the cache stays filled.
        return if (tabVo?.tabName.isNullOrEmpty() || tabVo?.tabRank == null) {
            null
        } else {
            cachedVideo
        }
    }

    fun getVideoConfig(): SCVideoVo? {
        return videoConfig
    }

    fun isBubbleEnabled(): Boolean {
        val videoConfig = logAndGetVideoConfig() ?: return false
        // Example: videoMix 1 with bubbleTime 5 enables bubbles. videoMix 1 with a null bubbleTime
        // counts as 0 and disables them.
        return videoConfig.videoMix == 1 && (videoConfig.bubbleTime ?: 0) > 0
    }

    fun logAndGetVideoConfig(): SCVideoVo? {
        LogUtil.logDebug("ShortVideoConfigUtil", "获取SCVideoVo数据: $videoConfig")
        return getVideoConfig()
    }

    fun updateVideoConfig(scVideo: SCVideoVo?) {
        // A null config stores an empty string, so the next getValidVideo call returns null.
        HomeKv.tencentVideoConfig = scVideo?.toJson() ?: ""
        videoConfig = scVideo
        cachedVideo = scVideo // 同步更新缓存
        HomeKv.videoMix = scVideo?.videoMix ?: 0
        HomeKv.needVideoClass = scVideo?.needVideoClass ?: 0
        LogUtil.logInfo(
                "ShortVideoConfigUtil",
                "1150 short-video config updated, videoMix=${scVideo?.videoMix}, bubbleTime=${scVideo?.bubbleTime}, needVideoClass=${scVideo?.needVideoClass}"
        )
        LogUtil.logDebug("dot", "1150 数据更新了")
        HomeEvents.get().shortVideoEvent.post(scVideo)
    }

}
