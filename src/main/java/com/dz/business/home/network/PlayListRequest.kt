/*
 * Declares the playlist request and binds the playlist id it targets.
 */
package com.dz.business.home.network

import com.dz.business.base.home.data.PlayListData
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder

class PlayListRequest : BaseDataRequest<HttpResponseModel<PlayListData>>() {
    fun withPlayListId(playListId: String, contentType: String?): PlayListRequest {
        RequestParamBinder.putString(this, "playListId", playListId)
        // playListId is always sent; contentType is added only when non-null, so callers may omit
        // it.
        contentType?.let { RequestParamBinder.putString(this, "contentType", it) }
        return this
    }
}
