/*
 * Builds the request for more playlists, whose response is parsed as PlaylistPageInfo; the only
 * parameter is an optional page.
 */
package com.dz.business.music.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.music.network.bean.PlaylistPageInfo
import com.dz.foundation.base.meta.putValue

/**
 * 获取更多歌单请求
 */
class PlaylistPageRequest : BaseDataRequest<HttpResponseModel<PlaylistPageInfo>>() {

    fun withPage(page: Int?): PlaylistPageRequest = apply {
        // With a null page nothing is put, so withPage(null) returns the request unchanged.
        page?.let { putValue("page", page) }
    }
}
