package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.refactor.network.bean.TheatreInfo

/** 小说频道数据请求 */
class NovelRequest1421 : BaseDataRequest<HttpResponseModel<TheatreInfo>>()
