package com.dz.business.base.network.quality

import com.dz.foundation.base.utils.LogUtil

/** The network quality monitor's log. */
object NetworkQualityLogger {
    fun log(message: String) {
        LogUtil.logDebug("NetworkQuality", message)
    }
}
