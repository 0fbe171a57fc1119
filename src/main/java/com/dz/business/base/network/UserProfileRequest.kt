package com.dz.business.base.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.foundation.base.meta.putString

/** The request BBaseNetWork answers with for its code; the data is read by no caller yet. */
class UserProfileRequest : BaseDataRequest<HttpResponseModel<BaseBean>>() {
    /** The address of a page outside the allowed hosts, reported before the page closes. */
    fun setUrl2(url: String): UserProfileRequest = apply { putString("url", url) }
}
