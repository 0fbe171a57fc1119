/*
 * Builds the search recommendation request, parsed as SearchRecommendBean. Each of the three
 * public with-methods binds one named parameter and returns this request, so they can be chained
 * in any order.
 */
package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.search.data.SearchRecommendBean
import com.dz.foundation.base.meta.RequestParamBinder

/**
 * 释义：搜索推荐数据请求
 */
class SearchRecommendRequest : BaseDataRequest<HttpResponseModel<SearchRecommendBean>>() {

    fun withOpType(opType: Int) = apply {
        RequestParamBinder.putInt(this, "opType", opType)
    }

    fun withInitBookIds(initBookIds: List<String>) = apply {
        RequestParamBinder.putList(this, "initBookIds", initBookIds)
    }

    fun withScene(scene: Int) = apply {
        RequestParamBinder.putInt(this, "scene", scene)
    }
}
