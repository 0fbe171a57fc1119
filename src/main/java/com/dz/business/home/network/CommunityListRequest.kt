/*
 * Declares a request whose reply is parsed as a community list; HomeNetwork uses it for two API
 * codes.
 */
package com.dz.business.home.network

import com.dz.business.base.community.data.CommunityListBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel

class CommunityListRequest : BaseDataRequest<HttpResponseModel<CommunityListBean>>()
