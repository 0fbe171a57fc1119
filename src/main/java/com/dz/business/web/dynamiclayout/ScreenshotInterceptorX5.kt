package com.dz.business.web.dynamiclayout

import com.dz.business.web.util.ViewScreenshotManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.okhttp.OkHttpClientFactory
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebViewClientX5
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import okhttp3.Request
import java.net.URLConnection

@NBSInstrumented
class ScreenshotInterceptorX5 : NBSWebViewClientX5() {
    /**
     * Blocking fetch on the calling thread. Unlike the standard client, both failure branches
     * close the whole Response, including a success whose body is null. Exceptions are logged and
     * give null.
     */
    private fun fetchRemoteResource(url: String): WebResourceResponse? {
        return try {
            val request = Request.Builder().url(url).build()
            val response = OkHttpClientFactory.selectClient().newCall(request).execute()
            if (response.isSuccessful) {
                val body = response.body
                if (body != null) {
                    // 尝试从 URL 推断 Content-Type，默认为 image/png
                    val contentType = guessContentType(url)
                    // The X5 response wraps the open body stream with a fixed UTF-8 charset. The
                    // MIME type comes only from the URL guess below.
                    WebResourceResponse(contentType, "UTF-8", body.byteStream())
                } else { response.close(); null }
            } else { response.close(); null }
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("ScreenshotInterceptor", "Failed to fetch remote resource: $url", e)
            null
        }
    }
    
    /**
     * Uses the same name-based guess as the standard client, with "image/png" when the lookup
     * returns null or throws.
     */
    private fun guessContentType(url: String): String {
        return try {
            // 尝试从 URL 中推断
            URLConnection.guessContentTypeFromName(url) ?: "image/png"
        } catch (e: Exception) {
            "image/png"
        }
    }
    
    companion object {
    }
    
    /**
     * This is the X5 overload taking a request object. A null request or null URL skips
     * interception and goes to the superclass.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString()
        
        if (url != null && ViewScreenshotManager.isSecureScheme(url)) {
            LogUtil.logDebug("ScreenshotInterceptor", "Intercepting screenshot request: $url")
            
            // The X5-specific builder is used here, not buildWebResponse, because the response
            // type differs from android.webkit's.
            val response = ViewScreenshotManager.buildX5WebResponse(url)
            return if (response != null) {
                LogUtil.logDebug("ScreenshotInterceptor", "Successfully provided screenshot response for: $url")
                response
            } else {
                LogUtil.logWarn("ScreenshotInterceptor", "Failed to provide screenshot response for: $url")
                // 降级：尝试 https
                if (url.startsWith("hmjcsecure://")) {
                    val fallbackUrl = url.replaceFirst("hmjcsecure://", "https://")
                    LogUtil.logWarn("ScreenshotInterceptor", "Retrying request with https scheme: $fallbackUrl")
                    fetchRemoteResource(fallbackUrl)
                } else super.shouldInterceptRequest(view, request)
            }
        }
        
        return super.shouldInterceptRequest(view, request)
    }
    
    /**
     * The legacy String-URL overload mirrors the request overload step for step.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // 兼容旧版本 API
        if (url != null && ViewScreenshotManager.isSecureScheme(url)) {
            LogUtil.logDebug("ScreenshotInterceptor", "Intercepting screenshot request (legacy): $url")
            
            val response = ViewScreenshotManager.buildX5WebResponse(url)
            return if (response != null) {
                LogUtil.logDebug("ScreenshotInterceptor", "Successfully provided screenshot response (legacy) for: $url")
                response
            } else {
                LogUtil.logWarn("ScreenshotInterceptor", "Failed to provide screenshot response (legacy) for: $url")
                // 降级：尝试 https
                if (url.startsWith("hmjcsecure://")) {
                    val fallbackUrl = url.replaceFirst("hmjcsecure://", "https://")
                    LogUtil.logWarn("ScreenshotInterceptor", "Retrying legacy request with https scheme: $fallbackUrl")
                    fetchRemoteResource(fallbackUrl)
                } else super.shouldInterceptRequest(view, url)
            }
        }
        
        // This is reached when the URL is null or fails isSecureScheme.
        return super.shouldInterceptRequest(view, url)
    }
}
