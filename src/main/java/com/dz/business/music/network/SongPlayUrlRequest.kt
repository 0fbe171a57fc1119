/*
 * Builds the request for a song's play URL; withSongId sets its only parameter and returns the
 * same request for chaining.
 */
package com.dz.business.music.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.music.network.bean.SongPlayUrlInfo
import com.dz.foundation.base.meta.putString

class SongPlayUrlRequest : BaseDataRequest<HttpResponseModel<SongPlayUrlInfo>>() {
    fun withSongId(songId: String): SongPlayUrlRequest = apply {
        putString("songId", songId)
    }
}
