package com.lanvivio.core.data

import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.base.data.loadparam.LoaderParam

/**
 * 聚合服务的接口（可能耗时，在工作线程调用）：
 * requestSeries 按广告位与业务上下文返回位序，请求失败返回 null；uploadLog 上报日志（channel 为 http 或 sls）。
 */
interface SeriesService {
    fun requestSeries(baseUrl: String?, loadParam: LoaderParam<*, *>, commonParams: Map<String, String?>): AdStrategyMatrixBean?

    fun uploadLog(baseUrl: String?, channel: String, event: String?, params: Map<String, Any>?)
}
