package com.dz.foundation.base.utils

import android.os.Build
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates and durations as the app shows them, and a short description of the device.
 */
class DeviceInfo2 private constructor() {
    /** The device as a User-Agent style string. */
    fun getUserAgent(): String = System.getProperty("http.agent") ?: "Android ${Build.VERSION.RELEASE}; ${Build.MODEL}"

    /** The device's model, system and app process facts, one per line (with the build when full). */
    fun buildFullReport(full: Boolean): String = buildString {
        append("brand=").append(Build.BRAND).append('\n')
        append("model=").append(Build.MODEL).append('\n')
        append("sdk=").append(Build.VERSION.SDK_INT).append('\n')
        if (full) append("fingerprint=").append(Build.FINGERPRINT).append('\n')
    }

    fun getTodayDate(): String = DeviceInfo2.getTodayDate()

    companion object {
        private val shared = DeviceInfo2()

        @get:JvmName("instanceValue")
        val instance: DeviceInfo2 get() = shared

        @JvmStatic fun getInstance(): DeviceInfo2 = shared

        /** Questions about the time of day now. */
        object TimeWindowChecker {
            /** Whether the hour now is at least [startHour] and below [endHour] (0..24). */
            fun isInHourRange(startHour: Int, endHour: Int): Boolean {
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                return hour >= startHour && hour < endHour
            }
        }

        val timeWindowChecker: TimeWindowChecker get() = TimeWindowChecker

        private fun format(pattern: String, millis: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

        /** Today as yyyy-MM-dd. */
        fun getTodayDate(): String = format("yyyy-MM-dd", System.currentTimeMillis())
        @JvmStatic fun getToday(): String = getTodayDate()
        @JvmStatic fun currentDay(): String = getTodayDate()
        @JvmStatic fun currentDate(): String = getTodayDate()

        /** A time as yyyy-MM-dd HH:mm:ss. */
        @JvmStatic fun formatTime(millis: Long): String = format("yyyy-MM-dd HH:mm:ss", millis)

        /** Seconds as mm:ss, or h:mm:ss from an hour on. */
        @JvmStatic
        fun formatDuration(seconds: Long): String {
            val s = seconds.coerceAtLeast(0)
            return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
            else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
        }

        /** Today's time of day given in pattern (e.g. "HH:mm"), in milliseconds; null if unreadable. */
        @JvmStatic
        fun parseTimeToMillis(time: String, pattern: String): Long? {
            val parsed = try {
                SimpleDateFormat(pattern, Locale.getDefault()).parse(time)
            } catch (e: ParseException) {
                null
            } ?: return null
            val of = Calendar.getInstance().apply { this.time = parsed }
            return Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, of.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, of.get(Calendar.MINUTE))
                set(Calendar.SECOND, of.get(Calendar.SECOND))
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
    }
}
