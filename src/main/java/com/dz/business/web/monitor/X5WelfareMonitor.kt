/*
 * Watches a welfare page rendered in an X5 WebView component and reports its load type, errors and
 * page lifecycle. bindWebView must be called first: it stores the component, classifies and
 * reports how the page was loaded, attaches an ErrorReportingListener, raises render priority and
 * registers the base monitor's onTimeListener with WelfareMonitor. The listener turns retry
 * clicks, error-page views and load errors into tracking events and log lines, and writes the
 * built error text into the monitor's errorMessage. Favicon and finish callbacks are forwarded to
 * the base monitor's onPageStarted and onPageFinished; every other callback goes to a proxy that
 * does nothing.
 */
package com.dz.business.web.monitor

import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import com.dz.business.base.data.AppSettings
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.web.ui.compoent.WebViewX5Comp
import com.dz.business.web.util.WebConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetWorkUtil
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope

class X5WelfareMonitor(page: String, scope: CoroutineScope, contentView: ViewGroup, pageHost: PageHost?) :
    WelfareBaseMonitor(page, scope, contentView, "x5", pageHost) {

    /**
     * Null until bindWebView runs.
     */
    override var webView: WebViewX5Comp? = null
    init {
        LogUtil.logInfo("WelfareBaseMonitor", "$page X5福利监控器创建")
    }

    fun bindWebView(webView: WebViewX5Comp) {
        this.webView = webView
        // Classification reads the component's current URL, so if nothing has loaded yet it
        // returns early and no load report is sent.
        reportPageType(webView)
        webView.addActionListener(ErrorReportingListener(webView))
        webView.webView.settings.renderPriority = WebSettings.RenderPriority.HIGH

        WelfareMonitor.addListener(onTimeListener)
    }

    fun reportPageType(webView: WebViewX5Comp?) {
        val url = webView?.webView?.url ?: return
        if (url.startsWith("http")) {
            loadType = "online"
        } else if (url.contains("android_asset")) {
            loadType = "package"
        } else if (url.contains("welfare/package")) {
            loadType = "package_file"
        } else if (url.startsWith("file")) {
            loadType = "local"
        }
        WebLoadTracker.reportLoad(page, loadType ?: "?", "X5")
    }

    /**
     * Combines the X5 prefix with the current font size index, for example index 2 gives "X5_2".
     */
    override val webViewCore: String
        get() = "X5_${AppSettings.instance.getFontSizeIndex()}"

    override fun releaseResources() {
    }


    /**
     * Inner class, so its reports read the monitor's page, loadType, errorMessage, loadResult and
     * webViewCore as they stand when each callback fires.
     */
    inner class ErrorReportingListener(private val comp: WebViewX5Comp) : WebViewX5Comp.X5ActionListener {
        /**
         * Dynamic proxy over the listener interface: every call returns false when the method
         * returns a primitive boolean and null otherwise. Forwarded callbacks therefore have no
         * effect, and shouldOverrideUrl and onShowFileChooser always answer false.
         */
        private val delegate = Proxy.newProxyInstance(
            WebViewX5Comp.X5ActionListener::class.java.classLoader,
            arrayOf(WebViewX5Comp.X5ActionListener::class.java),
            object : InvocationHandler {
                override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
                    return if (method?.returnType == Boolean::class.javaPrimitiveType) false else null
                }
            }
        ) as WebViewX5Comp.X5ActionListener
        /**
         * Time of the last error-page report that was accepted; 0 means the first report always
         * passes the one-second check.
         */
        private var lastErrorTime = 0L

        /**
         * The report is built and sent before reset("reload") is called, so it reflects the
         * monitor's fields at the moment of the retry click.
         */
        override fun onErrorRetry() {
            val report = "$page ${this@X5WelfareMonitor.loadType} 错误页点击重试. " +
                "WebView isDestroyed:${comp.isDestroyed}, isShown:${comp.isShown}, " +
                "errorMessage:$errorMessage, h5Result:$loadResult, " +
                "reuseSwitch:${WebConfig.isReuseEnabled()}, " +
                "core:$webViewCore, " +
                "network connected:${NetWorkUtil.isNetworkConnected(comp.context)}"
            DzTrackEvents.Companion.adClose().error()
                .title("福利页错误")
                .message(report)
                .track()
            LogUtil.logInfo("WelfareBaseMonitor", report)

            this@X5WelfareMonitor.reset("reload")
        }

        override fun reportErrorPage(scene: String) {
            // Drops reports within 1000 ms of the last accepted one. With reports at 5000, 5600
            // and 6100 ms, the second is dropped (600 ms), and the third is kept because it is
            // compared with 5000, not 5600 (1100 ms).
            if (System.currentTimeMillis() - lastErrorTime < 1000) {
                return
            }
            lastErrorTime = System.currentTimeMillis()

            val report = "$page ${this@X5WelfareMonitor.loadType} 错误页面曝光. scene:$scene, " +
                "errorMessage:$errorMessage, h5Result:$loadResult，" +
                "reuseSwitch:${WebConfig.isReuseEnabled()}, " +
                "core:$webViewCore, " +
                "network connected:${NetWorkUtil.isNetworkConnected(comp.context)}"
            DzTrackEvents.Companion.adClose().error()
                .title("福利页错误")
                .message(report)
                .track()
            LogUtil.logInfo("WelfareBaseMonitor", report)
        }

        override fun onPageStartedUrl(url: String?) {
            delegate.onPageStartedUrl(url)
        }

        override fun shouldOverrideUrl(url: String?): Boolean {
            return delegate.shouldOverrideUrl(url)
        }

        /**
         * Every error, sub-frame ones included, is logged and tracked; only the update of the
         * stored errorMessage below depends on frame and setting.
         */
        override fun onReceivedError(
            errorCode: Int?,
            description: String?,
            failingUrl: String?,
            isMainFrame: Boolean
        ) {
            super.onReceivedError(errorCode, description, failingUrl, isMainFrame)
            LogUtil.logError(
                "WelfareBaseMonitor",
                "$page, ${this@X5WelfareMonitor.loadType}, onReceivedError url:$failingUrl, statusCode:$errorCode， " +
                    "desc:$description，isMainFrame:$isMainFrame, " +
                    "network:${NetWorkUtil.isNetworkConnected(comp.context)}"
            )
            DzTrackEvents.Companion.adClose().error()
                .title("福利页")
                .message("$page, ${this@X5WelfareMonitor.loadType}, onReceivedError " +
                    "url:$failingUrl, statusCode:$errorCode, " +
                    "desc:$description, isMainFrame:$isMainFrame, " +
                    "core:$webViewCore")
                .track()

            // When the ignore setting is on, sub-frame errors stop here and keep the earlier
            // errorMessage. Main-frame errors are always recorded.
            if (!isMainFrame && AppSettings.instance.getIgnoreSubFrameError()) {
                return
            }

            // 如果是文件未找到错误，构建更详细的错误信息
            val finalErrorMessage = buildString {
                description?.let { append(it) }
                if (description?.contains("FILE_NOT_FOUND") == true) {
                    append(". ")
                    append(if (isMainFrame) "主文件未找到. " else "引用资源未找到. ")
                    failingUrl?.also { append(it) }
                }
            }

            // Overwrites any earlier message, so only the latest recorded error appears in later
            // reports.
            this@X5WelfareMonitor.errorMessage = finalErrorMessage
        }

        /**
         * The favicon callback is used as the page-start signal for the base monitor, passing its
         * url and icon on.
         */
        override fun onFaviconReceived(url: String?, icon: Bitmap?) {
            super.onFaviconReceived(url, icon)
            this@X5WelfareMonitor.onPageStarted(url, icon)
        }

        override fun onPageFinished(url: String?) {
            super.onPageFinished(url)
            this@X5WelfareMonitor.onPageFinished(url)
        }

        /**
         * Goes to the no-op proxy, so progress is not tracked here.
         */
        override fun onProgressChanged(newProgress: Int) {
            delegate.onProgressChanged(newProgress)
        }

        override fun onReceivedTitle(title: String?) {
            delegate.onReceivedTitle(title)
        }

        override fun onShowFileChooser(
            filePathCallback: ValueCallback<Array<Uri?>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            return delegate.onShowFileChooser(filePathCallback, fileChooserParams)
        }

        override fun onScrollChanged(
            l: Int,
            t: Int,
            oldl: Int,
            oldt: Int
        ) {
            delegate.onScrollChanged(l,t,oldl,oldt)
        }

    }
}
