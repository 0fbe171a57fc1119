/*
 * Declares the recommend-feed request used by codes 1113 and 1114 and builds its parameters from
 * the caller's state plus app settings.
 */
package com.dz.business.home.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder

class RecommendVideoRequest : BaseDataRequest<HttpResponseModel<RecommendVideoInfo>>() {
    /**
     * Maps play state to the value sent: true gives 2, while false and null both give 1.
     */
    fun playStatusOf(isPlaying: Boolean?): Int {
        return when (isPlaying) {
            true -> 2
            else -> 1
        }
    }

    fun withRecoParams(
        bookId: String,
        videoRecoScene: Int,
        limit: Int,
        playing: Boolean?,
        watchRecords: MutableList<String>?,
        page: String?
    ): RecommendVideoRequest {
        RequestParamBinder.putString(this, "bookId", bookId)
        // recoScene is fixed whatever videoRecoScene the caller passes.
        RequestParamBinder.putString(this, "recoScene", "dzmf_video_end_reco")
        RequestParamBinder.putInt(this, "playletPlayStatus", playStatusOf(playing))
        RequestParamBinder.putInt(this, "limit", limit)
        RequestParamBinder.putInt(this, "videoRecoScene", videoRecoScene)
        // A null page falls back to DEFAULT_PAGE, so page "1" is requested.
        RequestParamBinder.putString(this, "page", page ?: DEFAULT_PAGE)
        watchRecords?.let { RequestParamBinder.putList(this, "watchRecords", it) }
        // preview and resolutionRate are read from AppSettings when this builder runs, so later
        // setting changes need a new request.
        RequestParamBinder.putInt(this, "preview", AppSettings.volumeLevel)
        RequestParamBinder.putString(this, "resolutionRate", AppSettings.resolutionRate)
        RequestParamBinder.putInt(this, "commentType", 2)
        return this
    }

    companion object {
        private const val DEFAULT_PAGE = "1"
    }
}
