package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.CommentOperateResultBean

/**
 * 前置：用户是否可以发评论
 */
class CommentStateRequest : BaseDataRequest<HttpResponseModel<CommentOperateResultBean>>()
