/*
 * Renders a View to PNG bytes kept in memory under a url key and serves them back to intercepted
 * WebView requests. captureScreenshot fills the cache and findScreenshot looks entries up.
 * buildWebResponse and buildX5WebResponse wrap a match as an image/png response for the platform
 * and X5 WebViews. A failed capture drops any earlier entry for that url. The ConcurrentHashMap
 * lets capture and interception reach the cache from different threads.
 */
package com.dz.business.web.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebResourceResponse
import com.dz.foundation.base.utils.LogUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap

object ViewScreenshotManager {

    /**
     * Entries stay until removeScreenshot or a failed recapture of the same url removes them.
     */
    private val screenshotCache = ConcurrentHashMap<String, ByteArray>()

    /**
     * 获取View的当前渲染内容并以PNG字节数组缓存
     *
     * @param view 要截屏的View
     * @param url 标识这个View的URL
     * @return 是否成功捕获截屏
     */
    fun captureScreenshot(view: View, url: String): Boolean {
        return try {
            // Ensure view is measured and laid out
            if (view.width <= 0 || view.height <= 0) {
                view.measure(
                    android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
                    android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }

            // Capture screenshot if we have valid dimensions
            if (view.width > 0 && view.height > 0) {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)

                // 转换为PNG字节数组
                val outputStream = ByteArrayOutputStream()
                // PNG is lossless, so compress ignores the quality value of 90.
                val success = bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)

                if (success) {
                    val bytes = outputStream.toByteArray()
                    screenshotCache[url] = bytes
                    LogUtil.logDebug(
                        "ViewScreenshotManager",
                        "Screenshot captured successfully for view: $url, size: ${bytes.size} bytes"
                    )
                    bitmap.recycle()
                    true
                } else {
                    LogUtil.logError("ViewScreenshotManager", "Failed to compress bitmap for view: $url")
                    bitmap.recycle()
                    // Dropping the entry on failure keeps an earlier screenshot of this url from
                    // being served.
                    screenshotCache.remove(url)
                    false
                }
            } else {
                LogUtil.logWarn("ViewScreenshotManager", "View size is invalid for screenshot: $url, width=${view.width}, height=${view.height}")
                screenshotCache.remove(url)
                false
            }
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("ViewScreenshotManager", "Failed to capture screenshot for view: $url", e)
            screenshotCache.remove(url)
            false
        }
    }

    /**
     * 根据URL获取截屏字节数组
     *
     * @param url 视图的URL标识
     * @return 截屏字节数组，如果不存在则返回null
     */
    fun findScreenshot(url: String): ByteArray? {
        // 查找URL中包含的缓存键
        screenshotCache.entries.find { (key, _) ->
            url.contains(key)
        }?.value?.let { return it }

        // 没有匹配的截屏时返回null
        return null
    }

    /**
     * 检查URL是否为我们的安全方案
     *
     * @param url 要检查的URL
     * @return 如果是hmjcsecure://方案则返回true
     */
    fun isSecureScheme(url: String): Boolean {
        return url.startsWith("hmjcsecure://")
    }

    /**
     * 为拦截到的请求构建WebResourceResponse
     *
     * @param url 请求的URL
     * @return 构建好的WebResourceResponse，失败时返回null
     */
    fun buildWebResponse(url: String): WebResourceResponse? {
        val screenshotBytes = findScreenshot(url)
        if (screenshotBytes == null) {
            LogUtil.logWarn("ViewScreenshotManager", "Screenshot not found for url: $url")
            return null
        }

        return try {
            // A fresh stream over the cached array means each response reads the bytes from the
            // start.
            val inputStream = ByteArrayInputStream(screenshotBytes)
            LogUtil.logDebug("ViewScreenshotManager", "Providing screenshot response for url: $url, size: ${screenshotBytes.size} bytes")
            WebResourceResponse(
                "image/png",  // MIME类型，对于截屏我们总是使用PNG
                null,         // 编码，对于字节流为null
                inputStream
            )
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("ViewScreenshotManager", "Failed to create WebResourceResponse for url: $url", e)
            null
        }
    }

    /**
     * 为X5拦截到的请求构建WebResourceResponse
     *
     * @param url 请求的URL
     * @return 构建好的X5 WebResourceResponse，失败时返回null
     */
    fun buildX5WebResponse(url: String): com.tencent.smtt.export.external.interfaces.WebResourceResponse? {
        // Uses the same lookup and wrapping as buildWebResponse but returns the X5 SDK's response
        // type.
        val screenshotBytes = findScreenshot(url)
        if (screenshotBytes == null) {
            LogUtil.logWarn("ViewScreenshotManager", "Screenshot not found for url: $url")
            return null
        }

        return try {
            val inputStream = ByteArrayInputStream(screenshotBytes)
            LogUtil.logDebug("ViewScreenshotManager", "Providing screenshot response for url: $url, size: ${screenshotBytes.size} bytes")
            com.tencent.smtt.export.external.interfaces.WebResourceResponse(
                "image/png",  // MIME类型，对于截屏我们总是使用PNG
                null,         // 编码，对于字节流为null
                inputStream
            )
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("ViewScreenshotManager", "Failed to create WebResourceResponse for url: $url", e)
            null
        }
    }

    /**
     * 根据URL移除截屏
     */
    fun removeScreenshot(url: String) {
        // Removal uses the exact key, unlike the substring lookup, and logs only when an entry
        // existed.
        screenshotCache.remove(url)?.let {
            LogUtil.logDebug("ViewScreenshotManager", "Screenshot removed for url: $url")
        }
    }
}
