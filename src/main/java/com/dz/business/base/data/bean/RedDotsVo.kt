package com.dz.business.base.data.bean

data class RedDotsVo(
    var bean: Any? = null,
    var jumpType: Int? = null,
    var contentType: Int? = null
) : BaseBean()
