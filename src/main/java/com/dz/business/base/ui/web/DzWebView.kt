/*
 * Extends WebView to set up page loading with JavaScript enabled and to pass progress, title,
 * file-chooser and scroll events to callbacks that the owner assigns. Page-triggered downloads go
 * to the system DownloadManager, and each finished download prunes the Download/Trans folder. The
 * inner client routes navigations. When a page was loaded through loadUrlWithTag with MI_DONG_TAG
 * and AppSettings.rewardCode is non-empty, every host is checked against a list parsed from
 * rewardCode. A rejected host is reported through BBaseNetWork, and then the hosting Activity is
 * closed. The check depends on urlTag, which loadUrlWithTag sets and destroy resets.
 */
package com.dz.business.base.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import com.dz.business.base.BBaseMC
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.utils.PayUrlHelper
import com.dz.business.base.utils.PageStatsReporter
import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.toast.ToastManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import java.io.File
import java.util.Locale

import kotlin.math.max

import me.jessyan.autosize.AutoSize

@NBSInstrumented
class DzWebView: WebView {

    /**
     * Set after the first blocked-host toast so that later blocks on this view finish the Activity
     * without showing the message again; nothing in this class resets it.
     */
    private var showToastMiDong: Boolean = false
    // mi dong 密动相关的 tag 值
    val MI_DONG_TAG: Int = 1
    /**
     * -1 means untagged. Only loadUrlWithTag changes it, so a plain loadUrl keeps whatever tag the
     * last tagged load left behind.
     */
    private var  urlTag: Int = -1

    /**
     * This is the only constructor, so the view is built in code; it has no (Context,
     * AttributeSet) form for layout inflation.
     */
    constructor(context: Context) : super(context) {
        initWebViewSettings()
        overScrollMode = View.OVER_SCROLL_NEVER
        // Only the URL and MIME type are used. The saved file name comes from the URL path, not
        // from the content-disposition argument.
        setDownloadListener { url, _, _, mimetype, _ ->
            LogUtil.logInfo("DzWebViewWebDownload", "触发下载 url = $url, mimeType = $mimetype")
            // The constructor's context is captured here and used later to register the completion
            // receiver on its application context.
            startDownload(context,url)
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        val settings = settings
        settings.javaScriptEnabled = true // 启用 JavaScript
        settings.domStorageEnabled = true // 启用 DOM 存储
        settings.cacheMode = WebSettings.LOAD_NO_CACHE // 禁用缓存
        settings.allowFileAccess = true // 允许文件访问
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL // 设置布局算法
        settings.setSupportZoom(false) //不允许缩放
        this.isFocusable = true // 允许 WebView 获得焦点
        settings.setLoadsImagesAutomatically(true) // 允许自动加载图片
        settings.builtInZoomControls = true // 启用内置缩放控件
        settings.displayZoomControls = false // 不显示缩放控件
        settings.useWideViewPort = true // 使用宽视图端口
        settings.setSupportMultipleWindows(false) // 不支持多窗口
        // 设置默认字体大小为 100%，正常情况下实际的字体大小会收到系统字体大小设置的影响，
        // 这里设置为 100 来固定字体大小。
        settings.textZoom = 100
        settings.loadWithOverviewMode = true // 使用全视图模式加载
        settings.databaseEnabled = true // 启用数据库
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // 允许混合内容
        isHorizontalScrollBarEnabled = false // 禁用水平滚动条
        isVerticalScrollBarEnabled = false // 禁用垂直滚动条
        val userAgentString: String = settings.getUserAgentString() ?: ""
        settings.userAgentString = "" + userAgentString
        this.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The callbacks are lateinit, so events that fire before the owner assigns them
                // are dropped rather than throwing UninitializedPropertyAccessException.
                if (this@DzWebView::loadProgressCallback.isInitialized) {
                    loadProgressCallback.invoke(newProgress)
                }
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                if(this@DzWebView::loadTitleCallback.isInitialized && !title.isNullOrEmpty() && title.isNotEmpty() && title.length <= 20
                    && !(title?.contains("http") ?: true)
                    && ((title?.contains("404") ?: false) == false && !(title?.contains("500") ?: false) && (title?.contains("网页无法打开") ?: false) == false && (title?.contains("找不到网页") ?: false) == false) ) {
                    loadTitleCallback.invoke(title)
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                LogUtil.logDebug("onShowFileChooser", "onShowFileChooser")
                // Returning true tells WebView the chooser is handled, so whoever sets
                // onFileChooser must eventually call filePathCallback, with null to cancel.
                onFileChooser?.invoke(filePathCallback,fileChooserParams)
                return true
            }
        }
    }

    /**
     * Enqueues one download and registers a receiver for it; that receiver reacts only to its own
     * download id.
     */
    private fun startDownload(context: Context, uri: String) {

        try {
            //请求获取系统下载管理器downloadManager
            // 创建下载请求
            val request = DownloadManager.Request(Uri.parse(uri))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "Trans/" + (Uri.parse(uri).lastPathSegment?.substringAfterLast('/')?.takeUnless { it.isEmpty() || it == ".." } ?: "temp.apk")
            )
            request.setTitle("正在下载...")
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = downloadManager.enqueue(request)

            // A new receiver is registered for every download and stays registered until the
            // broadcast for its own id arrives.
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context?, intent: Intent?) {
                    val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    // Broadcasts for other downloads are ignored. The -1 default used when the
                    // extra is missing never equals an id returned by enqueue.
                    if (id != downloadId) return
                    // 下载完成后注销接收器并清理旧文件
                    context.applicationContext.unregisterReceiver(this)
                    cleanOldFilesInTransDir(context)
                }
            }
            // 注册广播接收器监听下载完成事件
            context.applicationContext.registerReceiver(receiver ,
                android.content.IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        } catch (e: Exception) {
            // Any failure is only printed. If enqueue succeeded but registration failed, the
            // download still runs, but no pruning follows it.
            e.printStackTrace()
        }
    }

    /**
     * Keeps the keepCount most recently modified plain files in Download/Trans and deletes the
     * rest. Subdirectories are never touched. For example, 13 files with the default of 10 means
     * the 3 oldest are removed.
     */
    fun cleanOldFilesInTransDir(context: Context, keepCount: Int = 10) {
        // 获取 Download/Trans 目录
        val transDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Trans"
        )

        if (!transDir.exists() || !transDir.isDirectory) {
            LogUtil.logInfo("CleanTransDir", "Trans 目录不存在或不是一个目录")
            return
        }

        // 获取文件列表，按修改时间降序排序
        val files = transDir.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }

        // 如果文件数量大于 keepCount，删除多余的文件
        if (files != null && files.size > keepCount) {
            val filesToDelete = files.drop(keepCount)
            for (file in filesToDelete) {
                // A failed delete is only logged; the file stays and will be counted again on the
                // next cleanup.
                if (!file.delete()) {
                    LogUtil.logDebug("CleanTransDir", "无法删除文件：${file.absolutePath}")
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // Clearing the tag means no host check applies to anything the client sees after
        // destruction.
        urlTag = -1
    }


    /**
     * Declared as a fun interface so callers can assign a lambda to scrollListener.
     */
    fun interface ScrollListener {
        fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    /**
     * Listener for scroll change events
     */
    var scrollListener: ScrollListener? = null

    /**
     * Receives the callback from onShowFileChooser; if it is null, the chooser request is accepted
     * but never answered.
     */
    var onFileChooser :((ValueCallback<Array<Uri>>,WebChromeClient.FileChooserParams)->Unit)? = null

    lateinit var loadProgressCallback: (progress: Int) -> Unit

    lateinit var loadTitleCallback : (title: String?) -> Unit

    /**
     * contentHeight is in CSS pixels and scale converts it to view pixels. For example, 2000 × 1.5
     * − 1200 gives 1800. Pages shorter than the view give 0.
     */
    fun getMaxScrollY(): Int {
        return max(0, (contentHeight * scale).toInt() - height)
    }

    fun loadUrlWithTag(url: String, tag: Int = -1) {
        // The tag is set before the load starts so that onPageStarted and shouldOverrideUrlLoading
        // see it. The default -1 clears any earlier tag.
        this.urlTag = tag
        NBSWebLoadInstrument.loadUrl(this as View?, url)
    }

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean,
    ) {
        // Only horizontal clamping hands the gesture back to the parent. A vertical edge keeps the
        // parent blocked until the finger lifts.
        if (clampedX) {
            // reached the horizontal edge, allow its parent to intercept event
            parent.requestDisallowInterceptTouchEvent(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        if (scrollListener != null) {
            scrollListener!!.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    /**
     * ACTION_DOWN claims the gesture for the WebView. The parent gets it back either at a
     * horizontal edge (onOverScrolled) or on UP or CANCEL.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN ->                 // disallow its parent to intercept event
                parent.requestDisallowInterceptTouchEvent(true)

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->                 // allow its parent to intercept event
                parent.requestDisallowInterceptTouchEvent(false)

            else -> {}
        }
        return super.onTouchEvent(event)
    }

    /**
     * Declared inner so it can read urlTag and showToastMiDong and call MI_DONG_TAG checks on the
     * enclosing view.
     */
    inner class MyWebViewClient : NBSWebViewClient() {
        private val tag = "mWebView"
        /**
         * Set in onPageStarted; onPageFinished logs the difference as the load time in
         * milliseconds.
         */
        private var pageStartTime: Long = 0

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError?,
        ) {
            // Every SSL error cancels the load; no certificate is ever accepted here.
            handler.cancel()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
        }

        /**
         * Always returns true, so WebView never continues a navigation by itself. Each allowed URL
         * is loaded again explicitly by one of the branches below.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            LogUtil.logInfo(tag, "shouldOverrideUrlLoading => ${this@DzWebView.url}")
            val url = request.url.toString()
            val downloadCount = AppSettings.downloadCount
            val rewardCode = AppSettings.rewardCode
            // The host check applies only to pages loaded through loadUrlWithTag with MI_DONG_TAG
            // and only while rewardCode is non-empty. When it applies, it decides the URL and the
            // scheme handling below is skipped.
            if (downloadCount >= 0 && rewardCode != "" && urlTag == MI_DONG_TAG) {
                LogUtil.logInfo("hostApi", "密动白名单不为空 版本大于0 开始进行白名单判断 => $url")
                return dealMiDongUrl(view, request.url, true)
            }
            // A prefix of "http" already covers "https". Any other scheme is offered to an
            // external app instead of being loaded.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {
                    // 创建一个 Intent 来处理非HTTP或HTTPS开头的URL
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // 仅交给声明可由网页唤起的应用处理
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector leaves resolution to action, data and
                    // the BROWSABLE category only.
                    intent.component = null
                    intent.selector = null
                    // 检查是否有应用可以处理此Intent
                    if (intent.resolveActivity(view.context.packageManager) != null) {
                        LogUtil.logInfo(tag, "路由跳转startActivity Scheme: $url")
                        // 启动Activity来处理URL（如打开另一个应用）
                        view.context.startActivity(intent)
                    } else {
                        LogUtil.logInfo(tag, "无可用应用处理此 Scheme: $url")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (PayUrlHelper.isTenPayOrAlipays(url)){
                val extraHeaders: MutableMap<String, String> = HashMap()
                LogUtil.logInfo(tag, "tenpay shouldOverrideUrlLoading")
                extraHeaders["Referer"] = "https://"+BBaseMC.mallHost+"/"
                NBSWebLoadInstrument.loadUrl(view as View?, url,extraHeaders)
            } else {
                NBSWebLoadInstrument.loadUrl(view as View?, url)
            }
            return true
        }

        /**
         * The first URL given to loadUrl does not pass through shouldOverrideUrlLoading, so the
         * tagged host check is repeated here to cover it.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtil.logInfo(tag, "onPageStarted=> $url")
            val downloadCount = AppSettings.downloadCount
            val rewardCode = AppSettings.rewardCode
            if (downloadCount >= 0 && rewardCode != "" && urlTag == MI_DONG_TAG) {
                LogUtil.logInfo("hostApi", "onPageStarted 密动白名单不为空 版本大于0 开始进行白名单判断 => $url")

                if (view != null) {
                    // Passing false means an allowed host is not reloaded. A null url becomes an
                    // empty Uri whose null host is then rejected.
                    dealMiDongUrl(view, Uri.parse(url ?: ""), false)
                }
            }
            pageStartTime = System.currentTimeMillis()
        }

        /**
         * Returns true in every case. For a rejected host, it sends a report and closes the
         * Activity once the request succeeds or fails. For an allowed host, the URL is loaded only
         * when this is called from shouldOverrideUrlLoading, because returning true there cancels
         * WebView's own load.
         */
        private fun dealMiDongUrl(
            view: WebView,
            requestUri: Uri,
            isShouldOverride: Boolean
        ): Boolean {
            val host = requestUri.host
            LogUtil.logInfo("hostApi", "dealMiDongUrl  host = $host")
            val allowed = isHostAllowed(host)
            LogUtil.logInfo("hostApi", "判断白名单的域名:allowed $allowed")
            if (!allowed) {
                LogUtil.logInfo("hostApi", "拦截不在白名单的域名: $host")
                // The blocked URL is passed with setUrl2. Both callbacks finish the Activity, so
                // it closes only after the request completes either way.
                BBaseNetWork.instance().fetchUserProfile()
                    .setUrl2(requestUri.toString())
                    .onSuccess {
                        LogUtil.logInfo("hostApi", "拦截域名上报成功 host = $host, url = $requestUri, isShouldOverride = $isShouldOverride")
                        finishHostActivity(view)
                    }
                    .onError {
                        LogUtil.logError("hostApi", "拦截域名上报失败 host = $host, url = $requestUri")
                        finishHostActivity(view)
                    }
                    .request()

            } else {
                LogUtil.logInfo("hostApi", "允许访问的域名: $host")
                if (!isShouldOverride) return true
                if (view !is View) {
                    val url = requestUri.toString()
                    JSHookAop.loadUrl(view, url)
                    view.loadUrl(url)
                } else {
                    NBSWebLoadInstrument.loadUrl(view, requestUri.toString())
                }
            }
            return true
        }

            /**
             * rewardCode is read as a bracketed, comma-separated list with optional quotes. For
             * example, ["a.com", "b.org"] becomes a.com and b.org. Matching ignores case and
             * accepts the exact host or any subdomain: m.a.com matches a.com, but xa.com does not,
             * because of the required dot.
             */
            private fun isHostAllowed(host: String?): Boolean {
                // Host-less URIs, such as about:blank, are rejected, so under the tag they close
                // the page as well.
                if (host.isNullOrBlank()) return false

                return try {
                    val rewardCode = AppSettings.rewardCode
                    val hostList: List<String> = if (rewardCode.isNullOrBlank()) {
                        emptyList()
                    } else {
                        rewardCode.removePrefix("[").removeSuffix("]")
                            .split(",")
                            .map { it.trim().removeSurrounding("\"") }
                    }
                    if (hostList.isEmpty()) return false
                    LogUtil.logInfo("hostApi", "isHostAllowed hostList=> ${hostList} ")

                    val clean = host.lowercase()
                    hostList.any {
                        val rule = it.lowercase()
                        clean == rule || clean.endsWith(".$rule")
                    }
                } catch (e: Exception) {
                    LogUtil.logError("hostApi", "isHostAllowed e=> ${e} ")
                    false
                }
            }


        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The elapsed time assumes onPageStarted ran for this page; otherwise it is measured
            // from the previous start, or from 0.
            LogUtil.logInfo(tag, "onPageFinished=> " + url + " : " + (System.currentTimeMillis() - pageStartTime))
            PageStatsReporter.reportPage(url)
        }

        /**
         * 通过 WebView 的 Context 向上层解包 ContextWrapper 直到找到 Activity，若找到则 finish 并使用 Toast 提示。
         */
        private fun finishHostActivity(view: WebView) {
            var context: Context? = view.context
            while (context is ContextWrapper) {
                if (context is Activity) {

                    if(!showToastMiDong){
                        // The toast shows only once per view; the Activity is finished on every
                        // rejection.
                        ToastManager.showToast("页面异常，请稍后重试")
                        showToastMiDong = true
                    }
                    context.finish()

                    return
                }
                context = context.baseContext
            }
            LogUtil.logError(
                "hostApi",
                "context 中未找到 Activity"
            )
        }

    }

    /**
     * WebView's own construction can call this before the class's fields are ready, so exceptions
     * from the superclass are logged instead of thrown.
     */
    override fun setOverScrollMode(overScrollMode: Int) {
        try {
            super.setOverScrollMode(overScrollMode)
        } catch (e: java.lang.RuntimeException) {
            LogUtil.logError("DzWebView", "setOverScrollMode failed: ${e.message}")
        }

        LogUtil.logDebug("AutoSize", "setOverScrollMode ")
        // On every call, including the one made in the constructor, AutoSize's global density
        // conversion is reapplied to the current top Activity, if one exists.
        val activity = LocalActivityMgr.getTopActivity()
        activity?.let {
            LogUtil.logInfo("AutoSize", "setOverScrollMode activity ${activity} ")
            try {
                AutoSize.autoConvertDensityOfGlobal(it)
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
