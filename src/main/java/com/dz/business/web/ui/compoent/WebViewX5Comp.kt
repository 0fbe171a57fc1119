package com.dz.business.web.ui.compoent

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.ui.web.jsinterface.JsInterfaceRegistry
import com.dz.business.web.R
import com.dz.business.web.jsh.JsBridge
import com.dz.business.web.util.X5WebViewJsUtils
import com.dz.foundation.base.utils.LogUtil
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The welfare pages' web component on the X5 view ([DzX5WebView]): it adds the page's JS bridge
 * ([JsBridge] under the name the H5 pages call, after the registered interfaces), hands the view's
 * client callbacks to the added clients ([addClientCallback]) and page events to the
 * [X5ActionListener]s, and keeps per-page temporary data.
 */
class WebViewX5Comp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BaseComp {

    /** Page events; every method has an empty default. */
    interface X5ActionListener {
        fun onLoadUrl(url: String?) {}
        fun onReload() {}
        fun onLoadStart(url: String?) {}
        fun onPageStartedUrl(url: String?) {}
        fun onFaviconReceived(url: String?, icon: Bitmap?) {}
        fun onPageFinished(url: String?) {}
        fun onReceivedTitle(title: String?) {}
        fun onReceivedIcon(url: String?, bitmap: Bitmap?) {}
        fun onProgressChanged(newProgress: Int) {}
        fun shouldOverrideUrl(url: String?): Boolean = false
        fun onReceivedError(errorCode: Int?, description: String?, failingUrl: String?, isMainFrame: Boolean) {}
        fun onReceivedHttpError(statusCode: Int?, url: String?, description: String?, isForMainFrame: Boolean) {}
        fun onShowFileChooser(
            filePathCallback: ValueCallback<Array<Uri?>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean = false
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
        fun onSceneChanged(scene: String) {}
        fun reportErrorPage(scene: String) {}
        fun onErrorRetry() {}
        fun onPageDestroy() {}
    }

    val webView: DzX5WebView = DzX5WebView(context)
    var isDestroyed = false
        private set

    private val tempData = HashMap<String, Any?>()
    private var url: String? = null
    private val errorView = TextView(context).apply {
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        setText(R.string.bbase_refresh)
        visibility = View.GONE
        setOnClickListener {
            actionListeners.forEach { l -> l.onErrorRetry() }
            reloadUrl()
        }
    }
    private val clientCallbacks = CopyOnWriteArrayList<WebViewClient>()
    private val actionListeners = CopyOnWriteArrayList<X5ActionListener>()

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView.setWebViewCallbackClient(ScrollForwarder(DzX5WebView.WebViewSuperBridge(webView)))
        webView.setWebViewClient(Client())
        webView.setWebChromeClient(ChromeClient())
        for (jsInterface in JsInterfaceRegistry.instance().createInterfaces(this)) {
            webView.addJavascriptInterface(jsInterface, jsInterface.getInterfaceName())
        }
        // The X5 pages call the same interface the system web view's WebJsInterface serves.
        webView.addJavascriptInterface(JsBridge(this), JS_BRIDGE_NAME)
    }

    override fun getActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    override fun getOriginWebView(): View? = if (isDestroyed) null else webView

    override fun getPageTitle(): String? = webView.title

    override fun getResourceTaskId(): String? = getTempData(KEY_RESOURCE_TASK_ID) as String?

    override fun getRootContentView(): ViewGroup = this

    override fun getWebViewUrl(): String? = webView.url ?: url

    override fun isShowingError(): Boolean = errorView.visibility == View.VISIBLE

    override fun getReuseTimes(): Int = 0

    override fun getTempData(key: String): Any? = synchronized(tempData) { tempData[key] }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getTempData(key: String, defaultValue: T): T =
        synchronized(tempData) { (tempData[key] as T?) ?: defaultValue }

    override fun putTempData(key: String, value: Any?) {
        synchronized(tempData) { tempData[key] = value }
    }

    override fun getAllTempData(): Map<String, Any?> = synchronized(tempData) { HashMap(tempData) }

    fun removeTempData(key: String) {
        synchronized(tempData) { tempData.remove(key) }
    }

    override fun evalJs(js: String) {
        X5WebViewJsUtils.callWebViewJsUri(webView, js)
    }

    override fun evaluateJavascript(script: String, callback: android.webkit.ValueCallback<String>?) {
        if (isDestroyed) return
        post { if (!isDestroyed) webView.evaluateJavascript(script, callback?.let { cb -> ValueCallback<String> { cb.onReceiveValue(it) } }) }
    }

    override fun callWebViewJsMethod(method: String, vararg params: String) {
        X5WebViewJsUtils.callWebViewJsMethod(webView, method, *params)
    }

    override fun reloadUrl() {
        errorView.visibility = View.GONE
        actionListeners.forEach { it.onReload() }
        val current = url
        if (webView.url == null && current != null) webView.loadUrl(current) else webView.reload()
    }

    override fun showRefresh(reason: String) {
        LogUtil.logInfo(TAG, "showRefresh: $reason")
        errorView.visibility = View.VISIBLE
        actionListeners.forEach { it.reportErrorPage(reason) }
    }

    fun loadUrl(url: String) {
        this.url = url
        errorView.visibility = View.GONE
        actionListeners.forEach { it.onLoadUrl(url) }
        webView.loadUrl(url)
    }

    fun addClientCallback(client: WebViewClient) {
        if (!clientCallbacks.contains(client)) clientCallbacks.add(client)
    }

    fun removeClientCallback(client: WebViewClient) {
        clientCallbacks.remove(client)
    }

    fun addActionListener(listener: X5ActionListener) {
        if (!actionListeners.contains(listener)) actionListeners.add(listener)
    }

    fun onResume() = webView.onResume()

    fun onPause() = webView.onPause()

    fun destroy() {
        if (isDestroyed) return
        isDestroyed = true
        actionListeners.forEach { it.onPageDestroy() }
        actionListeners.clear()
        clientCallbacks.clear()
        removeView(webView)
        webView.destroy()
    }

    /**
     * Listeners made of dynamic proxies answer null where a value is due; such an answer counts as
     * "no".
     */
    private inline fun anyListener(block: (X5ActionListener) -> Boolean): Boolean =
        actionListeners.fold(false) { handled, l -> runCatching { block(l) }.getOrDefault(false) || handled }

    private inner class Client : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val byListener = anyListener { it.shouldOverrideUrl(url) }
            val byClient = clientCallbacks.fold(false) { handled, c -> c.shouldOverrideUrlLoading(view, url) || handled }
            return byListener || byClient
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            clientCallbacks.forEach { it.onPageStarted(view, url, favicon) }
            actionListeners.forEach {
                it.onLoadStart(url)
                it.onPageStartedUrl(url)
                it.onFaviconReceived(url, favicon)
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            clientCallbacks.forEach { it.onPageFinished(view, url) }
            actionListeners.forEach { it.onPageFinished(url) }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            LogUtil.logError(TAG, "onReceivedError $errorCode $description $failingUrl")
            clientCallbacks.forEach { it.onReceivedError(view, errorCode, description, failingUrl) }
            actionListeners.forEach { it.onReceivedError(errorCode, description, failingUrl, true) }
        }

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            for (c in clientCallbacks) {
                c.shouldInterceptRequest(view, request)?.let { return it }
            }
            return null
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            actionListeners.forEach { it.onProgressChanged(newProgress) }
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            actionListeners.forEach { it.onReceivedTitle(title) }
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
            actionListeners.forEach { it.onReceivedIcon(view.url, icon) }
        }

        override fun onShowFileChooser(
            view: WebView,
            filePathCallback: ValueCallback<Array<Uri?>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean = anyListener { it.onShowFileChooser(filePathCallback, fileChooserParams) }
    }

    /** The view's own touch and scroll handling, plus the scroll reported to the listeners. */
    private inner class ScrollForwarder(private val bridge: DzX5WebView.WebViewSuperBridge) :
        com.tencent.smtt.sdk.WebViewCallbackClient by bridge {
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View) {
            bridge.onScrollChanged(l, t, oldl, oldt, view)
            actionListeners.forEach { it.onScrollChanged(l, t, oldl, oldt) }
        }
    }

    companion object {
        const val TAG = "WebViewX5Comp"
        const val JS_BRIDGE_NAME = "WebInterface"
        const val KEY_RESOURCE_TASK_ID = "resource_task_id"
    }
}
