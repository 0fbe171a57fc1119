/*
 * Builds the request for the play addresses of given chapters. It sends an optional resolution, an
 * alias flag and an alias list, plus a preview value read from BaseKv.
 */
package com.dz.business.video.network

import com.dz.business.base.data.BaseKv
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.video.data.StartPlayCacheBean
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putList
import com.dz.foundation.base.meta.putString

/**
 * 获取指定章节的播放地址
 */
class StartPlayCacheRequest : BaseDataRequest<HttpResponseModel<StartPlayCacheBean>>() {

    fun withBookChapters(
        bookChapterIds: List<String>,
        resolutionRate: String?,
        isNeedAlias: String? = "0",
        bookAliasList: List<String>? = null,
    ): StartPlayCacheRequest {
        putList("bookChapterIds", bookChapterIds)
        resolutionRate?.let { putString("resolutionRate", it) }
        // isNeedAlias defaults to "0", so only an explicit null leaves the key out.
        isNeedAlias?.let { putString("isNeedAlias", it) }
        // An empty alias list is treated like null, and no bookAliasList key is sent.
        bookAliasList?.let {
            if (bookAliasList.size > 0) putList(
                "bookAliasList",
                it
            )
        }
        putInt("preview", BaseKv.getPreview())
        return this
    }
}
