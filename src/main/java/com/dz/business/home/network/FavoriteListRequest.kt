/*
 * Declares the favorite-list request, whose reply parses into FavoriteVideoInfo, and binds its
 * paging parameters.
 */
package com.dz.business.home.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.home.data.FavoriteVideoInfo
import com.dz.foundation.base.meta.RequestParamBinder

class FavoriteListRequest : BaseDataRequest<HttpResponseModel<FavoriteVideoInfo>>() {
    fun withPageFlag(pageFlag: String, recentReadType: Int = 1): FavoriteListRequest {
        RequestParamBinder.putString(this, "pageFlag", pageFlag)
        // recentReadType is 1 when not given; both values are always bound, unlike the
        // null-skipping builders elsewhere.
        RequestParamBinder.putInt(this, "recentReadType", recentReadType)
        return this
    }
}
