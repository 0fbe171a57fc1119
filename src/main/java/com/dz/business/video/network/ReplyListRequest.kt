package com.dz.business.video.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.video.data.ReplyListBean

/**
 * 回复列表
 */
class ReplyListRequest : BaseDataRequest<HttpResponseModel<ReplyListBean>>()
