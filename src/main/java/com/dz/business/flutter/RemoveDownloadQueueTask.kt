/*
 * Cancels downloads for a batch of chapters of one book by calling batchDownload with false. The
 * result is true even when chapterIdList is missing, is not a list, or is empty. Errors come back
 * as "ERROR".
 */
package com.dz.business.flutter

import com.dz.business.base.download.DownloadService2
import io.flutter.plugin.common.MethodChannel

/** 批量取消下载 */
class RemoveDownloadQueueTask(
  private val params: Map<String, Any>?,
  private val result: MethodChannel.Result?,
) {
  fun run() {
    try {
      val bookId = params?.get("bookId").toString()
      val chapterIdList = params?.get("chapterIdList")
      if(chapterIdList is List<*>) {
        val items = ArrayList<String>()
        for (item in chapterIdList) {
          // Each element is turned into a string, so a null entry becomes "null".
          items.add(item.toString())
        }
        if (items.isNotEmpty()) {
          DownloadService2.getService()?.batchDownload(bookId, items, false)
        }
      }
      result?.success(true)
    } catch (e: Exception) {
      result?.error("ERROR", e.message, null)
    }
  }
}
