package com.dz.business.web.dynamiclayout

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.dz.business.web.util.ViewScreenshotManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.okhttp.OkHttpClientFactory
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import okhttp3.Request
import java.net.URLConnection

@NBSInstrumented
class ScreenshotInterceptor : NBSWebViewClient() {
    /**
     * Makes a blocking OkHttp call on the thread that called it. On success, the body stream is
     * handed to WebResourceResponse unclosed so the WebView can read it. Any exception, such as a
     * malformed URL or an I/O failure, is logged and gives null, which lets the WebView handle the
     * request itself.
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
                    // The charset is always UTF-8 and the server's Content-Type header is not
                    // used. Only the URL-based guess decides the MIME type.
                    WebResourceResponse(contentType, "UTF-8", body.byteStream())
                } else null
            } else {
                // Only the body is closed on a non-2xx status, and null is returned.
                response.body?.close()
                null
            }
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("ScreenshotInterceptor", "Failed to fetch remote resource: $url", e)
            null
        }
    }
    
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
    
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString()
        
        // A null URL or a scheme that isn't recognised skips this block and falls through to the
        // superclass at the end.
        if (url != null && ViewScreenshotManager.isSecureScheme(url)) {
            LogUtil.logDebug("ScreenshotInterceptor", "Intercepting screenshot request: $url")
            
            val response = ViewScreenshotManager.buildWebResponse(url)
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
        
        // This is reached only when the URL is null or fails isSecureScheme.
        return super.shouldInterceptRequest(view, request)
    }
    
    /**
     * The older String-URL overload repeats the same lookup and https fallback, so a change to one
     * overload must also be made in the other.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // 兼容旧版本 API
        if (url != null && ViewScreenshotManager.isSecureScheme(url)) {
            LogUtil.logDebug("ScreenshotInterceptor", "Intercepting screenshot request (legacy): $url")
            
            val response = ViewScreenshotManager.buildWebResponse(url)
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
        
        return super.shouldInterceptRequest(view, url)
    }
}
