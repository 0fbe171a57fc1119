package com.dz.business.base.data.bean

data class PersonalEditBean(
    var userId: Int? = null,
    var avatar: String? = null,
    var name: String? = null,
    var sex: Int? = null,
    var birthday: String? = null,
    var signature: String? = null
) : BaseBean()
