/*
 * Requests rich-text detail content by id; setInfoId binds infoId only when it is non-null, so a
 * null id leaves the parameters empty.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.RichTextDetailBean
import com.dz.foundation.base.meta.bindInt

class RichTextDetailRequest :
    BaseDataRequest<HttpResponseModel<RichTextDetailBean>>() {

    fun setInfoId(infoId: Int?): RichTextDetailRequest {
         infoId?.let {
             bindInt("infoId", it)
         }
        return this
    }
}
