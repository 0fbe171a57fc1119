/*
 * Builds the playlist-detail request, whose response is parsed as PlaylistDetailInfo.
 * withPlaylistIdAndPage writes onto the request itself and returns it, so it can be chained on the
 * object from MusicNetWork.getPlaylistDetail().
 */
package com.dz.business.music.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.music.network.bean.PlaylistDetailInfo
import com.dz.foundation.base.meta.putString
import com.dz.foundation.base.meta.putValue

/**
 * 歌单详情请求
 */
class PlaylistDetailRequest : BaseDataRequest<HttpResponseModel<PlaylistDetailInfo>>() {

    /**
     * 设置歌单ID和页码
     *
     * @param playlistId 歌单ID
     * @param page 页码
     */
    fun withPlaylistIdAndPage(playlistId: String, page: Int?): PlaylistDetailRequest = apply {
        putString("playlistId", playlistId)
        // A null page skips putValue, so only "playlistId" is sent.
        page?.let { putValue("page", page) }
    }
}
