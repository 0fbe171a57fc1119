package com.dz.business.base.network

import com.dz.business.base.data.bean.ConfigBean
import com.dz.foundation.base.meta.withValue

/** The AB configuration of the given keys (BBaseNetWork.fetchCategory). */
class CategoryRequest : BaseDataRequest<HttpResponseModel<ConfigBean>>() {

    fun withParams(keys: MutableList<String>): CategoryRequest = withValue("keys", keys)
}
