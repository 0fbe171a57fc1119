/*
 * Subclasses the Tencent X5 WebView and configures it for script-driven pages: JavaScript, DOM
 * storage and database are on, caching is off, scrollbars and overscroll are off, and downloads go
 * to the system DownloadManager. Each download is saved under Downloads/Trans. A receiver
 * registered on the application context waits for that download's completion broadcast, then trims
 * the folder to the ten newest files and unregisters itself. WebViewSuperBridge routes X5
 * callbacks to the wrapped view's super_ methods. Setting the overscroll mode, including the call
 * in init, also re-applies AutoSize global density for the top activity.
 */
package com.dz.business.web.ui.compoent

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewCallbackClient
import java.io.File
import kotlin.math.max
import me.jessyan.autosize.AutoSize

class DzX5WebView(context: Context): WebView(context) {

    val TAG = "DzX5WebView"

    /** 将 X5 回调转发给 WebView 的 super_ 实现 */
    class WebViewSuperBridge(@JvmField val webView: WebView) : WebViewCallbackClient {

        /**
         * Each touch and scroll callback here passes straight to the matching super_ method on
         * webView and returns its result.
         */
        override fun onInterceptTouchEvent(ev: MotionEvent, view: View): Boolean {
            return webView.super_onInterceptTouchEvent(ev)
        }

        override fun dispatchTouchEvent(ev: MotionEvent, view: View): Boolean {
            return webView.super_dispatchTouchEvent(ev)
        }

        override fun onTouchEvent(event: MotionEvent, view: View): Boolean {
            return webView.super_onTouchEvent(event)
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View) {
            webView.super_onScrollChanged(l, t, oldl, oldt)
        }

        override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View) {
            webView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        }

        override fun computeScroll(view: View) {
            webView.super_computeScroll()
        }

        override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean, view: View): Boolean {
            return webView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
        }

        /**
         * Has an empty body, so invalidate requests that arrive through this client do nothing.
         */
        override fun invalidate() {
        }
    }

    init {
        // The settings object is asserted non-null, so a null result throws during construction.
        val webSettings = this.getSettings()!!
        webSettings.setJavaScriptEnabled(true)

        //启用数据库
        webSettings.setDatabaseEnabled(true)
        webSettings.setDomStorageEnabled(true)//打开本地缓存提供JS调用
        // With LOAD_NO_CACHE, every load fetches from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)//不使用缓存

        webSettings.setAllowFileAccess(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        webSettings.setSupportZoom(false)//不可缩放
        webSettings.setBuiltInZoomControls(true)//显示缩放按钮，前提是允许缩放
        webSettings.setDisplayZoomControls(false) //控制变焦不显示
        setFocusable(true)
        webSettings.setLoadsImagesAutomatically(true) //加载图片

        webSettings.setUseWideViewPort(true)
        webSettings.setSupportMultipleWindows(false)
        webSettings.setTextZoom(100) //字体大小
        webSettings.setLoadWithOverviewMode(true) //缩小内容以适应屏幕宽度

        //兼容模式下允许部分混合内容（图片、媒体等），不加载不安全的脚本
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)

        // 设置去掉滚动条
        setHorizontalScrollBarEnabled(false)
        setVerticalScrollBarEnabled(false)
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        // Writes back the current user agent string, with a null value replaced by an empty
        // string.
        webSettings.setUserAgentString("" + (webSettings.getUserAgentString() ?: ""))

        // Goes through the overridden setOverScrollMode below, so AutoSize density is also applied
        // at construction.
        setOverScrollMode(View.OVER_SCROLL_NEVER)

        // 设置文件下载
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            LogUtil.logInfo(TAG, "触发下载 url = $url, mimeType = $mimetype")
            // 使用 DownloadManager 下载
            startDownload(context, url)
        }
    }

    /**
     * Keeps the limit newest regular files in Downloads/Trans by lastModified and deletes the
     * rest; for example, 13 files with limit 10 removes the 3 oldest. A missing folder or a null
     * listing does nothing, and a failed delete is only logged.
     */
    private fun cleanOldFilesInTransDir(context: Context, limit: Int = 10) {
        val transDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Trans")
        if (!transDir.exists() || !transDir.isDirectory) {
            LogUtil.logDebug("CleanTransDir", "Trans 目录不存在或不是一个目录")
            return
        }

        // 按修改时间从新到旧排序，保留最新的 limit 个文件
        val files = transDir.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }

        if (files != null && files.size > limit) {
            val filesToDelete = files.drop(limit)
            filesToDelete.forEach { file ->
                if (!file.delete()) {
                    LogUtil.logDebug("CleanTransDir", "无法删除文件：${file.absolutePath}")
                }
            }
        }
    }

    // 触发下载
    private fun startDownload(context: Context, url: String) {
        // Any exception from building the request, enqueueing or registering the receiver is
        // caught and printed, so the download listener never sees it.
        try {
            // 创建下载请求
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                // The stored name comes from the URL's last path segment, passed through
                // safeFileName.
                setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS, "Trans/${safeFileName(Uri.parse(url).lastPathSegment)}"
                )
                setTitle("正在下载...")
            }

            // 获取系统下载服务
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            // 开始下载
            val downloadId = downloadManager.enqueue(request)

            // 注册下载完成的广播接收器
            val appContext = context.applicationContext
            // Completion broadcasts for other downloads are ignored; the receiver stays registered
            // until its own download id arrives.
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                        if (id == downloadId) {
                            cleanOldFilesInTransDir(appContext, limit = 10)
                            appContext.unregisterReceiver(this)
                        }
                    }
                }
            }
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            appContext.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only what follows the last slash or backslash, so a\\b.apk becomes b.apk; null, empty,
     * "." and ".." fall back to temp.apk.
     */
    private fun safeFileName(segment: String?): String {
        val name = segment?.substringAfterLast('/')?.substringAfterLast('\\')
        return if (name.isNullOrEmpty() || name == "." || name == "..") "temp.apk" else name
    }

    /** 内容可滚动的最大 Y 值 */
    fun getMaxScrollY(): Int {
        // Scales the content height by the current scale before subtracting the view height; for
        // example, 2000 at scale 2.0 with a height of 1500 gives 2500, and short content yields 0.
        val scrollY = (contentHeight * scale).toInt() - height
        return max(0, scrollY)
    }

    override fun setOverScrollMode(mode: Int) {
        super.setOverScrollMode(mode)
        LogUtil.logDebug("AutoSize","setOverScrollMode ")
        // Runs on every mode change; AutoSize is re-applied only when a top activity exists, and
        // otherwise only the log is written.
        val activity = LocalActivityMgr.instance.getTopActivity()
        if( activity != null ) {
            LogUtil.logInfo("AutoSize","setOverScrollMode activity $activity ")
            AutoSize.autoConvertDensityOfGlobal(activity)
        }
    }
}
