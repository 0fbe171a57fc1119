/*
 * Answers a Flutter channel call with a book's locally cached chapters as JSON via GsonUtils; an
 * empty or missing cache and any exception both come back as an "ERROR" result.
 */
package com.dz.business.flutter

import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.data.bean.ChapterInfoVoList
import com.dz.business.base.download.DownloadService2
import io.flutter.plugin.common.MethodChannel

/** 读取某剧集在本地缓存的章节列表 */
class GetTheaterChaptersTask(
  private val params: Map<String, Any>?,
  private val result: MethodChannel.Result?,
) {
  suspend fun run() {
    try {
      // Null params or a missing bookId give the string "null" here, because toString is called on
      // a nullable value.
      val bookId = params?.get("bookId").toString()

      val chapterList = DownloadService2.getService()?.loadChapters(bookId)
      if (!chapterList.isNullOrEmpty()) {
        val data = GsonUtils.toJson(ChapterInfoVoList(chapterList.toMutableList()))
        result?.success(data)
      } else {
        result?.error("ERROR", "本地缓存为空", null)
      }
    } catch (e: Exception) {
      result?.error("ERROR", e.message, null)
    }
  }
}
