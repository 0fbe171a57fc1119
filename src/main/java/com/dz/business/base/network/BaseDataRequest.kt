/*
 * Builds, signs, optionally encrypts and parses JSON API requests, as a base class whose
 * subclasses mostly just add body parameters. The URL comes from the tag and a base domain, and
 * building it also settles once whether the host supports QUIC, which then drives useHttps. The
 * body is the params map as JSON, and the headers carry a JSON blob of device and user fields plus
 * a signature over timestamp and nonce. Body, headers and response decryption each call
 * isEncryptionEnabled separately. Responses are decrypted and parsed into the generic type, and a
 * nonzero code is thrown as ResponseCodeException.
 */
package com.dz.business.base.network

import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.BBaseMC
import com.dz.business.base.HotWordCache
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.CommInfoUtil
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.service.IBaseService
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.dz.foundation.network.DataRequest
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.network.requester.ResponseCodeException
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryContext
import com.dz.foundation.networkEngine.telemetry.TelemetryReporter
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.json.JSONObject

open class BaseDataRequest<T : HttpResponseModel<*>> : DataRequest<T>() {

    /**
     * 是否支持 QUIC 连接
     */
    var supportQuick: Boolean? = null


    /**
     * Prefers an explicitly set responseType, canonicalized for Gson; otherwise reads the type
     * argument from the subclass declaration, e.g. HttpResponseModel<ConfigBean> for
     * ConfigRequest.
     */
    private fun getType(): Type? {
        var type: Type? = responseType

        if (type != null) {
            // 泛化，解释该类型
            return `$Gson$Types`.canonicalize(type)
        }
        return getTypeArgument(javaClass)
    }

    /**
     * 是否是备用域，默认不是
     */
    open val isAlternateDomain: Boolean
        get() = false

    /**
     * The base is chosen by isAlternateDomain first, then by tag prefix: tag "6x/list" gives the
     * VIP agreement base plus "/6x/list", and any other tag gets the collect-info popup base.
     */
    override fun getDefaultUrl(): String {
        val urlPath = tag ?: ""

        val baseUrl = if (isAlternateDomain) {
            AgreementUrls.getInformationUrl()
        } else if (urlPath.startsWith("6")) {
            AgreementUrls.getVipAgreementUrl()
        } else {
            AgreementUrls.getCollectInfoPopupUrl()
        }
        // Settles supportQuick on the first URL build unless setDomain already did; later calls
        // leave it unchanged.
        checkQuickSupport("", urlPath)
        return "$baseUrl/$urlPath"
    }

    override fun onResponseError(e: Throwable) {
        super.onResponseError(e)
        handleRequestError(RequestException(e, this))
        //上报服务
        IBaseService.getInstance()?.reportRequest(tag, getDefaultUrl(), false)
    }

    /**
     * True only after checkQuickSupport has found the host in the QUIC whitelist; while
     * supportQuick is still null this returns false.
     */
    override fun useHttps(): Boolean {
        return supportQuick == true
    }

    /**
     * Debug-logging builds never encrypt; otherwise the remote flag decides. Body, headers and
     * response each check this separately, so the answer must stay the same for one request.
     */
    open fun isEncryptionEnabled(): Boolean {
        if (LogUtil.isDebugEnabled()) return false
        return BBaseMC.shouldEncrypt
    }

    /**
     * 注入签名头部参数
     */
    open fun getSignHeaders(): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            put("alg", "HG45LKBS")
        }
    }


    open fun getParamsJson(): String {
        try {
            // Writes adtsSigns into the shared params map on every call, so the body and form
            // parts both see it; a failure is only logged.
            AdPreviewSignStore.getValidSigns()?.let {
                params.put("adtsSigns", it)
            }
        } catch (t: Throwable) {
            LogUtil.logError("SkyLoader", "BaseDataRequest:attach adtsSigns failed: ${t.message}")
        }
        return GsonUtils.toJson(params)
    }


    fun decryptResponse(response: String): String {
        var result = response
        // The text is parsed as JSON before the encryption check, so non-JSON text throws
        // JSONException even with encryption off.
        val parsedResponse = JSONObject(result)
        if (!isEncryptionEnabled()) return result

        val encryptedData = parsedResponse.optString("data")
        // Only a non-empty data string is decrypted; the result must be JSON object text, and it
        // is stored back under data as an object for Gson to bind.
        if (!TextUtils.isEmpty(encryptedData)) {
            val decryptedData = ApiCryptoUtils.decrypt(encryptedData)
            val newData = JSONObject(decryptedData)

            parsedResponse.remove(encryptedData)
            parsedResponse.put("data", newData)
        }
        result = parsedResponse.toString()
        return result
    }


    /**
     * 取父类声明的第一个泛型参数类型
     */
    fun getTypeArgument(type: Class<*>): Type? {
        val superClass = type.genericSuperclass
        // A raw superclass has no type arguments, so null is returned; only the direct superclass
        // is inspected, so a subclass of a non-generic request class also gets null.
        if (superClass is Class<*>) {
            return null
        }
        return `$Gson$Types`.canonicalize(
            (superClass as ParameterizedType).actualTypeArguments[0]
        )
    }

    /**
     * 处理RequestException事件
     * 公共异常处理
     */
    fun handleRequestError(requestException: RequestException) {
        // Response-code failures are excluded, so only transport-level errors reach
        // DomainManager.onRequestError, while handleResponse resets that count on success.
        if (!requestException.isResponseCodeException) {
            DomainManager.onRequestError()

        }
        logError(requestException)
    }

    /** The domain the request's URL resolves against: QUIC support is checked for that domain. */
    fun setDomain(domain: String) = checkQuickSupport(domain)

    /**
     * 服务器支持 QUIC 的域名
     */
    fun checkQuickSupport(baseUrl: String = "", path: String = "") {
        try {
            //debug环境且开关开启采用quic+http，正式采用 quic+http双开
            if (supportQuick == null && (!LogUtil.isDebugEnabled() || (LogUtil.isDebugEnabled() && AppSettings.notificationEnabled))) {
                if (BBaseMC.quickProtocolEnable) {
                    val realBaseUrl = baseUrl.ifEmpty {
                        // With no explicit domain, an alternate-domain request checks the IPv6
                        // domain and others the collect-info URL.
                        if (isAlternateDomain) DomainManager.getIpv6Domain() else AgreementUrls.getCollectInfoUrl()
                    }
                    supportQuick = BBaseMC.quickHostWhiteList[realBaseUrl] == true
                    LogUtil.logDebug(
                        "BaseDataRequest",
                        "supportQuick为空，检查结果：$supportQuick  baseUrl=$realBaseUrl path=$path"
                    )
                    return
                }
            }
            // Reached when supportQuick was already set, the debug switch is off, or the protocol
            // is disabled. An already resolved value is kept.
            if (supportQuick == null) supportQuick = false
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("BaseDataRequest", "check quick enable error:", e)
            supportQuick = false
        }
    }


    fun logError(requestException: RequestException) {
        LogUtil.logError(
            "DzDataRequest",
            "onError  ${javaClass.name} message:${requestException.message}"
        )
    }

    override fun getData(model: T): Any? {
        return if (model.isSuccess) {
            model.data
        } else super.getData(model)
    }

    override fun getRequestBody(): String {
        var paramsJson = this.getParamsJson()
        if (isEncryptionEnabled()) {
            paramsJson = ApiCryptoUtils.encrypt(paramsJson)
        }
        return paramsJson

    }


    override fun handleResponse(model: T) {
        var code = model.code
        // A null or empty server message falls back to a fixed generic text.
        val message = model.msg?.takeIf { it.isNotEmpty() } ?: "服务器错误请稍后再试"
        // A nonzero code reports telemetry and throws before the success report and error-count
        // reset below run.
        if (code != 0) {
            //这个时候上报响应失败的数据
            telemetry?.let {
                TelemetryReporter.reportSuccess(it)
            }
            throw ResponseCodeException(code, message)
        }
        super.handleResponse(model)
        //上报服务
        IBaseService.getInstance()
            ?.reportRequest(tag, getDefaultUrl(), true)
        DomainManager.resetErrorCount()

    }


    /**
     * 可用于上传多个文件
     */
    override fun getFormParts(): ArrayList<String> {
        val paramsJson = this.getParamsJson()
        val jsonObj = JSONObject(paramsJson)
        // Expects uploadFile in params as a JSON array of strings; each entry becomes one form
        // part.
        val array = jsonObj.optJSONArray("uploadFile")
        val result = ArrayList<String>()
        for (index in 0 until array.length()) {
            result.add(array[index] as String)
        }
        return result
    }

    fun parseResponse2(response: String): T {
        // If getType returns null, this throws NullPointerException.
        val type: Type = getType()!!
        return GsonUtils.fromJson<T>(response, type)

    }

    override fun parseResponse(response: String): T {
        val decrypted = decryptResponse(response)
        return parseResponse2(decrypted)
    }

    override fun onTelemetry(context: NetworkTelemetryContext?, model: T) {
        // Code 0 reports via reportSuccessWithReuse, and any other code via reportSuccess.
        if (model.code == 0) {
            TelemetryReporter.reportSuccessWithReuse(context)
        } else {
            TelemetryReporter.reportSuccess(context)
        }
    }


    override fun buildHeaders(second: String?): MutableMap<String, String> {
        // Collects device, app and user fields as Any? values; they are sent as one JSON string
        // inside datas, not as separate headers.
        var headers = linkedMapOf<String, Any?>()
        headers["freeflow"] = HotWordCache.hotWordsMax
        headers["version"] = AppModule.getAppVersionName()
        headers["pname"] = AppModule.getPackageName()
        headers["channelCode"] = CommInfoUtil.getChannelCode()
        headers["utdidTmp"] = CommInfoUtil.getUtdidTmp()
        headers["token"] = AppSettings.getNickname()
        headers["utdid"] = AppSettings.dataKey029
        headers["os"] = "android"
        headers["osv"] = ThemeStyleHelper.getOsVersion()
        headers["brand"] = Build.BRAND
        headers["model"] = Build.MODEL
        headers["manu"] = Build.MANUFACTURER

        headers["userId"] = AppSettings.getUid()
        headers["launch"] = BBaseMC.shortcutKey
        headers["mchid"] = CommInfoUtil.getMchid()
        headers["nchid"] = CommInfoUtil.getNchid()
        headers["session1"] = CommInfoUtil.getSession1()
        headers["session2"] = CommInfoUtil.getSession2()
        headers["startScene"] = BBaseMC.shortcutKey
        headers["recSwitch"] = AppSettings.recSwitch
        headers["ds"] = AppSettings.dataKey99
        headers["installTime"] = CommInfoUtil.getInstallTime()
        CommInfoUtil.getCoverInstallTime()?.let {
            headers["coverInstallTime"] = it
        }
        headers["p"] = 62
        // The same timestamp and nonce go into the JSON blob and into the signature, so they are
        // computed once here.
        val timeStamp = "${System.currentTimeMillis()}"
        val nonce = CommInfoUtil.getNonce()
        headers["nonce"] = nonce
        headers["timeZone"] = CommInfoUtil.getTimeZone()
        headers["timestamp"] = timeStamp
        // boxId is sent only when it is non-blank, shorter than 200 characters and boxIdSwitch
        // equals 1.
        if (!AppSettings.boxId.isBlank() && AppSettings.boxId.length < 200 && AppSettings.boxIdSwitch == 1) {
            headers["boxId"] = AppSettings.boxId
        }
        // Subclass additions or overrides are applied before serialization, so they end up inside
        // datas and are encrypted with it.
        customizeHeaders(headers)

        var headerStr = GsonUtils.toJson(headers)
        var headMap = linkedMapOf<String, String>()
        headMap["alg"] = "HG45LKBS"
        // The signature takes the timestamp, the nonce and the caller-supplied second value.
        headMap["sign"] = ApiCryptoUtils.generateSignature(timeStamp, nonce, second)
        // When encryption is on, datas holds the encrypted JSON; otherwise it holds the plain JSON
        // and one extra fixed header is added.
        if (isEncryptionEnabled()) {
            //需要加密
            headMap["datas"] = ApiCryptoUtils.encrypt(headerStr)
        } else {
            //不需要加密
            headMap["datas"] = headerStr
            headMap["wetruwtty"] = "YOUR_HTTP_HEAD_CODE"
        }
        // The hook gets the final outgoing map and the unencrypted header JSON, so it can add
        // headers derived from either.
        addHeaders(headMap, headerStr)
        return headMap
    }

    /**
     * 预留接口
     */
    open fun addHeaders(
        headerMap: MutableMap<String, String>,
        headJsonStr: String
    ) {
    }

    /**
     * 定制个性化请求头部，业务方重写此方法
     */
    open fun customizeHeaders(headers: MutableMap<String, Any?>) {

    }

}
