package com.dz.business.base.data.bean

/** The answer of the push reward request: the result code, the coins given and the message to show. */
data class TaskAwardVo(
    var code: Int? = null,
    var awardNum: Int? = null,
    var msg: String? = null
) : BaseBean()
