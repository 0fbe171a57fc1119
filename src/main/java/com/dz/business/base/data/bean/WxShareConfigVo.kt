package com.dz.business.base.data.bean

data class WxShareConfigVo(
    var shareVoList: List<Any>? = null
) : BaseBean()
