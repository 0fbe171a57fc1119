package com.dz.foundation.base.utils

import java.util.Locale

/** Durations as reported: milliseconds written as seconds with three decimals, e.g. 12345 -> "12.345". */
object TimeFormatUtil {
    @JvmStatic
    fun formatDuration(millis: Long): String = String.format(Locale.US, "%.3f", millis / 1000.0)

    @JvmStatic
    fun format(millis: Long): String = formatDuration(millis)
}
