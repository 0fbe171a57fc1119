package com.dz.business.base.network

import com.dz.business.base.search.data.SearchResultBean
import com.dz.foundation.base.meta.RequestParamBinder

/** The search for a word (code 1307 of BBaseNetWork): one page of the results. */
class SearchResultRequest : BaseDataRequest<HttpResponseModel<SearchResultBean>>() {
    fun setParams(keyword: String, page: Int, pageSize: Int, type: Int, tagIds: String?, isHotWord: Boolean): SearchResultRequest {
        RequestParamBinder.putString(this, "keyword", keyword)
        RequestParamBinder.putInt(this, "page", page)
        RequestParamBinder.putInt(this, "pageSize", pageSize)
        RequestParamBinder.putInt(this, "type", type)
        if (!tagIds.isNullOrEmpty()) RequestParamBinder.putString(this, "tagIds", tagIds)
        RequestParamBinder.putInt(this, "isHotWord", if (isHotWord) 1 else 0)
        return this
    }
}
