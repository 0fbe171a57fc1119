package com.lanvivio.core.data

import com.lanvivio.base.data.bean.AdStrategyMatrixBean

/**
 * 位序请求的结果：成功时先后回调 Start、End（End 之后开始加载广告）。
 */
interface SeriesDataLoadListener {
    fun onSeriesDataLoadSuccessStart(adStrategyMatrixBean: AdStrategyMatrixBean)

    fun onSeriesDataLoadSuccessEnd(adStrategyMatrixBean: AdStrategyMatrixBean)

    fun onSeriesDataLoadFail()
}
