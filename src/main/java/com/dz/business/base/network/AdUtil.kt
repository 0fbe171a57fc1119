package com.dz.business.base.network

import com.dz.business.base.data.bean.BaseBean
import com.dz.foundation.base.meta.withString

/** The ad configuration of one ad position (AdNetWork.fetchAdConfig, code 2150). */
class AdUtil : BaseDataRequest<HttpResponseModel<BaseBean>>() {

    fun setAdPosition(position: String): AdUtil = withString("adPosition", position)
}
