/*
 * Request for a single topic's detail, answered with a TopicDetailBean.
 */
package com.dz.business.community.network

import com.dz.business.base.community.data.TopicDetailBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.paramLong

class TopicDetailRequest : BaseDataRequest<HttpResponseModel<TopicDetailBean>>() {

    /**
     * topicId is required and always sent. Returns this so calls can be chained.
     */
    fun withTopicId(topicId: Long): TopicDetailRequest {
        paramLong("topicId", topicId)
        return this
    }
}
