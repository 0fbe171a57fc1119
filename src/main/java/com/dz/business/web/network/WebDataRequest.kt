/*
 * Sends page data as a ready-made JSON body and attaches any pending ad preview signatures under
 * adtsSigns when the body is serialized. withRequestBody stores the body that getParamsJson later
 * merges. withParams binds extra string parameters. parseResponse decrypts the reply once and
 * keeps that text as originResponse.
 */
package com.dz.business.web.network

import com.dz.business.base.network.AdPreviewSignStore
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * 页面数据上报
 */
class WebDataRequest : BaseDataRequest<HttpResponseModel<*>>() {

    /**
     * Held as a raw JSON string and left unparsed until getParamsJson runs.
     */
    private var requestBody: String? = null

    override fun getParamsJson(): String {
        val jsonStr = requestBody
        // A null or blank body yields an empty string, and the sign store is not consulted in that
        // case.
        if (jsonStr.isNullOrBlank()) return ""

        return try {
            val drainedSign = AdPreviewSignStore.getValidSigns()
            if (drainedSign != null) {
                val jsonObj = JSONObject(jsonStr)
                jsonObj.put("adtsSigns", JSONArray(drainedSign))
                LogUtil.logD("ScanQrcode", "WebDataRequest: adtsSigns 已上行 ${drainedSign} ")
                jsonObj.toString()
            } else {
                LogUtil.logD("ScanQrcode", "WebDataRequest: adtsSigns 为空，未上行")
                jsonStr
            }
        } catch (e: Exception) {
            // If the body is not a JSON object, or the merge throws, the original body is sent
            // unchanged.
            LogUtil.logError("ScanQrcode", "WebDataRequest: 合并 adtsSigns 失败: ${e.message}")
            jsonStr
        }
    }

    override fun parseResponse(response: String): HttpResponseModel<*> {
        val originResponse = decryptResponse(response)
        val httpResponseModel = parseResponse2(originResponse)
        httpResponseModel.originResponse = originResponse
        return httpResponseModel
    }

    /**
     * 直接设置完整的 requestBody JSON 字符串
     */
    fun withRequestBody(json: String?): WebDataRequest {
        requestBody = json
        return this
    }

    /**
     * 添加请求参数，值为 null 的参数跳过
     */
    fun withParams(params: HashMap<String, Any?>?): WebDataRequest {
        // A null map and null values are skipped. Every other value is sent as its toString text,
        // so an Int 5 becomes "5".
        params?.forEach { (key, value) ->
            if (value != null) {
                RequestParamBinder.bindString(this, key, value.toString())
            }
        }
        return this
    }

    companion object
}
