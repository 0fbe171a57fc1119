/*
 * Builds the 1424 ranking list request: callers fill an I1424Params and pass it to applyParams,
 * which copies the set fields into the request and returns the same object for chaining.
 */
package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.refactor.network.bean.AudioRankRespBean
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindString

class AudioRankRequest : BaseDataRequest<HttpResponseModel<AudioRankRespBean>>() {
    /**
     * Null fields are skipped, so an empty I1424Params sends no parameters; rankId goes out as a
     * string here, unlike the integer rankId of 1422.
     */
    fun applyParams(params: I1424Params): AudioRankRequest {
        params.rankChannelId?.let { bindInt("rankChannelId", it) }
        params.rankId?.let { bindString("rankId", it) }
        params.lastIndexId?.let { bindString("lastIndexId", it) }
        params.type?.let { bindInt("type", it) }
        return this
    }

    /**
     * 1424 - 排行榜列表
     * Request parameters for 1424 接口
     */
    data class I1424Params(
        var rankChannelId: Int? = null,  // 频道 ID
        var rankId: String? = null,  // 排行榜 ID
        var lastIndexId: String? = null,  // 用于翻页
        var type: Int? = null,  // 类型
    ) : BaseBean()
}
