/*
 * Requests the community configuration with no parameters, parsing the reply as
 * CommunityConfigBean.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.CommunityConfigBean

class CommunityConfigRequest : BaseDataRequest<HttpResponseModel<CommunityConfigBean>>()
