/*
 * Watches completed requests for successful 1301 calls. It rebuilds the sent parameters as
 * Request1301; when bookReads is present it posts a read-task event and tells PlayingStatisticsMgr
 * that read time was reported. It then passes a positive actualReadTimeSeconds from the response
 * data to BBaseMC.setProgressRatio. Other requests and failed responses pass through untouched.
 */
package com.dz.business.web.network

import com.dz.business.base.BBaseMC
import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.welfare.WelfareEvents
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.DataRequest
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.network.requester.RequestInterceptor

class WelfareTaskInterceptor : RequestInterceptor {
    override fun intercept(
        request: DataRequest<*>,
        response: Any?,
        chain: RequestInterceptor.Chain?
    ): Boolean {
        val url: String = request.getDefaultUrl()
        // Matches by URL suffix only, so any default URL ending in 1301 is handled.
        if (url.endsWith("1301")) {
            if (response is HttpResponseModel<*> && response.isSuccess) {
                // Requests that are not BaseDataRequest give a null JSON string, and Gson returns
                // null for that, so the steps below are skipped.
                val request1301: Request1301? = JsonUtil.getGson().fromJson(
                    (request as? BaseDataRequest<*>)?.getParamsJson(),
                    Request1301::class.java
                )
                LogUtil.logDebug("welfare_report", "拦截到1301请求成功 请求体:$request1301")

                // A present but empty bookReads map still counts as a reading report.
                if (request1301?.bookReads != null) {
                    // 阅读任务上报
                    WelfareEvents.getChannelInfoEvent().getIntegerEventU().post(1)
                    PlayingStatisticsMgr.onReadTimeReported()
                }

                // Gson stores JSON numbers in a Map as Double, hence the Double cast. Example:
                // 12.0 is passed on and logged; 0.0 is only logged.
                val actualReadTimeSeconds = (response.data as? Map<*, *>)?.get("actualReadTimeSeconds")
                (actualReadTimeSeconds as? Double)?.let { doubleValue ->
                    if (doubleValue > 0) {
                        BBaseMC.setProgressRatio(doubleValue)
                    }
                    LogUtil.logDebug(
                        "getAllPlayTime",
                        "服务端返回实际阅读时长: $doubleValue 秒"
                    )
                }
            }
        }
        // Returns false for every request, including the ones it acted on.
        return false
    }

    /**
     * Only bookReads is read from the parameters; other keys in the JSON are ignored when it is
     * parsed.
     */
    data class Request1301(
        var bookReads: Map<String, Double>? = null,
    ) : BaseBean()

    override fun onError(exception: RequestException) {
        return super.onError(exception)
    }
}
