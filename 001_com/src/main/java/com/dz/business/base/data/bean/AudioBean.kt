package com.dz.business.base.data.bean

data class AudioBean(
    var id: String? = null
) : BaseBean()
