package com.lanvivio.core.data

import com.lanvivio.base.data.bean.StrategyBean
import com.lanvivio.base.data.bean.sky.BiddingCDItem
import com.lanvivio.base.data.constant.SkySource
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.common.util.DzLog
import com.lanvivio.core.manager.loader.SkyLoader
import com.lanvivio.core.report.AdTracker
import com.lanvivio.getHostDebugger

private const val DEFAULT_LAYER_TIMEOUT_MS = 800L

fun getSeries(provider: SeriesDataProvider<*, *>): List<List<StrategyBean>>? = provider.adStrategyMatrixBean.series

fun getTotalAdLayer(provider: SeriesDataProvider<*, *>): Int = getSeries(provider)?.size ?: 0

fun getTotalAdNum(provider: SeriesDataProvider<*, *>): Int = getSeries(provider)?.sumOf { it.size } ?: 0

fun getSid(provider: SeriesDataProvider<*, *>): String? = provider.adStrategyMatrixBean.sid

fun getTrace_id(provider: SeriesDataProvider<*, *>): String? = provider.adStrategyMatrixBean.trace_id

fun getBtr(provider: SeriesDataProvider<*, *>): String = provider.adStrategyMatrixBean.btr ?: ""

fun getBiddingStrategy(provider: SeriesDataProvider<*, *>): Int = provider.adStrategyMatrixBean.bidding_strategy

fun getImp_ts_cfg(provider: SeriesDataProvider<*, *>): List<BiddingCDItem>? = provider.adStrategyMatrixBean.imp_ts_cfg

fun getPdCeilPriceCent(provider: SeriesDataProvider<*, *>): Int = provider.adStrategyMatrixBean.pd_ceil_price_cent

fun getPdPriceLayer(provider: SeriesDataProvider<*, *>): Int = provider.adStrategyMatrixBean.pd_price_layer

fun getFullSlotIds(provider: SeriesDataProvider<*, *>): String =
    getSeries(provider)?.flatten()?.joinToString(",") { it.agent_id } ?: ""

/** 服务端下发的总超时（毫秒） */
fun getServerTotalTimeOut(provider: SeriesDataProvider<*, *>): Long = provider.adStrategyMatrixBean.total_timeout_ms

/** 某层的超时：业务方指定的优先，其次服务端按层下发的，再次统一的层超时，默认 800ms */
fun getLayerTimeOut(provider: SeriesDataProvider<*, *>, layer: Int): Long {
    val biz = provider.loadParam?.bizLayerTimeOut ?: 0
    if (biz > 0) return biz
    val bean = provider.adStrategyMatrixBean
    return bean.layer_timeout_ms?.getOrNull(layer) ?: bean.timeout_ms?.takeIf { it > 0 }?.toLong() ?: DEFAULT_LAYER_TIMEOUT_MS
}

@Suppress("UNCHECKED_CAST")
private fun LoaderParam<*, *>.bizList(key: String): List<String>? = (bizMap[key] as? List<*>)?.map { it.toString() }

/**
 * 按业务条件过滤位序：FILTER_SDK_CHANNELS 去掉的渠道、ALLOW_SDK_CHANNELS 只留的渠道、ALLOW_CODE_IDS 只留的代码位，
 * 以及低于 minPDReqEcpmYuan 的非 bidding 代码位。空层去掉。
 */
fun filterSeries(loader: SkyLoader<*, *, *>) {
    val provider = loader.seriesDataProvider
    val param = loader.adLoaderParam
    val filterChannels = param.bizList("FILTER_SDK_CHANNELS")
    val allowChannels = param.bizList("ALLOW_SDK_CHANNELS")
    val allowCodeIds = param.bizList("ALLOW_CODE_IDS")
    val minPd = param.minPDReqEcpmYuan
    provider.adStrategyMatrixBean.series = getSeries(provider)?.map { layer ->
        layer.filter { sb ->
            val source = SkySource.getEnum(sb.chn_type)?.strName
            (filterChannels == null || source !in filterChannels) &&
                (allowChannels.isNullOrEmpty() || source in allowChannels) &&
                (allowCodeIds.isNullOrEmpty() || sb.agent_id in allowCodeIds || sb.chn_slot_id in allowCodeIds) &&
                (sb.isBiddingType || minPd <= 0 || sb.ecpmYuanDouble >= minPd)
        }
    }?.filter { it.isNotEmpty() }
}

/** 调试面板指定了代码位或渠道时，只保留这些 */
fun debugFilterSeries(loader: SkyLoader<*, *, *>) {
    val debugger = getHostDebugger() ?: return
    val agentIds = debugger.agentIds
    val chnTypes = debugger.chnTypes
    if (agentIds.isEmpty() && chnTypes.isEmpty()) return
    val provider = loader.seriesDataProvider
    provider.adStrategyMatrixBean.series = getSeries(provider)?.map { layer ->
        layer.filter { (agentIds.isEmpty() || it.agent_id in agentIds) && (chnTypes.isEmpty() || it.chn_type in chnTypes) }
    }?.filter { it.isNotEmpty() }
    DzLog.d("SkyLoader", "调试过滤位序 agentIds:$agentIds chnTypes:$chnTypes")
}

/** 位序返回后上报请求（rtr） */
fun trackReq(sid: String?, rtrList: List<String>?, param: LoaderParam<*, *>) {
    if (rtrList.isNullOrEmpty()) return
    DzLog.d("SkyLoader", "trackReq sid:$sid pos:${param.adPositionId} size:${rtrList.size}")
    AdTracker.getInstance().track(rtrList)
}
