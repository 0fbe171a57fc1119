package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** The answer to a verification-code request: result 1 when sent, the seconds before it may be asked again. */
class VerCodeBean(
    var result: Int? = null,
    var msg: String? = null,
    var seconds: Int? = null,
    var verifyCodeRegex: String? = null
) : BaseBean()
