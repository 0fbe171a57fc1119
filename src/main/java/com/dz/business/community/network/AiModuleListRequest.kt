/*
 * Request for the AI module list, mapped to code 6140 in CommunityNetwork.
 */
package com.dz.business.community.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.CommunityAIModuleListBean
import com.dz.foundation.base.meta.paramString

class AiModuleListRequest : BaseDataRequest<HttpResponseModel<CommunityAIModuleListBean>>() {
    /**
     * A null pageFlag adds nothing, so no pageFlag key is sent. Returns this so calls can be
     * chained.
     */
    fun withPageFlag(pageFlag: String?): AiModuleListRequest {
        pageFlag?.let {
            paramString("pageFlag", it)
        }
        return this
    }
}
