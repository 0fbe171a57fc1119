/*
 * Keeps one day's exposure and skip counts, stamped with the creation date in the device's default
 * locale.
 */
package com.oblatix.adsdk.data.model

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
class AdDayActionInfo {
    /**
     * 曝光日期，格式“yyyy-MM-dd”
     */
    private var day: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * 日曝光数
     */
    var exposeCount: Int = 0

    /**
     * 跳过此广告标识：用于展示广告，如果在广告中点击跳过，则跳过此类型广告不再展示
     */
    var skipCount: Int = 0


    /**
     * Compares the stored date string with today's; nothing here resets the counts when the day
     * changes.
     */
    fun isToday(): Boolean {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return day == today
    }
}
