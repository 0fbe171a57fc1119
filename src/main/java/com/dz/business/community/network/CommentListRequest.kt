/*
 * Request for a comment list, returning a CommentListBean; it defines no parameter builders.
 */
package com.dz.business.community.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.CommentListBean

class CommentListRequest : BaseDataRequest<HttpResponseModel<CommentListBean>>() {

}
