package com.dz.business.base.network.cdnprobe

import com.dz.foundation.base.utils.LogUtil

/** The log of the CDN probes: each step written to the app's log under one tag. */
object CdnProbeLogger {
    private const val TAG = "CdnProbe"

    fun log(message: String) {
        LogUtil.logDebug(TAG, message)
    }
}
