/*
 * Request for an operation on a topic, keyed by topicId and ctype, returning an
 * OperationResultBean.
 */
package com.dz.business.community.network

import com.dz.business.base.data.bean.OperationResultBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.paramInt
import com.dz.foundation.base.meta.paramLong

class TopicOperateRequest : BaseDataRequest<HttpResponseModel<OperationResultBean>>() {

    /**
     * Both values are required and always sent. Returns this so calls can be chained.
     */
    fun withTopicIdAndType(topicId: Long, ctype: Int): TopicOperateRequest {
        paramLong("topicId", topicId)
        paramInt("ctype", ctype)
        return this
    }
}
