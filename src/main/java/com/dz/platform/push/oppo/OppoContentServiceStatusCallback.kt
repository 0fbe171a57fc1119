/*
 * Stores the status reported by the OPPO content service query in
 * OppoPushManager.contentServiceStatus, where requestContentServiceIfNeeded reads it.
 */
package com.dz.platform.push.oppo

import com.dz.foundation.base.utils.LogUtil
import com.heytap.msp.push.callback.IContentServiceStatus

/**
 * OPPO 内容服务状态回调实现。
 */
class OppoContentServiceStatusCallback : IContentServiceStatus {

    override fun onQueryContentServiceStatus(status: Int, message: String?) {
        LogUtil.logDebug("PUSH_OPPO", "onQueryContentServiceStatus status=$status msg=$message")
        OppoPushManager.contentServiceStatus = status
    }
}
