package com.dz.foundation.network

import android.os.SystemClock
import com.dz.foundation.RequestRecorder
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.meta.ParamsProvider
import com.dz.foundation.base.service.IBaseService
import com.dz.foundation.base.utils.BeanSizeUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.BaseRequester
import com.dz.foundation.network.requester.HttpCodeException
import com.dz.foundation.network.requester.RequestCallback
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.network.requester.ResponseCodeException
import com.dz.foundation.network.requester.okhttp.OkHttpClientFactory
import com.dz.foundation.network.requester.okhttp.OkHttpRequester
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryContext
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryRuntime
import com.dz.foundation.networkEngine.telemetry.TelemetryReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import java.io.IOException
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.UUID

/**
 * Abstract request that subclasses complete by supplying the URL, body, headers, form parts and
 * parser. It has three ways to send. request() and its aliases run the call on this object's
 * coroutine scope and deliver callbacks on Main. requestAsLiveData() hands results back through a
 * NetResponse. requestSync() blocks the calling thread on an OkHttp call.
 */
abstract class DataRequest<T> :ParamsProvider{

    private var url: String? = null
    var responseType: Type? = null

    /**
     * Set to true only inside notifyEnd and never set back to false here, so once an end has been
     * signalled, any later notifyEnd or cancelAndEnd call on this instance does nothing.
     */
    private var finished: Boolean = false

    /**
     * Guards cancel() alone; it does not touch finished, so cancel() and notifyEnd are tracked
     * separately.
     */
    private var cancelled: Boolean = false

    private var onStart: (() -> Unit)? = null
    private var onSuccess: ((T) -> Unit)? = null
    private var onEnd: (() -> Unit)? = null
    private var onError: ((RequestException) -> Unit)? = null
    var tag: String? = null

    /**
     * Invoked with this request on the IO coroutine before getUrl and getRequestBody are read, so
     * anything it changes on the request is seen by the send.
     */
    private var coroutineBlock: (suspend (DataRequest<*>) -> Unit)? = null

    // 0: GET（参数拼接到url），2: 上传表单，其他: POST
    private var requestMethod: Int = 1


    /**
     * Only the GET branch (requestMethod 0) reads this map, through appendParams. The POST, upload
     * and requestSync paths do not add it to the URL.
     */
    override val params: MutableMap<String, Any> = mutableMapOf()


    /**
     * Passed as is to the client's get, upload and post2 calls. requestSync does not use it.
     */
    private var encoding: String = ""

    /**
     * One requester per request object. Its listener and isCancelled are overwritten on every
     * send.
     */
    private val client: BaseRequester = OkHttpRequester()

    /**
     * Replaced with a fresh MainScope at each doNetRequest and cancelled by recycle. A launch on a
     * cancelled scope never runs its body, so Main callbacks queued after recycle are dropped
     * until the next send.
     */
    private var scope = MainScope()

    fun getEncoding(): String {
        return encoding
    }

    fun getCoroutineBlock(): (suspend (DataRequest<*>) -> Unit)? = coroutineBlock

    fun getOnStart(): (() -> Unit)? = onStart

    fun setOnStart(onStart: (() -> Unit)?) {
        this.onStart = onStart
    }

    fun getOnSuccess(): ((T) -> Unit)? = onSuccess

    fun setOnSuccess(onSuccess: ((T) -> Unit)?) {
        this.onSuccess = onSuccess
    }

    fun getOnEnd(): (() -> Unit)? = onEnd

    fun setOnEnd(onEnd: (() -> Unit)?) {
        this.onEnd = onEnd
    }

    fun getOnError(): ((RequestException) -> Unit)? = onError

    fun setOnError(onError: ((RequestException) -> Unit)?) {
        this.onError = onError
    }

    /**
     * Null whenever the KvConfig switch is off, so every telemetry?.let below is then skipped.
     */
    val telemetry: NetworkTelemetryContext?
        get() = if (KvConfig.isTelemetryEnabled()) {
            client.telemetry
        } else {
            null
        }

    /**
     * Telemetry is reported on the calling thread first. onError and then notifyEnd run together
     * on Main, so onError always comes before onEnd.
     */
    protected open fun onResponseError(e: Throwable) {
        telemetry?.let { reportError(it, e) }
        scope.launch(Dispatchers.Main) {
            onError?.invoke(RequestException(e, this@DataRequest))
            notifyEnd()
        }
    }


    /**
     * Checks a parsed response and hands it on; a subclass throws here to turn it into an error.
     */
    @Throws(ResponseCodeException::class)
    open fun handleResponse(model: T) {
        // Anything thrown here or in onResponseSuccess is caught in request()'s onSuccess and sent
        // to onFail.
        onResponseSuccess(model)
    }

    @Throws(ResponseCodeException::class)
    protected open fun onResponseSuccess(data: T) {
        LogUtil.logDebug("渲染耗时","onResponseSuccess  onEnd :onResponseSuccess 前 真实时间 时间："+System.currentTimeMillis())
        telemetry?.let { TelemetryReporter.reportSuccessWithReuse(it) }
        // Taken before the launch, so the duration given to BeanSizeUtil includes the wait for
        // Main as well as getData.
        val startTime = SystemClock.elapsedRealtime()
        scope.launch(Dispatchers.Main) {
            // getData returns null by default, so the size report only happens when a subclass
            // returns a value.
            getData(data)?.let {
                BeanSizeUtil.report(it,SystemClock.elapsedRealtime() - startTime)
            }
            onSuccess?.invoke(data)
            LogUtil.logDebug("渲染耗时","onResponseSuccess  onEnd :onResponseSuccess 后 真实时间 时间："+System.currentTimeMillis())
            notifyEnd()
        }
    }

    /**
     * Called last from notifyEnd's Main coroutine and also from cancel(). Cancelling the scope
     * here drops any of this request's coroutines that are still pending.
     */
    private fun recycle(){
        DzNetWorkManager.removeRequest(this)
        scope.cancel()
        LogUtil.logDebug("渲染耗时","onResponseSuccess  recycle :onResponseSuccess 后 真实时间 时间："+System.currentTimeMillis())
    }

    fun setEncoding(encoding: String) {
        this.encoding = encoding
    }




    open fun getData(model: T): Any? = null

    /**
     * 子类可覆盖此方法添加自定义上报逻辑。
     */
    open fun onTelemetry(context: NetworkTelemetryContext?, model: T) {
        // In the shown paths only requestSync calls this hook. request() reports success in
        // onResponseSuccess instead.
        com.dz.foundation.networkEngine.telemetry.TelemetryReporter.reportSuccessWithReuse(context)
    }

    /**
     * Checked in this order and the first match wins: a ResponseCodeException reports nothing, an
     * HttpCodeException reports its status code, an IOException reports an IO error, and anything
     * else reports a generic error.
     */
    private fun reportError(telemetry: NetworkTelemetryContext, error: Throwable) {
        if (error is ResponseCodeException) {
            return
        }
        if (error is HttpCodeException) {
            TelemetryReporter.reportHttpFailure(telemetry, error.code)
            return
        }
        if (error is IOException) {
            TelemetryReporter.reportIoError(telemetry, error)
            return
        }
        TelemetryReporter.reportError(telemetry, error)
    }

    abstract fun getRequestBody(): String

    abstract fun useHttps(): Boolean

    /**
     * An explicit setUrl value wins unless it is null or blank. For example, setUrl("  ") falls
     * back to getDefaultUrl().
     */
    private fun getUrl(): String {
        return if (url.isNullOrBlank()) getDefaultUrl() else url!!
    }

    abstract fun getDefaultUrl(): String

    fun setRequestMethod(method: Int): DataRequest<T> {
        this.requestMethod = method
        return this
    }

    @Throws(JSONException::class)
    abstract fun parseResponse(json: String): T

    fun setUrl(url: String): DataRequest<T> {
        this.url = url
        return this
    }

    abstract fun buildHeaders(json: String?): MutableMap<String, String>;

    @Throws(JSONException::class)
    abstract fun getFormParts(): ArrayList<String>;


    /**
     * Entries with an empty value are skipped, so no header is sent with an empty string.
     */
    private fun addHeaders(requestBuilder: Request.Builder, headers: Map<String, String>){
        for ((k, v) in headers) {
            if (v.isNotEmpty()) {
                requestBuilder.addHeader(k, v)
            }
        }
    }

    private fun appendParams(url: String): String {
        var newUrl = url
        try {
            val res = StringBuilder()
            val keys = params.keys
            for (key in keys) {
                val on = "$key="
                val p = params[key].toString()
                val value = URLEncoder.encode(p, "UTF-8")
                res.append(on)
                res.append(value)
                res.append("&")
            }
            if (!newUrl.contains("?")) {
                newUrl += "?"
            }
            newUrl = newUrl + res.toString()
        } catch (e: Exception) {
        }
        return newUrl
    }

    /**
     * Does nothing once finished is true. Otherwise it calls client.execute() and then notifyEnd,
     * which runs onEnd and recycle on Main.
     */
    fun cancelAndEnd() {
        if (finished) {
            return
        }
        client.execute()
        notifyEnd()
    }

    /**
     * onEnd runs right away on the caller's thread, not through the scope, and then recycle
     * removes the request and cancels its scope.
     */
    fun cancel() {
        if (cancelled) return
        cancelled = true
        onEnd?.invoke()
        recycle()
    }




    /**
     * The old scope is cancelled and replaced before notifyStart, so coroutines left over from an
     * earlier send cannot fire. Anything thrown in the IO block, including from the subclass's
     * getRequestBody, buildHeaders or getFormParts, goes to callback.onFail.
     */
    protected fun doNetRequest(callback: RequestCallback) {
        client.execute()
        scope.cancel()
        scope = MainScope()
        notifyStart()
        scope.launch(Dispatchers.IO) {
            try {
                coroutineBlock?.invoke(this@DataRequest)
                var currentUrl = getUrl()

                val dataBody = getRequestBody()
                val headers = buildHeaders(dataBody)
                // A new UUID is made for each send and overwrites any X-Request-ID that
                // buildHeaders returned.
                headers["X-Request-ID"] = UUID.randomUUID().toString()
                client.listener = callback
                client.isCancelled = false
                // The default value 1 takes the post2 branch. Only the GET branch appends params
                // to the URL.
                if (requestMethod == 0) {
                    client.get(appendParams(currentUrl), headers, encoding)
                } else if (requestMethod == 2) {
                    client.upload(currentUrl, headers,  getFormParts(), encoding)
                } else {
                    client.post2(currentUrl, headers, dataBody,useHttps(), encoding)
                }
            } catch (e: Throwable) {
                callback.onFail(e)
            }
        }
    }

    /**
     * finished is set before the launch, so a second call made before the coroutine runs still
     * returns at once. onEnd runs before recycle, which cancels this same scope as the last step.
     */
    fun notifyEnd() {
        if (finished) return
        finished = true
        LogUtil.logDebug("渲染耗时","onResponseSuccess  doOnEnd :onResponseSuccess 前 真实时间 时间："+System.currentTimeMillis())
        scope.launch(Dispatchers.Main) {
            onEnd?.invoke()
            LogUtil.logDebug("渲染耗时","onResponseSuccess  doOnEnd :onResponseSuccess 后 真实时间 时间："+System.currentTimeMillis())
            recycle()
        }
    }

    /**
     * The manager registration happens on Main after onStart, not at the moment the caller starts
     * the request.
     */
    fun notifyStart() {
        scope.launch(Dispatchers.Main) { onStart?.invoke()
            DzNetWorkManager.addRequest(this@DataRequest)
        }
    }

    /**
     * doRequest, start, launch and runAsync all call request() directly.
     */
    fun doRequest() = request()

    fun start() = request()

    fun launch() = request()

    /** Opens a chain `prepare().onResponse { }.onError { }.runAsync()`: the request itself. */
    fun prepare(): DataRequest<T> = this

    fun runAsync() = request()

    /**
     * A blank body becomes a failure. If DzNetWorkManager.interceptResponse returns true, this
     * class does nothing more: it calls neither handleResponse nor onFail, so onSuccess, onError
     * and notifyEnd do not run here.
     */
    open fun request() {
        doNetRequest(object : RequestCallback {
            override fun onSuccess(result: String?) {
                if (result.isNullOrBlank()) {
                    onFail(Exception("\u54cd\u5e94\u6570\u636e\u4e3a\u7a7a"))
                    return
                }
                try {
                    val responseData = parseResponse(result)
                    if (DzNetWorkManager.interceptResponse(this@DataRequest, responseData)) {
                        return
                    }
                    handleResponse(responseData)
                } catch (e: Exception) {
                    onFail(e)
                }
            }

            // Logs the error, tells the manager, then calls onResponseError, which reports
            // telemetry and runs onError and the end on Main.
            override fun onFail(throwable: Throwable) {
                LogUtil.logException(throwable)
                DzNetWorkManager.notifyError(RequestException(throwable, this@DataRequest))
                onResponseError(throwable)
            }
        })
    }

    /**
     * The setup runs on the caller's thread up to the client call. Results go into the returned
     * NetResponse through setData or setError, and the onSuccess and onError lambdas are not
     * called on this path.
     */
    fun requestAsLiveData(): NetResponse<T> {
        val result = NetResponse<T>()
        val callback = object : RequestCallback {
            override fun onSuccess(body: String?) {
                if (body.isNullOrBlank()) {
                    onFail(Exception("\u54cd\u5e94\u6570\u636e\u4e3a\u7a7a"))
                    return
                }
                try {
                    val responseData = parseResponse(body)
                    if (DzNetWorkManager.interceptResponse(this@DataRequest, responseData)) {
                        return
                    }
                    result.setData(responseData)
                    // Success telemetry and the service report come after setData.
                    telemetry?.let { TelemetryReporter.reportSuccessWithReuse(it) }
                    IBaseService.get()?.reportRequestResult(tag, getDefaultUrl(), true)
                } catch (ex: Throwable) {
                    onFail(ex)
                }
            }

            override fun onFail(throwable: Throwable) {
                telemetry?.let { reportError(it, throwable) }
                DzNetWorkManager.notifyError(RequestException(throwable, this@DataRequest))
                result.setError(RequestException(throwable, this@DataRequest))
                IBaseService.get()?.reportRequestResult(tag, getDefaultUrl(), false)
            }
        }
        try {
            client.execute()
        notifyStart()
        var currentUrl = getUrl()

            val dataBody = getRequestBody()
            val headers = buildHeaders(dataBody)
            headers["X-Request-ID"] = UUID.randomUUID().toString()
            client.listener = callback
            client.isCancelled = true

            if (requestMethod == 0) {
                client.get(appendParams(currentUrl), headers, encoding)
            } else if (requestMethod == 2) {
                client.upload(currentUrl, headers,  getFormParts(), encoding)
            } else {
                client.post2(currentUrl, headers, dataBody,useHttps(), encoding)
            }
        } catch (e: Throwable) {
            callback.onFail(e)
        }
        return result
    }

    /**
     * Blocks the calling thread on OkHttp's execute, so on Android it cannot run on the main
     * thread. It always builds a JSON POST from getRequestBody, whatever requestMethod, params or
     * encoding hold. Callbacks run directly on the caller's thread.
     */
    fun requestSync(): NetResponse<T> {
        val liveData = NetResponse<T>()
        // Stays null if the code throws before registration or telemetry is off, so onFail then
        // skips the telemetry report.
        var telemetryCtx: NetworkTelemetryContext? = null
        val callback = object : RequestCallback {
            override fun onSuccess(body: String?) {
                if (body.isNullOrBlank()) {
                    onFail(Exception("\u54cd\u5e94\u6570\u636e\u4e3a\u7a7a"))
                    return
                }
                try {
                    val responseData = parseResponse(body)
                    if (DzNetWorkManager.interceptResponse(this@DataRequest, responseData)) {
                        return
                    }
                    IBaseService.get()?.reportRequestResult(tag, getDefaultUrl(), true)
                    telemetryCtx?.let { onTelemetry(it, responseData) }
                    liveData.setData(responseData)
                    // After onSuccess, cancel() runs onEnd on this thread and then recycles the
                    // request.
                    getOnSuccess()?.invoke(responseData)
                    cancel()
                } catch (ex: Throwable) {
                    onFail(ex)
                }
            }

            override fun onFail(throwable: Throwable) {
                IBaseService.get()?.reportRequestResult(tag, getDefaultUrl(), false)
                telemetryCtx?.let { reportError(it, throwable) }
                DzNetWorkManager.notifyError(RequestException(throwable, this@DataRequest))
                liveData.setError(RequestException(throwable, this@DataRequest))
                getOnError()?.invoke(RequestException(throwable, this@DataRequest))
                cancel()
            }
        }
        client.execute()
        try {
        // onStart and addRequest are called directly here, without going through the scope as
        // notifyStart does.
        onStart?.invoke()
            DzNetWorkManager.addRequest(this@DataRequest)
            var currentUrl = getUrl()
            val dataBody = getRequestBody()
            val headers = buildHeaders(dataBody)
            headers["X-Request-ID"] = UUID.randomUUID().toString()
            val body = dataBody.toRequestBody("application/json; charset=utf-8".toMediaType())
            val requestBuilder = Request.Builder().url(currentUrl).post(body)
            addHeaders(requestBuilder,headers)
            val request = requestBuilder.build()

            // HTTPS telemetry needs both useHttps() and the second KvConfig switch. The context is
            // made only when the main telemetry switch is on.
            telemetryCtx = if (KvConfig.isTelemetryEnabled()) NetworkTelemetryRuntime.registerRequest(request, useHttps() && KvConfig.isHttpsTelemetryEnabled()) else null
            RequestRecorder.recordUrl(request.url.toString())
            RequestRecorder.recordMethod(request.method)

            // use closes the response, so the body string is read inside the block before the
            // response closes.
            OkHttpClientFactory.selectClient(useHttps()).newCall(request).execute().use { response ->
                telemetryCtx?.let { TelemetryReporter.reportProtocol(it, response.code, response.protocol) }
                if (response.isSuccessful) {
                    callback.onSuccess(response.body?.string())
                    if (LogUtil.isDebugEnabled()) {
                        LogUtil.logDebug("协议类型", response.protocol.toString())
                        LogUtil.logDebug("AltSvc", "header: " + response.header("Alt-Svc"))
                    }
                } else {
                    // A non-2xx status becomes an HttpCodeException, which reportError records as
                    // an HTTP failure with that code.
                    callback.onFail(HttpCodeException(response.code, response.message ))
                }
            }
        } catch (ex: Throwable) {
            // Any throwable from this block is wrapped in an IOException, so telemetry records it
            // through the IO-error branch of reportError.
            callback.onFail(IOException(ex))
        }
        return liveData
    }
}
