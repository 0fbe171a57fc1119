package com.dz.business.base.data.bean

import com.google.gson.JsonObject

/**
 * The detail of one technical AB switch (several keys share this shape, each filling its fields):
 * big-data upload hosts, log upload limits, gray mode, audio focus, the pendant speed.
 */
data class TechnologyConfig(
    var welfareMonitorEnable: Boolean? = null,
    var welfarePageRetryCount: Int? = null,
    var bigDataUploadSwitch: Boolean? = null,
    var realtime: JsonObject? = null,
    var nonrealtime: JsonObject? = null,
    var logUploadSwitch: Boolean = false,
    var logFileSizeInMB: Int = 0,
    var logMaxFiles: Int = 0,
    var logTotalSizeCapInMB: Int = 0,
    var logAutoUploadDuration: Int = 0,
    var logAutoUploadInterval: Int = 0,
    var grayMode: Boolean = false,
    var audioFocusPauseEnable: Boolean = false,
    var timeval: Int = 0
) : BaseBean()
