package com.lanvivio.core.manager.loader

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.constant.SkySource
import com.lanvivio.common.util.DzLog
import com.lanvivio.core.data.getSeries
import com.lanvivio.core.data.getTotalAdLayer
import com.lanvivio.core.report.getSimpleDebugInfo
import java.lang.reflect.Method

/**
 * 加载过程的调试轨迹：调用路径、渠道组成、层信息、回调耗时、未返回的广告。
 */
private val operatePaths = HashMap<Int, MutableList<String>>()
private val lastCallbackMs = HashMap<Int, Long>()

fun addOperatePath(loader: SkyLoader<*, *, *>, step: String) {
    val path = synchronized(operatePaths) { operatePaths.getOrPut(loader.hashCode()) { mutableListOf() }.apply { add(step) }.toList() }
    DzLog.d("SkyLoader", "operatePath hash:${loader.hashCode()} ${path.joinToString(" -> ")}")
}

/** 本次位序里各渠道的代码位数量 */
fun setSdkSourceData(loader: SkyLoader<*, *, *>) {
    val counts = getSeries(loader.seriesDataProvider)?.flatten()?.groupingBy { SkySource.getEnum(it.chn_type)?.strName ?: it.chn_type }?.eachCount()
    DzLog.d("SkyLoader", "渠道组成 $counts")
}

fun addLayerInfo(loader: SkyLoader<*, *, *>) {
    DzLog.d("SkyLoader", "位序层数 ${getTotalAdLayer(loader.seriesDataProvider)} hash:${loader.hashCode()}")
}

/** 两次业务回调之间的耗时 */
fun doTimeConsumeIntercept(loader: SkyLoader<*, *, *>, method: Method) {
    val now = System.currentTimeMillis()
    val last = synchronized(lastCallbackMs) { lastCallbackMs.put(loader.hashCode(), now) }
    DzLog.d("SkyLoader", "回调 ${method.name} 距上次回调 ${if (last == null) 0 else now - last}ms")
}

/** 上一层里直到换层还没返回的广告 */
fun printUnRespondAdDebugInfo(queue: LoaderQueue<out Sky<*, *>>, layer: Int) {
    if (layer < 0) return
    queue.filter { it.endRequestTime == 0L }.forEach {
        DzLog.d("SkyLoader", "第${layer + 1}层未返回: ${getSimpleDebugInfo(it)}")
    }
}
