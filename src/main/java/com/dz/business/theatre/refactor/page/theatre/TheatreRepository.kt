package com.dz.business.theatre.refactor.page.theatre

import com.dz.business.theatre.refactor.component.autoPlay.PlayLinkCache
import com.dz.business.theatre.refactor.network.TheatreApi
import com.dz.business.theatre.refactor.network.api.TheatreRequest1125
import com.dz.business.theatre.refactor.network.api.TheatreVideoCoverRequest2120
import com.dz.business.theatre.refactor.network.bean.TheatreInfo
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess

/**
 * 剧场页数据仓库：请求剧场页数据（1125），并保存最近一次的运营位配置（搜索底纹词）。
 */
object TheatreRepository {

    interface TheatreRepositoryCallback<T> {
        fun onStart()

        fun onComplete()

        fun onSuccess(value: T?)

        /** A failed request; the page's callback names it onFail, the auto-play's onError. */
        fun onFail(e: Exception) = onError(e)

        fun onError(e: Exception) {}
    }

    private var hotWords: List<String>? = null

    fun loadTheatreInfo(
        params: TheatreRequest1125.I1125Params,
        callback: TheatreRepositoryCallback<TheatreInfo>
    ) {
        TheatreApi.instance.theatreDetail()
            .applyParams(params)
            .onStart { callback.onStart() }
            .onSuccess {
                hotWords = it.data?.operLocationConf?.hotWordsWithTask ?: hotWords
                callback.onSuccess(it.data)
            }
            .onError { callback.onFail(it) }
            .onFinish { callback.onComplete() }
            .doRequest()
    }

    /** 只刷新运营位：同一接口，不带一次性参数。 */
    fun loadOperLocationInfo(callback: TheatreRepositoryCallback<TheatreInfo>) {
        loadTheatreInfo(TheatreRequest1125.I1125Params(pageType = 1), callback)
    }

    /**
     * 封面视频（2120）：[bookIds] 的封面视频链接存入 PlayLinkCache 的 [cacheKey] 下；
     * onSuccess 告知是否拿到了链接。
     */
    fun requestCoverVideoLinks(
        cacheKey: String,
        bookIds: List<String>,
        coverVideoPriority: Int?,
        callback: TheatreRepositoryCallback<Boolean>
    ) {
        TheatreApi.instance.videoCover()
            .applyParams(TheatreVideoCoverRequest2120.I2120Params(coverVideoPriority, bookIds))
            .onStart { callback.onStart() }
            .onSuccess {
                val links = it.data?.videoData
                if (!links.isNullOrEmpty()) PlayLinkCache.addPlayLinks(cacheKey, links)
                callback.onSuccess(!links.isNullOrEmpty())
            }
            .onError { callback.onFail(it) }
            .onFinish { callback.onComplete() }
            .doRequest()
    }

    /** 搜索框当前的底纹词：运营位下发的第一个词。 */
    fun getSearchHotWord(): String? = hotWords?.firstOrNull()
}
