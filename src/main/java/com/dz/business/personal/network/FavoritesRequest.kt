package com.dz.business.personal.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.ShelfVideoInfo
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindString

/** One page of the dramas the user follows ("pageFlag" empty: the first page). */
class FavoritesRequest : BaseDataRequest<HttpResponseModel<FavoritesRequest.FavoritesBean>>() {
    fun queryFavorites(pageFlag: String, type: Int): FavoritesRequest {
        bindString("pageFlag", pageFlag)
        bindInt("type", type)
        return this
    }

    class FavoritesBean : BaseBean() {
        var pageFlag: String = ""
        var hasMore: Boolean = false
        var content: List<ShelfVideoInfo>? = null
    }
}
