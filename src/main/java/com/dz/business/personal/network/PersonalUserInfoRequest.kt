/*
 * Requests the user's personal info; each setTriggerType call sends the current comment switch
 * from AppSettings together with a trigger type.
 */
package com.dz.business.personal.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.PersonalUserInfo
import com.dz.foundation.base.meta.bindInt

class PersonalUserInfoRequest : BaseDataRequest<HttpResponseModel<PersonalUserInfo>>() {
    fun setTriggerType(triggerType: Int? = 0): PersonalUserInfoRequest {
        bindInt("commentSwitch", AppSettings.commentSwitch)
        // A null triggerType is sent as 0. includeSplashAd is bound as 1 only while the splash
        // migration flag is on; otherwise the key is absent.
        bindInt("triggerType", triggerType ?: 0)
        if (AppSettings.isSplashMigrationOn()) {
            bindInt("includeSplashAd", 1)
        }
        return this
    }
}
