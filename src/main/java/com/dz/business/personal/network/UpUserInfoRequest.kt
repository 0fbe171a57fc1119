/*
 * Submits profile edits from a PersonalEditBean; only non-null fields are bound, so a partial edit
 * sends only the fields it sets.
 */
package com.dz.business.personal.network

import com.dz.business.base.data.bean.PersonalEditBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.UpUserInfo2104
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindLong
import com.dz.foundation.base.meta.bindString

class UpUserInfoRequest : BaseDataRequest<HttpResponseModel<UpUserInfo2104>>() {
    fun setUserInfo(userInfo: PersonalEditBean): UpUserInfoRequest {
        // userId is bound as a Long via toLong and sex as an Int via toInt, while the remaining
        // fields are sent as strings.
        userInfo.userId?.let { bindLong("userId", it.toLong()) }
        userInfo.avatar?.let { bindString("avatar", it) }
        userInfo.name?.let { bindString("name", it) }
        userInfo.sex?.let { bindInt("sex", it.toInt()) }
        userInfo.birthday?.let { bindString("birthday", it) }
        userInfo.signature?.let { bindString("signature", it) }
        return this
    }
}
