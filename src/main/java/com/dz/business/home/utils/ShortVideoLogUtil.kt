/*
 * Logs messages under the ShortVideoLog tag, each prefixed with -- and wrapped in brackets.
 */
package com.dz.business.home.utils

import com.dz.foundation.base.utils.LogUtil

object ShortVideoLogUtil {
    private const val TAG = "ShortVideoLog"

    fun logDebug(log: String) {
        LogUtil.logDebug(TAG, "--[$log]")
    }

    fun logInfo(log: String) {
        LogUtil.logInfo(TAG, "--[$log]")
    }
}
