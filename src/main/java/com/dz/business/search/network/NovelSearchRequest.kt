package com.dz.business.search.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.search.data.SearchNovelResultBean
import com.dz.foundation.base.meta.RequestParamBinder

/** One page of the novel results of a word. */
class NovelSearchRequest : BaseDataRequest<HttpResponseModel<SearchNovelResultBean>>() {
    fun setParams(keyword: String, type: Int, page: Int, from: Int, isEntiTheater: Boolean): NovelSearchRequest {
        RequestParamBinder.putString(this, "keyword", keyword)
        RequestParamBinder.putInt(this, "type", type)
        RequestParamBinder.putInt(this, "page", page)
        RequestParamBinder.putInt(this, "from", from)
        RequestParamBinder.putString(this, "scope", "novel")
        RequestParamBinder.putBoolean(this, "isEntiTheater", isEntiTheater)
        return this
    }
}
