package com.dz.business.base.data.bean

open class PersonalSettingBean : BaseBean() {
    /** The user's avatar image URL. */
    var avatar: String? = null
}
