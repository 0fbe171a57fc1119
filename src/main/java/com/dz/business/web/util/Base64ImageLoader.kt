/*
 * Reads an image address from a JSON request, downloads the image to a cache file through Glide,
 * and turns its bytes into a data URI string. The address comes from the imageUrl key, falling
 * back to url when that is blank. Up to three download attempts are made, and the first attempt
 * that yields a recognised image type ends the loop. Whatever the outcome, the result is passed to
 * sendBase64ImageCallback on the main dispatcher, and it is empty on failure.
 */
package com.dz.business.web.util

import android.util.Base64
import com.dz.business.base.ui.component.BaseComp
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.imageloader.GlideUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * <p>网络图片转Base64，处理结果以data URI形式回调
 *
 */
suspend fun BaseComp.loadBase64Image(json: String) {
        // Stays empty unless an attempt succeeds; the JS side receives this empty string on any
        // failure.
        var base64Image = ""
        var lastException: Exception? = null

        try {
            val jsonObj = JSONObject(json)
            // For {"url":"a.png"}, imageUrl is missing, so optString returns an empty string and
            // a.png is used.
            val url = jsonObj.optString("imageUrl").let {
                if (it.isNotBlank()) it else jsonObj.optString("url")
            }

            if (url.isBlank()) {
                LogUtil.d("WEBINTERFACE_TAG", "getBase64Image失败: 图片地址为空")
            } else {
                LogUtil.f("WEBINTERFACE_TAG", "getBase64Image开始下载图片: url=$url")

                // 使用GlideUtil下载图片到缓存文件，最多尝试3次
                for (attempt in 1..3) {
                    try {
                        LogUtil.b("WEBINTERFACE_TAG", "getBase64Image使用Glide下载图片: attempt=$attempt")
                        
                        // 使用GlideUtil下载图片到缓存文件
                        val cachedFilePath: String? = GlideUtils.downloadToCache(AppModule.application, url)
                        
                        // A missing path counts as a failed attempt, and the loop moves on to the
                        // next one.
                        if (cachedFilePath.isNullOrBlank()) {
                            LogUtil.d("WEBINTERFACE_TAG", "getBase64Image第${attempt}次失败: Glide未返回缓存文件路径")
                            // 继续重试
                        } else {
                            // 读取缓存文件并转换为base64
                            val cachedFile = File(cachedFilePath)
                            if (cachedFile.exists() && cachedFile.length() > 0) {
                                val imageBytes = cachedFile.readBytes()
                                // A null type means the bytes are not a supported format, so the
                                // attempt fails without encoding.
                                val mimeType = TaskUtils.detectImageMimeType(imageBytes)
                                if (mimeType != null) {
                                    // NO_WRAP keeps the Base64 output on a single line, as a data
                                    // URI needs.
                                    val base64Data = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
                                    base64Image = "data:$mimeType;base64,$base64Data"
                                    LogUtil.f("WEBINTERFACE_TAG", "getBase64Image转换完成: mimeType=$mimeType, byteCount=${imageBytes.size}, base64Length=${base64Data.length}")
                                    break
                                }
                                // 无法识别的图片格式
                                LogUtil.d("WEBINTERFACE_TAG", "getBase64Image第${attempt}次失败: 仅支持JPEG、JPG、PNG、WEBP")
                            } else {
                                LogUtil.d("WEBINTERFACE_TAG", "getBase64Image第${attempt}次失败: 缓存文件不存在或为空")
                            }
                        }
                    } catch (e: Exception) {
                        // Only the latest exception is kept, so the final error log shows the last
                        // failure.
                        lastException = e
                        LogUtil.e("WEBINTERFACE_TAG", "getBase64Image第${attempt}次处理异常", e)
                    }

                    if (attempt < 3) {
                        LogUtil.f("WEBINTERFACE_TAG", "getBase64Image处理失败，准备第${attempt}次重试")
                    }
                }
            }
        } catch (e: Exception) {
            lastException = e
            LogUtil.e("WEBINTERFACE_TAG", "getBase64Image参数解析或图片处理异常", e)
        }

        // 如果所有尝试都失败，返回空字符串
        if (base64Image.isEmpty()) {
            LogUtil.e("WEBINTERFACE_TAG", "getBase64Image失败，返回空字符串", lastException)
        }

        // 回调在主线程执行
        withContext(Dispatchers.Main) {
            sendBase64ImageCallback(base64Image)
        }

}
