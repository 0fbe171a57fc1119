/*
 * Runs JavaScript in an X5 WebView. callWebViewJsMethod quotes each argument and builds a
 * javascript: call string. callWebViewJsUri hands that string to evaluateJavascript on the main
 * thread, posting it through TaskManager when called from another thread.
 */
package com.dz.business.web.util

import android.os.Looper
import com.dz.foundation.base.manager.task.TaskManager
import com.tencent.smtt.sdk.WebView
import kotlin.jvm.JvmStatic

object X5WebViewJsUtils {
    /**
     * 调用交互方法，通过evaluateJavascript方法
     *
     * @param methodName javascript方法名称
     * @param params     参数，以String形式，若是基本类型，请通过String.valueOf(*)得到String值
     */
    @JvmStatic
    fun callWebViewJsMethod(webView: WebView?, methodName: String, vararg params: String) {
        // A null view or an empty method name is ignored without any error.
        if (webView == null || methodName.isEmpty()) return

        // 拼装所传参数
        val paramString = params.joinToString(",") {
            "'" + it.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                .replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029") + "'"
        }

        // 拼装JS参数
        val callJsUri = "javascript:$methodName($paramString)"
        // Each argument is wrapped in single quotes after escaping backslashes, quotes, CR, LF,
        // U+2028 and U+2029. For example, f with a'b and x becomes javascript:f('a\'b','x').
        callWebViewJsUri(webView, callJsUri)
    }

    fun callWebViewJsUri(webView: WebView?, url: String) {
        if (webView == null || url.isEmpty()) return

        // webView调用方法必须在主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(webView, url)
        } else {
            TaskManager.runOnMainThread {
                evaluateJavascript(webView, url)
            }
        }
    }

    private fun evaluateJavascript(webView: WebView, url: String) {
        // The result callback is null, so any value the script returns is discarded.
        webView.evaluateJavascript(url, null)
    }
}
