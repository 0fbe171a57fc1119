package com.dz.business.theatre.refactor.page.theatre

import com.dz.business.theatre.refactor.network.TheatreApi
import com.dz.business.theatre.refactor.network.api.TheatreRequest1125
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

        fun onFail(e: Exception)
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

    /** 搜索框当前的底纹词：运营位下发的第一个词。 */
    fun getSearchHotWord(): String? = hotWords?.firstOrNull()
}
