/*
 * Queries a user's message list by type, optionally with a deleteId and a fromId; paging is
 * layered on top of that query.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.UserMessageListResult
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindLong

class UserMessageListRequest :
    BaseDataRequest<HttpResponseModel<UserMessageListResult>>() {
    /**
     * 设置消息查询参数
     *
     * @return UserMessageListRequest 当前请求实例，用于链式调用
     */
    fun setMessageQuery(type: Int, deleteId: Long?, fromId: Long?): UserMessageListRequest {
        bindInt("type", type)
        deleteId?.let {
            bindLong("deleteId", it)
        }
        fromId?.let {
            bindLong("fromId", it)
        }
        return this
    }

    /** A page of pageSize messages of the type, older than fromId (0: from the newest). */
    fun setPageInfo(type: Int, pageSize: Int, fromId: Long?): UserMessageListRequest {
        // Binds pageSize, then delegates to setMessageQuery with deleteId set to null, so this
        // call does not bind deleteId. type and fromId follow the same rules as in a direct query.
        bindInt("pageSize", pageSize)
        return setMessageQuery(type, null, fromId)
    }
}
