package com.dz.business.base.splash.data

import com.dz.business.base.data.bean.BaseBean

data class StartConfigVo(
    var jumpType: Int? = null,
    var contentType: Int? = null
) : BaseBean()
