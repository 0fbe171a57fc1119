package com.dz.business.search.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.search.data.SearchAudioBookResultBean
import com.dz.foundation.base.meta.RequestParamBinder

/** One page of the audio-book results of a word. */
class AudioSearchRequest : BaseDataRequest<HttpResponseModel<SearchAudioBookResultBean>>() {
    fun setParams(keyword: String, type: Int, page: Int): AudioSearchRequest {
        RequestParamBinder.putString(this, "keyword", keyword)
        RequestParamBinder.putInt(this, "type", type)
        RequestParamBinder.putInt(this, "page", page)
        RequestParamBinder.putString(this, "scope", "audio")
        return this
    }
}
