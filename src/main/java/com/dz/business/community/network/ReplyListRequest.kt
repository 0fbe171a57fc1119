/*
 * Request for a reply list, returning a ReplyListBean; it defines no parameter builders.
 */
package com.dz.business.community.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.ReplyListBean

class ReplyListRequest : BaseDataRequest<HttpResponseModel<ReplyListBean>>() {

}
