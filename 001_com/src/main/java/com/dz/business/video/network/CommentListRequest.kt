package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.CommentListBean

/**
 * 评论广场拉取
 */
class CommentListRequest : BaseDataRequest<HttpResponseModel<CommentListBean>>()
