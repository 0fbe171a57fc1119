package com.lanvivio.core.manager.util

import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.data.loadparam.getPhysicalPosName
import com.lanvivio.common.util.DzLog

/**
 * 统计各广告位 load 的调用次数（排查重复请求）
 */
object LoadCallReporter {
    private val counts = HashMap<String, Int>()

    @JvmStatic
    @Synchronized
    fun onLoadCalled(param: LoaderParam<*, *>?) {
        val key = param?.adPositionId ?: return
        val count = (counts[key] ?: 0) + 1
        counts[key] = count
        DzLog.d("SkyLoader", "load called ${param.getPhysicalPosName()} pos:$key 第${count}次")
    }
}
