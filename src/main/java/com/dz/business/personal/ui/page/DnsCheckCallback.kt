/*
 * Turns the result of a DNS check request into a toast, using the network state to tell a dropped
 * connection apart from a failing request.
 */
package com.dz.business.personal.ui.page

import com.dz.foundation.base.utils.NetWorkUtil
import com.dz.foundation.network.requester.RequestCallback
import com.dz.platform.common.toast.ToastManager

internal class DnsCheckCallback(private val activity: DeveloperActivity) : RequestCallback {
    override fun onFail(e: Throwable) {
        if (NetWorkUtil.isNetworkConnected(activity)) {
            // A null exception message shows up as the text null in the toast.
            ToastManager.showTextIfActive("连接异常，" + e.message)
        } else {
            ToastManager.showTextIfActive("网络连接已断开")
        }
    }

    override fun onSuccess(response: String?) {
        ToastManager.showTextIfActive("DNS正常。返回内容：$response")
    }
}
