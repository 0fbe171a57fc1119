package com.dz.platform.ab.utils

import com.dz.foundation.base.utils.LogUtil

object AbLogger {
    fun log(tag: String, msg: String) = LogUtil.logDebug(tag, msg)
}
