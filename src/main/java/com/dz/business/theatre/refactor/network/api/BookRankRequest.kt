/*
 * Builds the 1422 ranking list request by copying the non-null fields of an I1422Params onto the
 * request; applyParams returns the request itself so it can be chained.
 */
package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.refactor.network.bean.BookRankRespBean
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindString

class BookRankRequest : BaseDataRequest<HttpResponseModel<BookRankRespBean>>() {
    fun applyParams(params: I1422Params): BookRankRequest {
        params.rankChannelId?.let { bindInt("rankChannelId", it) }
        // rankId is an Int bound with bindInt; e.g. rankId = 5 with every other field null sends
        // only rankId.
        params.rankId?.let { bindInt("rankId", it) }
        params.lastIndexId?.let { bindString("lastIndexId", it) }
        params.typeId?.let { bindInt("typeId", it) }
        // tagIds is sent as the one string given, with no splitting or joining here.
        params.tagIds?.let { bindString("tagIds", it) }
        return this
    }

    /**
     * 1422 - 排行榜列表
     * Request parameters for 1422 接口
     */
    data class I1422Params(
        var rankChannelId: Int? = null,  // 频道 ID
        var rankId: Int? = null,  // 排行榜 ID
        var lastIndexId: String? = null,  // 用于翻页
        var typeId: Int? = null,  // 分类 ID
        var tagIds: String? = null,  // 标签 id
    ) : BaseBean()
}
