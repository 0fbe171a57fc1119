package com.dz.business.base.splash.data

import com.dz.business.base.data.bean.BaseBean

/**
 * A splash ad state. The ad view model builds it from the callback name, error code and message
 * (method, errCode, errMsg); the splash view and SplashStateHolder read them as status, code and
 * message, which default to those.
 */
data class SplashADLoadStateInfo(
    var method: String? = null,
    var errCode: String? = null,
    var errMsg: String? = null,
    var status: String? = method,
    var code: String? = errCode,
    var message: String? = errMsg
) : BaseBean()
