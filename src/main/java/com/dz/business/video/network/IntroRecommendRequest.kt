/*
 * Builds the intro recommendation request for one book, answered with an IntroRcmdBean.
 */
package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.IntroRcmdBean
import com.dz.business.video.data.VideoKv
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putString

/**
 * 该接口需要传递简介推荐书籍的数量
 */
class IntroRecommendRequest : BaseDataRequest<HttpResponseModel<IntroRcmdBean>>() {

    fun withBookId(bookId: String): IntroRecommendRequest {
        putString("bookId", bookId)
        // The number of recommended books is read from VideoKv each time this runs, not passed by
        // the caller.
        putInt("introRecBookNum", VideoKv.introRecBookNum)
        return this
    }
}
