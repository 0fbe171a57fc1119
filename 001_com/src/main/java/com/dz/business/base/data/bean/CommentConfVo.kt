package com.dz.business.base.data.bean

data class CommentConfVo(
    var isSwitchOn: Boolean? = null
) : BaseBean()
