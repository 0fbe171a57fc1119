/*
 * Sends GET, JSON POST and multipart upload requests through OkHttp and reports each outcome
 * through BaseRequester's notifySuccess or notifyFail. Each public method builds a Request
 * carrying the caller's tag and non-empty headers and passes it to the private execute. That
 * method records the URL and method, sets the inherited telemetry field, picks a client and stores
 * the call for cancelling. The shared callback reads telemetry when the response arrives, so it
 * uses whatever value the latest send left there.
 */
package com.dz.foundation.network.requester.okhttp

import com.dz.foundation.RequestRecorder
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.BaseRequester
import com.dz.foundation.network.requester.HttpCodeException
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryRuntime
import com.dz.foundation.networkEngine.telemetry.TelemetryReporter
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class OkHttpRequester : BaseRequester() {

    /**
     * Holds only the latest call; each send overwrites it.
     */
    private var currentCall: Call? = null

    /**
     * Only cancels the last stored call, if any; it does not send anything.
     */
    override fun execute() {
        currentCall?.cancel()
    }

    override fun get(url: String, header: Map<String, String>, tag: String) {
        val request = Request.Builder()
            .url(url)
            .tag(tag)
        addHeaders(request, header)
        // GET and upload always use the non-Cronet client.
        execute(request.build(), false)
    }

    override fun post2(
        url: String,
        header: Map<String, String>,
        body: String,
        useCronet: Boolean,
        tag: String
    ) {
        LogUtil.logDebug("DzDataRequest", "tag:$tag")
        val requestBody = jsonBody(body)
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .tag(tag)
        addHeaders(request, header)
        execute(request.build(), useCronet)
    }

    override fun upload(url: String, header: Map<String, String>, pathList: ArrayList<String>, tag: String) {
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        for (path in pathList) {
            val file = File(path)
            val fileBody: RequestBody = fileBody(file)
            requestBody.addFormDataPart(file.name, path, fileBody)
        }
        val request = Request.Builder()
            .url(url)
            .post(requestBody.build())
            .tag(tag)
        addHeaders(request, header)
        execute(request.build(), false)
    }

    // Headers with null or empty values are skipped.
    private fun addHeaders(request: Request.Builder, header: Map<String, String?>) {
        for ((key, value) in header) {
            if (!value.isNullOrEmpty()) {
                request.addHeader(key, value)
            }
        }
    }

    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val imageType = "image/*".toMediaType()

    private fun jsonBody(json: String): RequestBody {
        return json.toRequestBody(jsonType)
    }

    private fun fileBody(file: File): RequestBody {
        return file.asRequestBody(imageType)
    }

    private fun execute(request: Request, useCronet: Boolean) {
        RequestRecorder.recordUrl(request.url.toString())
        RequestRecorder.recordMethod(request.method)
        // Cronet telemetry is asked for only when useCronet and the Cronet flag are both true;
        // with telemetry off the field becomes null and the callback skips protocol reporting.
        telemetry = if (KvConfig.isNetworkTelemetryEnabled()) {
            NetworkTelemetryRuntime.registerRequest(
                request,
                useCronet && KvConfig.isCronetTelemetryEnabled()
            )
        } else {
            null
        }
        val client = OkHttpClientFactory.selectClient(useCronet)
        val call = client.newCall(request)
        currentCall = call
        // When isCancelled is true the call runs synchronously here and feeds the same callback;
        // otherwise OkHttp enqueues it and calls back on its own thread. Other throwables are
        // wrapped in IOException to fit onFailure.
        if (isCancelled) {
            try {
                val response = call.execute()
                callback.onResponse(call, response)
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.logDebug("协议类型", response.protocol.toString())
                    LogUtil.logDebug("AltSvc", "header: " + response.header("Alt-Svc"))
                }
            } catch (e: IOException) {
                callback.onFailure(call, e)
            } catch (e: Throwable) {
                callback.onFailure(call, IOException(e))
            }
        } else {
            try {
                call.enqueue(callback)
            } catch (e: IOException) {
                callback.onFailure(call, e)
            } catch (e: Throwable) {
                callback.onFailure(call, IOException(e))
            }
        }
    }

    private val callback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            notifyFail(e)
        }

        override fun onResponse(call: Call, response: Response) {
            telemetry?.let {
                TelemetryReporter.reportProtocol(it, response.code, response.protocol)
            }
            if (response.isSuccessful) {
                try {
                    // string() buffers the whole body; a read error ends in notifyFail.
                    val s = response.body?.string()
                    notifySuccess(s)
                    if (LogUtil.isDebugEnabled()) {
                        LogUtil.logDebug("协议类型", response.protocol.toString())
                        LogUtil.logDebug("AltSvc", "header: " + response.header("Alt-Svc"))
                    }
                } catch (e: Exception) {
                    notifyFail(e)
                }
            } else {
                // Non-2xx responses are closed unread and fail with code and message, e.g. a 404
                // yields HttpCodeException(404, message).
                response.close()
                notifyFail(HttpCodeException(response.code, response.message))
            }
        }
    }
}
