package com.dz.business.base.utils

import com.dz.business.base.data.AppSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time (ms) the user has played videos today, kept with the day it was counted on. */
object PlayDurationUtil {
    private var countedDay: String by AppSettings.instance.kvDelegate("playDurationDay", "")
    private var todayDuration: Long by AppSettings.instance.kvDelegate("playDurationToday", 0L)

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** Milliseconds played today; 0 on a new day. */
    fun getTodayPlayDuration(): Long = if (countedDay == today()) todayDuration else 0L

    /** [ms] more played now (the watch-time count, PlayingStatisticsMgr): a new day starts from 0. */
    fun addPlayDuration(ms: Long) {
        todayDuration = getTodayPlayDuration() + ms
        countedDay = today()
    }
}
