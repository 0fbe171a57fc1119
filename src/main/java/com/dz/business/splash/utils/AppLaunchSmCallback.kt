package com.dz.business.splash.utils

import com.dz.foundation.base.utils.LogUtil

/** Told the launch's Shuzilm query id. */
object AppLaunchSmCallback : (String) -> Unit {
    override fun invoke(queryId: String) {
        LogUtil.logDebug("ShuMengSDK", "app launch queryId=$queryId")
    }
}
