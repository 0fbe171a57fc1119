/*
 * Declares a request whose response is parsed as HelpFeedBackBean; it binds no parameters of its
 * own.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.HelpFeedBackBean

class HelpFeedBackRequest :
    BaseDataRequest<HttpResponseModel<HelpFeedBackBean>>() {
}
