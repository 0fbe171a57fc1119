package com.dz.business.base.utils

import com.dz.business.base.data.AppSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time (ms) the user has played videos today, kept with the day it was counted on. */
object PlayDurationUtil {
    private val countedDay: String by AppSettings.instance.kvDelegate("playDurationDay", "")
    private val todayDuration: Long by AppSettings.instance.kvDelegate("playDurationToday", 0L)

    /** Milliseconds played today; 0 on a new day. */
    fun getTodayPlayDuration(): Long =
        if (countedDay == SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())) todayDuration else 0L
}
