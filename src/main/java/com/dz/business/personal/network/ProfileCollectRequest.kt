package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.ProfileCollectListBean
import com.dz.business.personal.data.ProfileCollectTabsBean
import com.dz.foundation.base.meta.withValue

/** The categories of a user's collect tab. */
class ProfileCollectTabsRequest : BaseDataRequest<HttpResponseModel<ProfileCollectTabsBean>>()

/** One page of a user's collected entries of a category; an empty pageFlag asks for the first page. */
class ProfileCollectListRequest : BaseDataRequest<HttpResponseModel<ProfileCollectListBean>>() {
    fun setParams(userId: String?, categoryId: Int, pageFlag: String): ProfileCollectListRequest =
        withValue("userId", userId.orEmpty()).withValue("categoryId", categoryId).withValue("pageFlag", pageFlag)
}
