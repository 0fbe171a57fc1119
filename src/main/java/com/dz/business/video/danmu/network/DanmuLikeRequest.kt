package com.dz.business.video.danmu.network

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel

/**
 * 弹幕点赞
 */
class DanmuLikeRequest : BaseDataRequest<HttpResponseModel<BaseEmptyBean>>()
