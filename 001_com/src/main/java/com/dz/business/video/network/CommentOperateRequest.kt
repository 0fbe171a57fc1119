package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.CommentOperateResultBean

/**
 * 删除、举报
 */
class CommentOperateRequest : BaseDataRequest<HttpResponseModel<CommentOperateResultBean>>()
