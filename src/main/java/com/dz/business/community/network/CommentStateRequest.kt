/*
 * Request for a comment state call, returning a CommentOperateResultBean; it defines no parameter
 * builders.
 */
package com.dz.business.community.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.CommentOperateResultBean

class CommentStateRequest : BaseDataRequest<HttpResponseModel<CommentOperateResultBean>>() {

}
