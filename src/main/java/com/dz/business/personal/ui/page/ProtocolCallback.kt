/*
 * OkHttp callback that reports by toast and log either a failed request or the HTTP protocol a
 * response used. OkHttp calls these methods off the main thread, so each toast is posted to the
 * main dispatcher through the activity's lifecycle scope, while logging runs directly on the
 * calling thread.
 */
package com.dz.business.personal.ui.page

import androidx.lifecycle.lifecycleScope
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ProtocolCallback(private val activity: DeveloperActivity) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ToastManager.showTextIfActive(e.message)
        }

        LogUtil.logErrorWithThrowable("HTTP3_TEST", "Request failed", e)
    }

    override fun onResponse(call: Call, response: Response) {
        val protocolInfo = "请求成功! 协议: ${response.protocol}"
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ToastManager.showTextIfActive(protocolInfo)
        }
        LogUtil.logDebug("协议类型", protocolInfo)
        // Closing releases the response and its connection; the body is never read.
        response.close()
    }
}
