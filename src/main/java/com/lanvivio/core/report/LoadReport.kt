package com.lanvivio.core.report

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.Sky.bidEcpmDebugSuffix
import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.base.data.bean.StrategyBean
import com.lanvivio.base.data.cache.AdBufferManager
import com.lanvivio.base.util.UpLoadLog
import com.lanvivio.base.util.sentryLogger
import com.lanvivio.base.util.uploadSensor
import com.lanvivio.common.util.DzLog
import com.lanvivio.core.bidding.contract.IFlowBiddingResult
import com.lanvivio.core.data.Send2InfoHolder
import com.lanvivio.core.manager.loader.LoaderQueue
import com.lanvivio.core.manager.loader.SkyLoader

private const val TAG = "SkyLoader"

fun getSimpleDebugInfo(sky: Sky<*, *>?): String {
    if (sky == null) return "sky:null"
    return "${sky.realAdSourceName} aId:${sky.getAgentId()} slot:${sky.slotId} L${sky.getLayerNum() + 1} ecpm:${sky.getEcpm()}${sky.bidEcpmDebugSuffix()}"
}

fun getDebugInfo(sky: Sky<*, *>?, detail: Boolean = false): String {
    if (sky == null || !detail) return getSimpleDebugInfo(sky)
    return getSimpleDebugInfo(sky) + " bidding:${sky.isBiddingType} cache:${sky.isMaterialFromCache}" +
        " resp:${sky.endRequestTime - sky.startRequestTime}ms trace:${sky.strategyInfo.trace_id}"
}

fun printBiddingResultDebugInfo(result: IFlowBiddingResult) {
    DzLog.d(TAG, "竞价结果 action:${result.action} code:${result.codeDesc.code} desc:${result.desc}")
}

fun printfCacheDebugStatus(posKey: String) {
    DzLog.d(TAG, "缓存状态 $posKey ${AdBufferManager.getDebugBufferState(posKey)}")
}

private fun reportLoadError(event: String, props: Map<String, Any?>) {
    UpLoadLog.e(TAG, "$event $props")
    uploadSensor(event, props)
}

/** 代码位无法创建或初始化（type：1 创建失败，2 不支持，3 不可用，4 初始化失败） */
fun reportInitAdLoaderError(msg: String, traceId: String?, type: Int) =
    reportLoadError("AdSdkInitLoaderError", mapOf("msg" to msg, "trace_id" to traceId, "type" to type))

/** 位序里有未接入的渠道 */
fun reportSkyDataFailException(strategyBean: StrategyBean) {
    val msg = "未接入的广告源 chn_type:${strategyBean.chn_type} agent_id:${strategyBean.agent_id}"
    reportLoadError("AdSdkSkyDataFail", mapOf("msg" to msg))
    sentryLogger?.onSentryLog(msg)
}

/** 位序没有在总超时内返回 */
fun reportTimeoutError(posKey: String, timeoutMs: Long) =
    reportLoadError("AdSdkSeriesTimeout", mapOf("pos_key" to posKey, "timeout_ms" to timeoutMs))

/** 信息流墙：一组广告同时胜出，上报请求 */
fun trackGroupWin(bean: AdStrategyMatrixBean) {
    DzLog.d(TAG, "trackGroupWin sid:${bean.sid} trace:${bean.trace_id}")
}

/** 一层开始请求 */
fun trackReq2(loader: SkyLoader<*, *, *>, queue: LoaderQueue<*>) {
    DzLog.d(TAG, "第${loader.currentLayer + 1}层请求 ${queue.size}个: " + queue.joinToString { getSimpleDebugInfo(it) })
}

/** 竞胜上报链接记入本次的批量 req2 */
fun trackWin(url: String, batch: MutableList<Send2InfoHolder>) {
    batch.add(Send2InfoHolder(url))
    AdTracker.getInstance().track(listOf(url))
}

/** 宏没有全部替换的链接（还留着 __X__）上报排查 */
fun tryReportTrackerNotReplaced(urls: List<String>) {
    val notReplaced = urls.filter { Regex("__[A-Z0-9_]+__").containsMatchIn(it) }
    if (notReplaced.isNotEmpty()) reportLoadError("AdSdkTrackerNotReplaced", mapOf("urls" to notReplaced.joinToString()))
}

private val lastWinnerTracker = HashMap<Int, String?>()

/** 同一个加载器两次竞胜同一个 tracker 时上报 */
fun tryReportDuplicatedWinnerInfo(sky: Sky<*, *>, tracker: String?, loaderHash: Int) {
    synchronized(lastWinnerTracker) {
        if (tracker != null && lastWinnerTracker[loaderHash] == tracker) {
            reportLoadError("AdSdkDuplicatedWinner", mapOf("tracker" to tracker, "agent_id" to sky.getAgentId()))
        }
        lastWinnerTracker[loaderHash] = tracker
    }
}
