package com.dz.business.base.data.bean

data class PersonalEditBean(
    var userId: Int? = null,
    var avatar: Any? = null,
    var name: String? = null,
    var sex: Int? = null,
    var birthday: Any? = null,
    var signature: Any? = null
) : BaseBean()
