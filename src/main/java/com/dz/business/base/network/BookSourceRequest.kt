/*
 * Reports the source of one or more books. Each builder method writes its own set of keys and
 * returns the same request for chaining. Null arguments become empty strings, except the follow
 * source, which defaults to "1".
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.FollowSourceType
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.foundation.base.meta.putList
import com.dz.foundation.base.meta.putString
import com.dz.foundation.base.meta.putValue

/**
 * 来源参数上报
 *
 */
class BookSourceRequest : BaseDataRequest<HttpResponseModel<BaseEmptyBean?>>() {
    /** 书籍来源上报（列表入参） */
    fun applyBookListParams(
        bookList: List<String>,
        source: String?,
        tierPlaySource: TierPlaySourceVo?,
        followSource :String?
    ): BookSourceRequest {
        putList("bookList", bookList)
        putString("source", source ?: "")
        // A missing tier-play source is sent as an empty string rather than left out, so the key
        // is always present.
        putValue("tierPlaySource", tierPlaySource ?: "")
        putString("followSource", followSource ?: "1")
        return this
    }

    /** 单本书籍来源上报 */
    fun applyPlayParams(
        bookId: String,
        stageId: String?,
        strategyType: String?,
        strategyInfo: StrategyInfo?,
        tierPlaySource: TierPlaySourceVo?,
        followRootSource:FollowSourceType?
    ): BookSourceRequest {
        putString("bookId", bookId)
        // The stage id is sent under the key chapterId.
        putString("chapterId", stageId ?: "")
        putString("source", strategyType ?: "")
        // The strategy info is sent under the key omap, or as an empty string when it is null.
        putValue("omap", strategyInfo ?: "")
        putValue("tierPlaySource", tierPlaySource ?: "")
        // "1" is used when either followRootSource or its source is null, the same default as the
        // list variant.
        val source = followRootSource?.source ?: "1"
        putString("followSource", source)
        return this
    }
}
