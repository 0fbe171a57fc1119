/*
 * Declares a request whose reply is parsed as an HttpResponseModel wrapping BaseResponse, with no
 * extra parameters.
 */
package com.dz.business.home.network

import com.dz.business.base.data.bean.BaseResponse
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel

class BaseResponseRequest : BaseDataRequest<HttpResponseModel<BaseResponse>>()
