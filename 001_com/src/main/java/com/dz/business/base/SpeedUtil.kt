package com.dz.business.base

/**
 * Every field is process-wide mutable state. Nothing here resets it, so a value stays until
 * someone overwrites it.
 */
object SpeedUtil {

    var hotStartTime: Long = 0L

    var coldStartTime: Long = 0L

    var warmStartTime: Long = 0L

    var firstPageTime: Long = 0L

    var firstFrameTime: Long = 0L

    var adLoadTime: Long = 0L

    var adShowTime: Long = 0L

    var initTime: Long = 0L

    var loginTime: Long = 0L

    var requestTime: Long = 0L

    var responseTime: Long = 0L

    var renderTime: Long = 0L

    var parseTime: Long = 0L

    var downloadTime: Long = 0L

    var cacheTime: Long = 0L

    var networkTime: Long = 0L

    var dnsTime: Long = 0L

    var connectTime: Long = 0L

    var costTime: Long = 0L

    var loadCost: Long = 0L

    var initCost: Long = 0L

    var renderCost: Long = 0L

    var startTime: Long = 0L

    var endTime: Long = 0L

    var pageLoadTime: Long = 0L

    var videoLoadTime: Long = 0L

    var videoStartTime: Long = 0L

    var playStartTime: Long = 0L

    var bufferTime: Long = 0L

    var stallTime: Long = 0L

    var seekTime: Long = 0L

    var switchTime: Long = 0L

    var ratio: Double = 0.0

    /**
     * Null until a code is set.
     */
    var errorCode: Int? = null

    var retryCount: Int = 0

    var pauseTime: Long = 0L

    var resumeTime: Long = 0L

    var sessionStart: Long = 0L

    var sessionEnd: Long = 0L

    /**
     * Null until set, which is separate from the explicit UNKNOWN value.
     */
    var currentPage: PageType? = null

    var speedLevel: Int = 0

    /**
     * Starts as an empty string rather than null, although null is allowed.
     */
    var pageName: String? = ""

    var isBackground: Boolean = false

    var isMuted: Boolean = false

    var isForeground: Boolean = false

    var isPaused: Boolean = false

    var isLoaded: Boolean = false

    var isFirstLoad: Boolean = false

    /**
     * Unlike the other flags, isEnabled and isReady start as true.
     */
    var isEnabled: Boolean = true

    var isReady: Boolean = true

    var debugEnabled: Boolean = false

    var uploadEnabled: Boolean = false

    var reportEnabled: Boolean = false

    var speedEnabled: Boolean = false

    var sdkVersion: String = ""

    var cpuTime: Long = 0L

    var memoryUsage: Long = 0L

    var memoryPeak: Long = 0L

    var diskUsage: Long = 0L

    var diskPeak: Long = 0L

    var batteryLevel: Long = 0L

    var frameRate: Double = 0.0

    var fpsSum: Long = 0L

    var fpsCount: Long = 0L

    var fpsMax: Long = 0L

    var lagTime: Long = 0L

    var lastFrameTime: Long = 0L

    var speedTestRunning: Boolean = false

    var networkType: String? = null

    var traceId: String? = null

    var lastSpeed: Long = 0L

    var maxSpeed: Long = 0L

    var launchTime: Long = 0L

    val defaultTag: String? = null

    /**
     * Match on value exactly as written. VIDEO_LIST_ACTIVITY's value contains an uppercase letter.
     */
    enum class PageType(val value: String) {
        HOME("home"),

        THEATER_YOUNG("theater_young"),

        THEATER_FLUTTER("theater_flutter"),

        THEATER_NATIVE("theater_native"),

        VIDEO_LIST_ACTIVITY("video_List_activity"),

        THEATER_YOUNG_PASSWORD("theater_young_password"),

        TABBAR_ECMALL_AD_IN("tabbar_ecmall_ad_in"),

        TABBAR_ECMALL_AD_OUT("tabbar_ecmall_ad_out"),

        // 未知页面
        UNKNOWN("unknown")
    }
}
