package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.NoticeListBean

/** The user's in-app notices (the notice page's list). */
class NoticeListRequest : BaseDataRequest<HttpResponseModel<NoticeListBean>>()
