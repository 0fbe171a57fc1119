/*
 * Request for one topic's blog list, mapped to code 6105.
 */
package com.dz.business.community.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.TopicBlogListBean
import com.dz.foundation.base.meta.paramInt
import com.dz.foundation.base.meta.paramLong
import com.dz.foundation.base.meta.paramString

class TopicBlogListRequest : BaseDataRequest<HttpResponseModel<TopicBlogListBean>>() {

    /**
     * All three arguments are non-null and always sent. Unlike AiModuleListRequest, pageFlag
     * cannot be left out, so the caller must always supply a string.
     */
    fun withTopicParams(topicId: Long, sortType: Int, pageFlag: String): TopicBlogListRequest {
        paramLong("topicId", topicId)
        paramInt("sortType", sortType)
        paramString("pageFlag", pageFlag)
        return this
    }
}
