/*
 * Sends breadcrumb logs together with the context of a stuck rewarded-video preload as one error
 * tracking event. logPreloadFlow registers the tag string with LogCollector. reportPreloadStuck
 * later reads back whatever LogCollector holds under that same string and packs it into a JSON
 * message with the ad, page and timing details.
 */
package com.dz.business.ad.loader

import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.PositionName
import com.dz.business.track.events.sensor.SourcePage
import com.dz.foundation.base.utils.LogCollector
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * 激励视频"预加载卡死"上报：读 [LogCollector] 聚合的面包屑，随错误事件一并上报。
 */
object PreloadStuckReporter {

    /**
     * A single comma-joined string is used both to register the tags and to query them, which
     * keeps the two calls matched.
     */
    private const val TAGS = "ad_load_with_preload,WelfareRVHelper"

    /**
     * 注册预加载流程的面包屑标签。
     */
    fun logPreloadFlow() {
        LogCollector.registerTags(TAGS, 30)
    }

    /**
     * 卡死上报，附带面包屑。
     */
    @Suppress("LongParameterList")
    fun reportPreloadStuck(
        adId: String,
        adPosition: Int?,
        posName: PositionName?,
        sourcePage: SourcePage?,
        bookId: String?,
        chapterId: String?,
        elapsedMs: Long,
        bucketMs: Long,
        loopNum: Int,
        errorNum: Int
    ) {
        // runCatching keeps any failure in building the JSON or tracking from reaching the caller;
        // such a failure is only logged.
        runCatching {
            val breadcrumbs = LogCollector.getLogsByTags(TAGS)
            val msg = JSONObject().apply {
                put("adId", adId)
                // A null position is written as -1, while a null posName, sourcePage, bookId or
                // chapterId leaves that key out, since org.json drops keys put with null values.
                put("adPosition", adPosition ?: -1)
                put("posName", posName?.positionName)
                put("sourcePage", sourcePage?.pageName)
                put("bookId", bookId)
                put("chapterId", chapterId)
                put("elapsedMs", elapsedMs)
                // The bucketMs argument is reported under the key thresholdMs.
                put("thresholdMs", bucketMs)
                put("loopNum", loopNum)
                put("errorNum", errorNum)
                put("breadcrumbs", JSONArray(breadcrumbs))
            }.toString()

            DzTrackEvents.INSTANCE.adClose().error()
                .setCodeText("激励视频预加载卡死")
                .setMessage(msg)
                .track()
            LogUtil.logError("ad_load_with_preload", "激励视频预加载卡死 已上报 adId:$adId 面包屑条数:${breadcrumbs.size}")
        }.onFailure {
            LogUtil.logError("ad_load_with_preload", "激励视频预加载卡死 上报失败: ${it.message}")
        }
    }
}
