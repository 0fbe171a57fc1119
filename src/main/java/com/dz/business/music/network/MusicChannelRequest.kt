/*
 * Builds the music-channel request, whose response is parsed as MusicChannelInfo; the only
 * parameter is an optional page.
 */
package com.dz.business.music.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.music.network.bean.MusicChannelInfo
import com.dz.foundation.base.meta.putValue

/**
 * 音乐频道数据请求
 */
class MusicChannelRequest : BaseDataRequest<HttpResponseModel<MusicChannelInfo>>() {

    fun withPage(page: Int?): MusicChannelRequest = apply {
        // With a null page nothing is put, so withPage(null) returns the request unchanged.
        page?.let { putValue("page", page) }
    }
}
