package com.dz.business.home.repository

import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.home.RequestCallback
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.network.RequestParams
import com.dz.business.base.utils.JsonUtil
import com.dz.business.home.data.HomeKv
import com.dz.business.home.network.HomeNetwork
import com.dz.business.home.network.RecommendVideoRequest
import com.dz.foundation.base.meta.withValue
import com.dz.foundation.network.onEnd
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.google.gson.reflect.TypeToken

/**
 * 首页推荐接口 (1113): the first page (with the watch records) and the next pages (with the page flag);
 * the last first-page answer is kept for a start without network.
 */
object HomeRecommendRepository {

    fun requestRecommend(
        params: RequestParams.RecommendParams,
        isPreload: Boolean,
        callback: RequestCallback<HttpResponseModel<RecommendVideoInfo>>
    ) {
        HomeNetwork.get().fetchRecommendList()
            .withValue("pageFlag", params.pageFlag)
            .withValue("watchRecords", params.watchRecord)
            .withValue("excludeBookIds", params.excludeBookIds)
            .withValue("refreshType", params.refreshType)
            .withValue("lastRankIndex", params.lastRankIndex)
            .withValue("lastChapterIndex", params.lastChapterIndex)
            .withValue("forceData", params.forceData)
            .withValue("videoMix", params.videoMix)
            .withValue("needVideoClass", params.needVideoClass)
            .withValue("isPreload", if (isPreload) 1 else 0)
            .send(callback)
    }

    fun loadRecommendData(
        params: RequestParams.RecommendParams,
        isLoadMore: Boolean,
        callback: RequestCallback<HttpResponseModel<RecommendVideoInfo>>
    ) {
        HomeNetwork.get().fetchRecommendList()
            .withValue("pageFlag", params.pageFlag)
            .withValue("lastRankIndex", params.lastRankIndex)
            .withValue("lastChapterIndex", params.lastChapterIndex)
            .withValue("forceData", params.forceData)
            .withValue("videoMix", params.videoMix)
            .withValue("needVideoClass", params.needVideoClass)
            .withValue("refreshType", if (isLoadMore) 3 else 1)
            .send(callback)
    }

    private fun RecommendVideoRequest.send(callback: RequestCallback<HttpResponseModel<RecommendVideoInfo>>) {
        onStart { callback.onStart() }
            .onSuccess { callback.onSuccess(it) }
            .onError { callback.onError(it) }
            .onEnd { callback.onFinish() }
            .doRequest()
    }

    fun getCachedResponse(): HttpResponseModel<RecommendVideoInfo>? {
        val json = HomeKv.recommendResponse
        if (json.isEmpty()) return null
        return JsonUtil.fromJson(json, object : TypeToken<HttpResponseModel<RecommendVideoInfo>>() {})
    }

    /** Only an answer with videos replaces the kept one. */
    fun saveResponse(model: HttpResponseModel<RecommendVideoInfo>?) {
        if (model?.data?.dataList.isNullOrEmpty()) return
        HomeKv.recommendResponse = JsonUtil.toJson(model).orEmpty()
    }
}
