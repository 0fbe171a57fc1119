/*
 * Runs a JS-requested network call synchronously and hands the response text back to the page. The
 * request gets a tag and either a body or query parameters. The elapsed time is reported when
 * asked, a failure becomes an error JSON, and a requestFlag may be merged in. The result is sent
 * on the main dispatcher, and then the calling coroutine is cancelled.
 */
package com.dz.business.web.util

import com.dz.business.base.ui.component.BaseComp
import com.dz.business.web.data.JSNetWorkRequestParam
import com.dz.business.web.monitor.WelfareMonitor
import com.dz.business.web.network.WebNetWork
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * <p>
 *JS统一调用网络获取接口层
 *
 */
suspend fun BaseComp.netRequest(
        needRecTime: Boolean,
        param: JSNetWorkRequestParam,
        isNeedReplaceDeepLink: Boolean,
    ){
        val networkConfig = WebNetWork.DEFAULT.getNetworkConfig()

        // 设置tag
        param.apiCode?.let { apiCode ->
            networkConfig.tag = apiCode
            // 按需处理deeplink参数
            TaskUtils.handleDeepLink(param, isNeedReplaceDeepLink)
        }

        // 根据请求方法设置请求体或参数
        if (param.method != "get") {
            // 非GET方法：设置请求体
            networkConfig.withRequestBody(param.bodyStr)
        } else {
            // GET方法：设置URL参数
            networkConfig.withParams(param.apiParam)
        }

        // 记录请求开始时间（用于性能监控）
        val begin = if (needRecTime) System.currentTimeMillis() else 0L

        // 同步发起网络请求
        val responseModel = networkConfig.requestSync()
        // 获取原始响应数据
        var result = responseModel.data?.originResponse
        // Holds elapsed milliseconds and stays 0 when timing is off, because begin is then 0 and
        // the block below is skipped.
        var end = 0L

        LogUtil.b(
            "WEBINTERFACE_TAG",
            "(ajaxRequest) 222 result:$result"
        )

        // 计算请求耗时（仅在需要计时时）

        if (begin > 0) {
            end = System.currentTimeMillis() - begin

            // 上报网络请求耗时
            WelfareMonitor.dispatchNetworkSpeed(end)
        }

        // 错误处理：如果请求失败，构造错误响应JSON
        if (!responseModel.isSuccess()) {
            // On failure the body is replaced, so error code 500 gives {"error":"500"}, and a null
            // error gives the text null.
            val errorJson = JSONObject()
            errorJson.put("error", "${responseModel.error?.errorCode}")
            result = errorJson.toString()
        }

        // 请求带requestFlag且结果非空时，将requestFlag追加到结果JSON中
        val requestFlag = param.requestFlag.takeIf {
            // A flag is merged only when both it and the result are non-empty. For {"a":1} and
            // flag x the result becomes {"a":1,"requestFlag":"x"}, and a result that is not a JSON
            // object falls back to the raw text.
            !it.isNullOrEmpty() && !result.isNullOrEmpty()
        }?.let { flag ->
            runCatching {
                val json = JSONObject(result ?: "")
                json.put("requestFlag", flag)
                json.toString()
            }.getOrNull() // 如果JSON解析失败，返回原始result
        }

        // 切换到主线程发送结果给JS/Vue层
        withContext(Dispatchers.Main) {
            sendNetRequestResult(param, requestFlag ?: result)
        }

        // 请求完成后取消当前协程作用域
        currentCoroutineContext().cancel()

}
