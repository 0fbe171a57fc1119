/*
 * Asks for the AI push status of community discussions, sending discussIds as a list whether one
 * id or many are given.
 */
package com.dz.business.base.network

import com.dz.business.base.data.CommunityAIPushStatusModels
import com.dz.foundation.base.meta.withValue

class CommunityAiPushStatusRequest : BaseDataRequest<HttpResponseModel<CommunityAIPushStatusModels>>() {

    /**
     * A null id leaves discussIds unset; otherwise a one-element list is sent.
     */
    fun withDiscussId(discussId: Long?): CommunityAiPushStatusRequest {
        val ids = mutableListOf<Long>()
        discussId?.let {
            ids.add(it)
            withValue("discussIds", ids.toList())
        }
        return this
    }

    fun withDiscussIds(discussIds: List<Long>?): CommunityAiPushStatusRequest {
        discussIds?.let {
            withValue("discussIds", it.toList())
        }
        return this
    }
}
