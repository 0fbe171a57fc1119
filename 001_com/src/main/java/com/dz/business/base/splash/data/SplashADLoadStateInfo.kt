package com.dz.business.base.splash.data

import com.dz.business.base.data.bean.BaseBean

data class SplashADLoadStateInfo(
    var method: Any? = null,
    var errCode: String? = null,
    var errMsg: String? = null,
    var status: Int? = null,
    var code: String? = null,
    var message: Any? = null,
    var asStateFlow: Any? = null,
    var value: Any? = null,
    var collect: Any? = null
) : BaseBean()
