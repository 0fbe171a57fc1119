/*
 * Counts successes and failures for a fixed set of numbered API requests in KvConfig, then reports
 * them together with stored timing values as one appNetwork event. recordNetworkRequest maps a URL
 * to an API ID through extractApiPath and increments the matching KvConfig counter; a URL with no
 * known ID is logged and not counted. reportAndResetStatistics copies the counters and timing
 * values into the event, calls report, and then zeroes the stored values so the next report starts
 * from fresh counts. Counters live in KvConfig, so they carry over between runs until a report
 * resets them.
 */
package com.dz.business.track.utis

import com.dz.business.base.SpeedUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil

object RequestStatistics {
    /**
     * 从请求URL中提取完整的API路径标识
     * 例如：.../api/1103 → "1103"
     *      .../1150 → "1150"
     *      .../客户端api/1113?key=value → "1113"
     */
    fun extractApiPath(requestUrl: String?): String? {
        if (requestUrl.isNullOrBlank()) return null
        return try {
            // 匹配模式：在路径中查找包含目标ID的段，ID可能是独立段或带API路径的段
            val targetApis = listOf("1103", "1150", "1113", "1131", "1301",
                "1303", "1125", "2001")
            targetApis.firstOrNull { api ->
                requestUrl.contains("/$api") ||
                        requestUrl.endsWith("/$api") ||
                        requestUrl.endsWith(api)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.logError("RequestStatistics", "extractApiPath失败：${e.message}")
            null
        }
    }

    /**
     * 记录接口请求失败（直接更新KV计数器）
     */
    fun recordApiFailure(apiPath: String) {
        try {
            // Each branch reads the stored count and writes it back plus one. An ID not listed
            // here changes no counter, but the debug line is still printed.
            when (apiPath) {
                "1103" -> KvConfig.setApiFailures1103(KvConfig.getApiFailures1103() + 1)
                "1113" -> KvConfig.setApiFailures1113(KvConfig.getApiFailures1113() + 1)
                "1125" -> KvConfig.setApiFailures1125(KvConfig.getApiFailures1125() + 1)
                "1131" -> KvConfig.setApiFailures1131(KvConfig.getApiFailures1131() + 1)
                "1150" -> KvConfig.setApiFailures1150(KvConfig.getApiFailures1150() + 1)
                "1301" -> KvConfig.setApiFailures1301(KvConfig.getApiFailures1301() + 1)
                "1303" -> KvConfig.setApiFailures1303(KvConfig.getApiFailures1303() + 1)
                "2001" -> KvConfig.setApiFailures2001(KvConfig.getApiFailures2001() + 1)
            }
            LogUtil.logDebug("RequestStatistics", "recordApiFailure: $apiPath")
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.logError("RequestStatistics", "recordApiFailure失败：${e.message}")
        }
    }

    /**
     * 记录接口请求成功（直接更新KV计数器）
     */
    fun recordApiSuccess(apiPath: String) {
        try {
            // Mirrors recordApiFailure, with the success counters.
            when (apiPath) {
                "1103" -> KvConfig.setApiSuccesses1103(KvConfig.getApiSuccesses1103() + 1)
                "1113" -> KvConfig.setApiSuccesses1113(KvConfig.getApiSuccesses1113() + 1)
                "1125" -> KvConfig.setApiSuccesses1125(KvConfig.getApiSuccesses1125() + 1)
                "1131" -> KvConfig.setApiSuccesses1131(KvConfig.getApiSuccesses1131() + 1)
                "1150" -> KvConfig.setApiSuccesses1150(KvConfig.getApiSuccesses1150() + 1)
                "1301" -> KvConfig.setApiSuccesses1301(KvConfig.getApiSuccesses1301() + 1)
                "1303" -> KvConfig.setApiSuccesses1303(KvConfig.getApiSuccesses1303() + 1)
                "2001" -> KvConfig.setApiSuccesses2001(KvConfig.getApiSuccesses2001() + 1)
            }
            LogUtil.logDebug("RequestStatistics", "recordApiSuccess: $apiPath")
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.logError("RequestStatistics", "recordApiSuccess失败：${e.message}")
        }
    }



    /**
     * 根据请求URL和结果类型，自动记录相应的统计次数
     */
    fun recordNetworkRequest(url: String?, isSuccess: Boolean) {
        // A null or blank URL gives a null ID, so nothing is counted and only the debug line is
        // written.
        val apiPath = extractApiPath(url)
        LogUtil.logDebug("RequestStatistics"," recordNetworkRequest: url=$url, isSuccess=$isSuccess, apiPath=$apiPath")
        if (apiPath != null) {
            if (isSuccess) {
                recordApiSuccess(apiPath)
            } else {
                recordApiFailure(apiPath)
            }
        }
    }

    /**
     * 上报并重置接口统计
     */
    fun reportAndResetStatistics() {
        LogUtil.logDebug("RequestStatistics" ,"trackRequestStatistics start -->")
        try {
            // When SpeedUtil.isSpeedEnabled() returns true, nothing is reported or reset, and the
            // counters keep growing.
            if (SpeedUtil.isSpeedEnabled()) {
                return
            }
            // The event is filled and reported before any reset. If report throws, the catch skips
            // the resets, so the stored counts remain for the next attempt.
            val speed = DzTrackEvents.instance().appNetwork()
            speed.init_cost_ms = KvConfig.getInitCostMs()
            speed.login_cost_ms = KvConfig.getLoginCostMs()
            speed.hot_start_ms = KvConfig.getHotStartMs()
            speed.page_load_ms = KvConfig.getPageLoadMs()
            speed.init_ms = KvConfig.getInitMs()
            speed.video_load_ms = KvConfig.getVideoLoadMs()
            speed.buffer_ms = KvConfig.getBufferMs()
            speed.network_ms = KvConfig.getNetworkMs()
            speed.first_frame_ms = KvConfig.getFirstFrameMs()
            speed.cost_ms = KvConfig.getCostMs()
            speed.setApiSuccesses1103(KvConfig.getApiSuccesses1103())
            speed.setApiFailures1103(KvConfig.getApiFailures1103())
            speed.setApiSuccesses1150(KvConfig.getApiSuccesses1150())
            speed.setApiFailures1150(KvConfig.getApiFailures1150())
            speed.setApiSuccesses1113(KvConfig.getApiSuccesses1113())
            speed.setApiFailures1113(KvConfig.getApiFailures1113())
            speed.setApiSuccesses1131(KvConfig.getApiSuccesses1131())
            speed.setApiFailures1131(KvConfig.getApiFailures1131())
            speed.setApiSuccesses1301(KvConfig.getApiSuccesses1301())
            speed.setApiFailures1301(KvConfig.getApiFailures1301())
            speed.setApiSuccesses1303(KvConfig.getApiSuccesses1303())
            speed.setApiFailures1303(KvConfig.getApiFailures1303())
            speed.setApiSuccesses1125(KvConfig.getApiSuccesses1125())
            speed.setApiFailures1125(KvConfig.getApiFailures1125())
            speed.setApiSuccesses2001(KvConfig.getApiSuccesses2001())
            speed.setApiFailures2001(KvConfig.getApiFailures2001())
            speed.report()
            // After a successful report, zeroes adCount, videoCount, the stored timing values
            // listed below and all 16 API counters.
            KvConfig.setAdCount(0)
            KvConfig.setVideoCount(0)
            KvConfig.setInitCostMs(0L)
            KvConfig.setLoginCostMs(0L)
            KvConfig.setHotStartMs(0L)
            KvConfig.setPageLoadMs(0L)
            KvConfig.setInitMs(0L)
            KvConfig.setVideoLoadMs(0L)
            KvConfig.setBufferMs(0L)
            KvConfig.setNetworkMs(0L)
            KvConfig.setApiSuccesses1103(0)
            KvConfig.setApiFailures1103(0)
            KvConfig.setApiSuccesses1150(0)
            KvConfig.setApiFailures1150(0)
            KvConfig.setApiSuccesses1113(0)
            KvConfig.setApiFailures1113(0)
            KvConfig.setApiSuccesses1131(0)
            KvConfig.setApiFailures1131(0)
            KvConfig.setApiSuccesses1301(0)
            KvConfig.setApiFailures1301(0)
            KvConfig.setApiSuccesses1303(0)
            KvConfig.setApiFailures1303(0)
            KvConfig.setApiSuccesses1125(0)
            KvConfig.setApiFailures1125(0)
            KvConfig.setApiSuccesses2001(0)
            KvConfig.setApiFailures2001(0)
        } catch (ex: Throwable) {
            // Failures are only logged; nothing is retried here.
            ex.printStackTrace()
            LogUtil.logError("StartUp_Consume","冷启动埋点上报失败：${ex.message}")
        }
    }
}
