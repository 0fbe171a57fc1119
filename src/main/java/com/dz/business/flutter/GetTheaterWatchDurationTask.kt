/*
 * Replies to Flutter with a map holding a book's stored total watch time, read from the book's
 * ext1 data. When the book or the value is missing, the map is sent empty as a success rather than
 * as an error. Only exceptions become "ERROR" results.
 */
package com.dz.business.flutter

import com.dz.business.LaunchCounterStore
import com.dz.foundation.base.utils.LogUtil
import io.flutter.plugin.common.MethodChannel

class GetTheaterWatchDurationTask(
  private val params: Map<String, Any>?,
  private val result: MethodChannel.Result?,
) {
  suspend fun run() {
    try {
      val bookId = params?.get("bookId").toString()
      val bookEntity = LaunchCounterStore.getBookDaoWrapper().queryBook(bookId)
      val duration = bookEntity?.ext1?.totalWatchTime

      val data = LinkedHashMap<String, Any>()
      if (duration != null) {
        data["duration"] = duration

      }
      LogUtil.logDebug("flutter", "getTheaterWatchDuration data:$data  duration:$duration , bookEntity：$bookEntity")
      result?.success(data)
    } catch (e: Exception) {
      result?.error("ERROR", e.message, null)
    }
  }
}
