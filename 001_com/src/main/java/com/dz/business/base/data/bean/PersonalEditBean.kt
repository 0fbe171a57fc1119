package com.dz.business.base.data.bean

data class PersonalEditBean(
    var userId: String? = null,
    var avatar: Any? = null,
    var name: String? = null,
    var sex: Any? = null,
    var birthday: Any? = null,
    var signature: Any? = null
) : BaseBean()
