/*
 * Requests personal settings; setDefaultParams binds nothing and just returns the instance, so the
 * request carries no parameters of its own.
 */
package com.dz.business.personal.network

import com.dz.business.base.data.bean.PersonalSettingBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel

class PersonalSettingRequest : BaseDataRequest<HttpResponseModel<PersonalSettingBean>>() {
    fun setDefaultParams(): PersonalSettingRequest {
        return this
    }
}
