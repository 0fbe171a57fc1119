/*
 * Builds the chart-detail request, whose response is parsed as ChartDetailInfo. withChartIdAndPage
 * writes onto the request itself and returns it, so calls can be chained on the object from
 * MusicNetWork.getChartDetail().
 */
package com.dz.business.music.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.music.network.bean.ChartDetailInfo
import com.dz.foundation.base.meta.putString
import com.dz.foundation.base.meta.putValue

/**
 * 榜单详情请求
 */
class ChartDetailRequest : BaseDataRequest<HttpResponseModel<ChartDetailInfo>>() {

    /**
     * 设置榜单ID和页码
     *
     * @param chartId 榜单ID
     * @param page 页码
     */
    fun withChartIdAndPage(chartId: String, page: Int?): ChartDetailRequest = apply {
        putString("chartId", chartId)
        // A null page skips putValue entirely, so no "page" key is written at all.
        page?.let { putValue("page", page) }
    }
}
