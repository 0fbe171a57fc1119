/*
 * Request for publishing a work, answered with a ToastBean. It offers two builders whose
 * parameters are all optional.
 */
package com.dz.business.community.network

import com.dz.business.base.data.bean.ToastBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.paramInt
import com.dz.foundation.base.meta.paramList
import com.dz.foundation.base.meta.paramLong
import com.dz.foundation.base.meta.paramString

class PublishWorkRequest : BaseDataRequest<HttpResponseModel<ToastBean>>() {
    /**
     * Sends only img and template, each only when non-null; calling it with both null adds
     * nothing.
     */
    fun withImageAndTemplate(
        img: String?,
        template: Long?
    ): PublishWorkRequest {
        img?.let {
            paramString("img", it)
        }
        template?.let {
            paramLong("template", it)
        }
       return this
    }

    /**
     * Every argument defaults to null and is added only when non-null. For example,
     * withWorkDetails(title = "a", imgType = 1) sends just title and imgType. The three list
     * arguments go through paramList, and img uses the same key that withImageAndTemplate sets.
     */
    fun withWorkDetails(
        title: String? = null,
        des: String? = null,
        topicIds: List<String>? = null,
        bookIds: List<String>? = null,
        img: String? = null,
        imgType: Int? = null,
        imgList: List<String>? = null
    ): PublishWorkRequest {
        title?.let {
            paramString("title", it)
        }
        des?.let {
            paramString("des", it)
        }
        topicIds?.let {
            paramList("topicIds", it)
        }
        bookIds?.let {
            paramList("bookIds", it)
        }
        img?.let {
            paramString("img", it)
        }
        imgType?.let {
            paramInt("imgType", it)
        }
        imgList?.let {
            paramList("imgList", it)
        }
        return this
    }
}
