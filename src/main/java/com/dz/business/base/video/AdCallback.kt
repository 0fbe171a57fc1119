package com.dz.business.base.video

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.network.HttpResponseModel

/** The answer of a scene's ad-show request. */
interface AdCallback {
    fun adShowRequestSuccess(data: HttpResponseModel<BaseEmptyBean>)
    fun adShowRequestError(code: Int, msg: String?)
}
