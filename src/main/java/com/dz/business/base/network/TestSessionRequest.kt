/*
 * Sends a test session request built from a scanned JSON object. It logs the raw response before
 * the inherited parser runs.
 */
package com.dz.business.base.network

import com.dz.business.base.data.bean.AdPreviewData
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONObject

/**
 * 测试会话请求（api/v2/test_sessions）。
 *
 * 说明：
 * - 响应体为 {@link HttpResponseModel}<AdPreviewData>。
 */
class TestSessionRequest : BaseCommonRequest<HttpResponseModel<AdPreviewData?>>() {
    /**
     * 重写响应解析方法，在默认解析逻辑之上增加日志打印。
     */
    override fun parseResponse(response: String): HttpResponseModel<AdPreviewData?> {
        // The full raw body is logged under the ScanQrcode tag.
        LogUtil.logDebug(
            "ScanQrcode",
            "raw response=$response"
        )

        return super.parseResponse(response);
    }


    override fun getApiPath(): String = "api/v2/test_sessions"


    /**
     * 直接将[qrCodeJson]中的所有键值对透传为请求参数（保持原始结构与类型，例如嵌套 JSON 与数组）。
     */
    fun putJsonParams(qrCodeJson: JSONObject): TestSessionRequest {
        // Only top-level keys are walked, and nested objects and arrays are passed on as they are.
        // opt returns null only for absent keys, so JSONObject.NULL values are still copied.
        val it = qrCodeJson.keys()
        while (it.hasNext()) {
            val key = it.next()
            val v = qrCodeJson.opt(key)
            if (v != null) {
                params.put(key, v)
            }
        }
        return this
    }

    companion object
}
