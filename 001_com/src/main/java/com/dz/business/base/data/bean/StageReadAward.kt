package com.dz.business.base.data.bean

data class StageReadAward(
    var all: Any? = null,
    var award: Any? = null,
    var duration: Long? = null,
    var status: Int? = null
) : BaseBean()
