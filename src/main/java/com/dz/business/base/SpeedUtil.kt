/*
 * Keeps startup, page, network, playback, ad and device measurements plus feature flags as
 * process-wide fields of one object. Nothing here measures or computes anything. Callers write
 * values in, either directly through the fields or through the set functions, and read them back
 * through the fields, the get and is functions, or the renamed properties. Every one of these
 * returns the stored value unchanged. Every Long field starts at 0L, and isEnabled and isReady are
 * the only flags that start true.
 */
package com.dz.business.base

object SpeedUtil {

    @JvmField
    var hotStartTime: Long = 0L

    @JvmField
    var coldStartTime: Long = 0L

    @JvmField
    var warmStartTime: Long = 0L

    @JvmField
    var firstPageTime: Long = 0L

    @JvmField
    var firstFrameTime: Long = 0L

    @JvmField
    var adLoadTime: Long = 0L

    @JvmField
    var adShowTime: Long = 0L

    @JvmField
    var initTime: Long = 0L

    @JvmField
    var loginTime: Long = 0L

    @JvmField
    var requestTime: Long = 0L

    @JvmField
    var responseTime: Long = 0L

    @JvmField
    var renderTime: Long = 0L

    @JvmField
    var parseTime: Long = 0L

    @JvmField
    var downloadTime: Long = 0L

    @JvmField
    var cacheTime: Long = 0L

    @JvmField
    var networkTime: Long = 0L

    @JvmField
    var dnsTime: Long = 0L

    @JvmField
    var connectTime: Long = 0L

    @JvmField
    var costTime: Long = 0L

    @JvmField
    var loadCost: Long = 0L

    @JvmField
    var initCost: Long = 0L

    @JvmField
    var renderCost: Long = 0L

    @JvmField
    var startTime: Long = 0L

    @JvmField
    var endTime: Long = 0L

    @JvmField
    var pageLoadTime: Long = 0L

    @JvmField
    var videoLoadTime: Long = 0L

    @JvmField
    var videoStartTime: Long = 0L

    @JvmField
    var playStartTime: Long = 0L

    @JvmField
    var bufferTime: Long = 0L

    @JvmField
    var stallTime: Long = 0L

    @JvmField
    var seekTime: Long = 0L

    @JvmField
    var switchTime: Long = 0L

    /**
     * ratio, frameRate, ecpm and successRate are the only Double fields, and all of them start at
     * 0.0.
     */
    @JvmField
    var ratio: Double = 0.0

    /**
     * Because this is nullable, null rather than 0 means no code has been stored, and
     * setErrorCode(null) clears it.
     */
    @JvmField
    var errorCode: Int? = null

    @JvmField
    var retryCount: Int = 0

    @JvmField
    var pauseTime: Long = 0L

    @JvmField
    var resumeTime: Long = 0L

    @JvmField
    var sessionStart: Long = 0L

    @JvmField
    var sessionEnd: Long = 0L

    /**
     * Starts as null, meaning no page has been set; setCurrentPage accepts a PageType or null.
     */
    @JvmField
    var currentPage: PageType? = null

    @JvmField
    var speedLevel: Int = 0

    @JvmField
    var pageName: String? = ""

    /**
     * The boolean flags are independent of each other. Nothing keeps isBackground and isForeground
     * opposite, so both can be true at once.
     */
    @JvmField
    var isBackground: Boolean = false

    @JvmField
    var isMuted: Boolean = false

    @JvmField
    var isForeground: Boolean = false

    @JvmField
    var isPaused: Boolean = false

    @JvmField
    var isLoaded: Boolean = false

    @JvmField
    var isFirstLoad: Boolean = false

    @JvmField
    var isEnabled: Boolean = true

    @JvmField
    var isReady: Boolean = true

    @JvmField
    var debugEnabled: Boolean = false

    @JvmField
    var uploadEnabled: Boolean = false

    @JvmField
    var reportEnabled: Boolean = false

    @JvmField
    var speedEnabled: Boolean = false

    @JvmField
    var sdkVersion: String = ""

    @JvmField
    var cpuTime: Long = 0L

    @JvmField
    var memoryUsage: Long = 0L

    @JvmField
    var memoryPeak: Long = 0L

    @JvmField
    var diskUsage: Long = 0L

    @JvmField
    var diskPeak: Long = 0L

    @JvmField
    var batteryLevel: Long = 0L

    @JvmField
    var frameRate: Double = 0.0

    @JvmField
    var fpsSum: Long = 0L

    @JvmField
    var fpsCount: Long = 0L

    @JvmField
    var fpsMax: Long = 0L

    @JvmField
    var lagTime: Long = 0L

    @JvmField
    var lastFrameTime: Long = 0L

    @JvmField
    var speedTestRunning: Boolean = false

    @JvmField
    var networkType: String? = null

    @JvmField
    var traceId: String? = null

    @JvmField
    var lastSpeed: Long = 0L

    @JvmField
    var maxSpeed: Long = 0L

    @JvmField
    var launchTime: Long = 0L

    val defaultTag: String? = null

    @JvmField
    var adInitStart: Long = 0L
    @JvmField
    var adInitEnd: Long = 0L
    @JvmField
    var adSource: String? = null
    @JvmField
    var ecpm: Double = 0.0
    @JvmField
    var deviceId: String? = null
    @JvmField
    var outputTime: Long = 0L
    @JvmField
    var successRate: Double = 0.0
    @JvmField
    var playerReady: Boolean = false
    @JvmField
    var apiEndTime: Long = 0L
    @JvmField
    var adLoadedTime: Long = 0L
    @JvmField
    var ioResponseTime: Long = 0L
    @JvmField
    var prepareTime: Long = 0L

    /**
     * Returns the object itself, so instance.x and SpeedUtil.x read the same field.
     */
    val instance: SpeedUtil
        get() = this

    /** The call forms the callers use for the values above. */
    fun endSession(time: Long) {
        // Only stores the given value; no clock is read and no duration against sessionStart is
        // computed.
        sessionEnd = time
    }

    /**
     * Each get function returns its field as stored, so a value that was never written reads as
     * its default, such as 0L.
     */
    fun getAdLoadTime(): Long = adLoadTime

    fun getApiEndTime(): Long = apiEndTime

    fun getBatteryLevel(): Long = batteryLevel

    fun getBufferTime(): Long = bufferTime

    fun getCacheTime(): Long = cacheTime

    fun getColdStartTime(): Long = coldStartTime

    fun getConnectTime(): Long = connectTime

    fun getCostTime(): Long = costTime

    fun getCpuTime(): Long = cpuTime

    fun getCurrentPage(): PageType? = currentPage

    fun getDiskPeak(): Long = diskPeak

    fun getDiskUsage(): Long = diskUsage

    fun getDnsTime(): Long = dnsTime

    fun getDownloadTime(): Long = downloadTime

    fun getEndTime(): Long = endTime

    fun getErrorCode(): Int? = errorCode

    fun getFirstFrameTime(): Long = firstFrameTime

    fun getFirstPageTime(): Long = firstPageTime

    fun getFpsCount(): Long = fpsCount

    fun getFpsMax(): Long = fpsMax

    fun getFpsSum(): Long = fpsSum

    fun getHotStartTime(): Long = hotStartTime

    fun getInitTime(): Long = initTime

    fun getIoResponseTime(): Long = ioResponseTime

    fun getLagTime(): Long = lagTime

    fun getLastFrameTime(): Long = lastFrameTime

    fun getLoadCost(): Long = loadCost

    fun getLoginTime(): Long = loginTime

    fun getMaxSpeed(): Long = maxSpeed

    fun getMemoryPeak(): Long = memoryPeak

    fun getNetworkTime(): Long = networkTime

    fun getNetworkType(): String? = networkType

    fun getPageLoadTime(): Long = pageLoadTime

    fun getPageName(): String? = pageName

    fun getParseTime(): Long = parseTime

    fun getPauseTime(): Long = pauseTime

    fun getPlayStartTime(): Long = playStartTime

    fun getPrepareTime(): Long = prepareTime

    fun getRenderCost(): Long = renderCost

    fun getRenderTime(): Long = renderTime

    fun getRequestTime(): Long = requestTime

    fun getResponseTime(): Long = responseTime

    fun getResumeTime(): Long = resumeTime

    fun getRetryCount(): Int = retryCount

    fun getSdkVersion(): String = sdkVersion

    fun getSeekTime(): Long = seekTime

    fun getSessionEnd(): Long = sessionEnd

    fun getSessionStart(): Long = sessionStart

    fun getSpeedLevel(): Int = speedLevel

    fun getStallTime(): Long = stallTime

    fun getSwitchTime(): Long = switchTime

    fun getTraceId(): String? = traceId

    fun getVideoLoadTime(): Long = videoLoadTime

    fun getVideoStartTime(): Long = videoStartTime

    fun getWarmStartTime(): Long = warmStartTime

    /**
     * Java sees both the field isBackground and this method isBackground(). A JVM field and a
     * method may share a name, so the two coexist.
     */
    fun isBackground(): Boolean = isBackground

    fun isFirstLoad(): Boolean = isFirstLoad

    fun isLoaded(): Boolean = isLoaded

    fun isPaused(): Boolean = isPaused

    /**
     * These read reportEnabled, speedEnabled and uploadEnabled, whose names differ from the
     * function names.
     */
    fun isReportEnabled(): Boolean = reportEnabled

    fun isSpeedEnabled(): Boolean = speedEnabled

    fun isUploadEnabled(): Boolean = uploadEnabled

    /**
     * Each set function overwrites its field without checks. Values are neither ordered nor
     * compared, so calling setAdInitEnd before setAdInitStart is accepted.
     */
    fun setAdInitEnd(value: Long) {
        adInitEnd = value
    }

    fun setAdInitStart(value: Long) {
        adInitStart = value
    }

    fun setAdSource(value: String?) {
        adSource = value
    }

    fun setBatteryLevel(value: Long) {
        batteryLevel = value
    }

    fun setCacheTime(value: Long) {
        cacheTime = value
    }

    fun setCostTime(value: Long) {
        costTime = value
    }

    fun setCurrentPage(value: PageType?) {
        currentPage = value
    }

    fun setDeviceId(value: String?) {
        deviceId = value
    }

    fun setDiskPeak(value: Long) {
        diskPeak = value
    }

    fun setDiskUsage(value: Long) {
        diskUsage = value
    }

    fun setDownloadTime(value: Long) {
        downloadTime = value
    }

    /**
     * Widens any Number to Double. setEcpm(12) stores 12.0, and the Float 0.1f stores
     * 0.10000000149011612, because the float's exact value carries over.
     */
    fun setEcpm(value: Number) {
        ecpm = value.toDouble()
    }

    fun setEndTime(value: Long) {
        endTime = value
    }

    fun setErrorCode(value: Int?) {
        errorCode = value
    }

    fun setFpsCount(value: Long) {
        fpsCount = value
    }

    fun setFpsMax(value: Long) {
        fpsMax = value
    }

    fun setFpsSum(value: Long) {
        fpsSum = value
    }

    /**
     * Uses the same conversion as setEcpm, so 60 becomes 60.0.
     */
    fun setFrameRate(value: Number) {
        frameRate = value.toDouble()
    }

    fun setIsBackground(value: Boolean) {
        isBackground = value
    }

    fun setLoaded(value: Boolean) {
        isLoaded = value
    }

    fun setMemoryUsage(value: Long) {
        memoryUsage = value
    }

    fun setNetworkType(value: String?) {
        networkType = value
    }

    fun setOutputTime(value: Long) {
        outputTime = value
    }

    fun setPlayerReady(value: Boolean) {
        playerReady = value
    }

    fun setPrepareTime(value: Long) {
        prepareTime = value
    }

    fun setRetryCount(value: Int) {
        retryCount = value
    }

    fun setSeekTime(value: Long) {
        seekTime = value
    }

    fun setSpeedEnabled(value: Boolean) {
        speedEnabled = value
    }

    fun setSuccessRate(value: Double) {
        successRate = value
    }

    fun setUploadEnabled(value: Boolean) {
        uploadEnabled = value
    }

    /**
     * Like endSession, this only stores the given value, and a second call overwrites the earlier
     * start.
     */
    fun startSession(time: Long) {
        sessionStart = time
    }

    /** The same flag as [debugEnabled]. */
    val isDebugEnabled: Boolean
        /**
         * Gives this property's getter its own JVM name.
         */
        @JvmName("isDebugEnabledValue")
        get() = debugEnabled

    /** The same flag as [reportEnabled]. */
    val isReportEnabled: Boolean
        /**
         * Without the rename, this getter would compile to isReportEnabled() and clash with the
         * isReportEnabled() function above. The speed and upload properties below are renamed for
         * the same reason.
         */
        @JvmName("isReportEnabledValue")
        get() = reportEnabled

    /** The same flag as [speedEnabled]. */
    val isSpeedEnabled: Boolean
        @JvmName("isSpeedEnabledValue")
        get() = speedEnabled

    /** The same flag as [uploadEnabled]. */
    val isUploadEnabled: Boolean
        @JvmName("isUploadEnabledValue")
        get() = uploadEnabled

    /**
     * Each constant carries its string in value. currentPage holds one of these constants, and
     * UNKNOWN is a distinct choice from a null currentPage.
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
