package com.dz.business.base.data.bean

data class StageReadAward(
    var all: Any? = null,
    var award: Int = 0,
    var duration: Int = 0,
    var status: Int? = null,
    var index: Int = 0
) : BaseBean()
