package com.dz.foundation.base.data.kv

/**
 * Foundation settings and counters kept across starts: network telemetry and DNS switches, the
 * quick-protocol white list, per-API request counters, start timings and log upload settings.
 */
class KvConfig private constructor() {
    companion object : KvStore2 {
        override fun storeName(): String = "com.dz.foundation.base.data.kv.KvConfig"

        val instance: Companion get() = this

        // One switch under three names: the AB quick config's H3 telemetry sampling (setTelemetrySampled) turns it on.
        var telemetryEnabled by kvDelegate("http3TelemetryEnabled", false)
        var http3TelemetryEnabled by kvDelegate("http3TelemetryEnabled", false)
        var httpsTelemetryEnabled by kvDelegate("httpsTelemetryEnabled", false)
        var cronetTelemetryEnabled by kvDelegate("cronetTelemetryEnabled", false)
        @set:JvmName("telemetrySampledValue")
        var telemetrySampled by kvDelegate("http3TelemetryEnabled", false)
        var logEnabled by kvDelegate("logEnabled", true)

        @set:JvmName("quickEnableValue")
        var quickEnable by kvDelegate("quickEnable", false)
        var quickEnableConfig by kvDelegate("quickEnableConfig", "")
        @set:JvmName("cronetStaleDnsEnabledValue")
        var cronetStaleDnsEnabled by kvDelegate("cronetStaleDnsEnabled", false)
        private var staleDnsMaxExpiredSecondsValue by kvDelegate("staleDnsMaxExpiredSeconds", 0L)
        @set:JvmName("skipRetryOnNetErrorValue")
        var skipRetryOnNetError by kvDelegate("skipRetryOnNetError", false)
        @set:JvmName("dnsEnabledValue")
        var dnsEnabled by kvDelegate("dnsEnabled", false)
        @set:JvmName("httpDnsEnabledValue")
        var httpDnsEnabled by kvDelegate("httpDnsEnabled", false)
        @set:JvmName("dnsMockEnabledValue")
        var dnsMockEnabled by kvDelegate("dnsMockEnabled", false)
        @set:JvmName("dnsDebugOnlyValue")
        var dnsDebugOnly by kvDelegate("dnsDebugOnly", false)
        @set:JvmName("localDnsCheckEnabledValue")
        var localDnsCheckEnabled by kvDelegate("localDnsCheckEnabled", false)
        var reservedIpFilterEnabled by kvDelegate("reservedIpFilterEnabled", false)

        var callCount by kvDelegate("callCount", 0)
        var failCount by kvDelegate("failCount", 0)
        var avgDnsCost by kvDelegate("avgDnsCost", 0L)
        var avgConnectCost by kvDelegate("avgConnectCost", 0L)
        var avgSecureConnectCost by kvDelegate("avgSecureConnectCost", 0L)
        var avgRequestHeaderCost by kvDelegate("avgRequestHeaderCost", 0L)
        var avgRequestBodyCost by kvDelegate("avgRequestBodyCost", 0L)
        var avgResponseHeaderCost by kvDelegate("avgResponseHeaderCost", 0L)
        var avgResponseBodyCost by kvDelegate("avgResponseBodyCost", 0L)
        var avgTotalCost by kvDelegate("avgTotalCost", 0L)

        var buglyEnable by kvDelegate("buglyEnable", 0)
        @get:JvmName("pushIdValue") @set:JvmName("pushIdValue")
        var pushId by kvDelegate("pushId", "")
        @get:JvmName("uiStyleModeValue") @set:JvmName("uiStyleModeValue")
        var uiStyleMode by kvDelegate("uiStyleMode", 0)
        private var adLazyInitNewValue by kvDelegate("adLazyInitNew", 0)
        var hotSplashDelayShow by kvDelegate("hotSplashDelayShow", false)
        private var homePreloadEnabledValue by kvDelegate("homePreloadEnabled", false)
        private var abConfigValue by kvDelegate("abConfig", false)
        private var adCountValue by kvDelegate("adCount", 0)
        private var videoCountValue by kvDelegate("videoCount", 0)

        var logUploadSwitch by kvDelegate("logUploadSwitch", false)
        var logFileSizeInMb by kvDelegate("logFileSizeInMb", 0)
        var logMaxFiles by kvDelegate("logMaxFiles", 0)
        var logTotalSizeCapInMb by kvDelegate("logTotalSizeCapInMb", 0)
        var logAutoUploadDuration by kvDelegate("logAutoUploadDuration", 0)
        var logAutoUploadInterval by kvDelegate("logAutoUploadInterval", 0)
        var timeSyncSwitch by kvDelegate("timeSyncSwitch", false)
        var timeSyncInterval by kvDelegate("timeSyncInterval", 0)

        private val timings = listOf("initMs", "initCostMs", "hotStartMs", "pageLoadMs", "networkMs",
            "loginCostMs", "videoLoadMs", "bufferMs", "firstFrameMs", "costMs")
            .associateWith { kvDelegate(it, 0L) }

        private val apiCounters = listOf(1103, 1113, 1125, 1131, 1150, 1301, 1303, 2001)
            .flatMap { listOf("apiSuccesses$it", "apiFailures$it") }
            .associateWith { kvDelegate(it, 0) }

        @JvmStatic fun isTelemetryEnabled(): Boolean = telemetryEnabled
        @JvmStatic fun isNetTelemetryEnabled(): Boolean = telemetryEnabled
        @JvmStatic fun isNetworkTelemetryEnabled(): Boolean = telemetryEnabled
        @JvmStatic fun isHttpsTelemetryEnabled(): Boolean = httpsTelemetryEnabled
        @JvmStatic fun isCronetTelemetryEnabled(): Boolean = cronetTelemetryEnabled
        @JvmStatic fun setTelemetrySampled(sampled: Boolean) { telemetrySampled = sampled }
        @JvmStatic fun isLogEnabled(): Boolean = logEnabled

        @JvmStatic fun isCronetEnabled(): Boolean = quickEnable
        @JvmStatic fun quickProtocolEnable(): Boolean = quickEnable
        @JvmStatic fun setQuickEnable(enable: Boolean) { quickEnable = enable }
        @JvmStatic fun quickEnableConfigJson(): String = quickEnableConfig
        @JvmStatic fun setQuickEnableJson(json: String) { quickEnableConfig = json }
        @JvmStatic fun isStaleDnsEnabled(): Boolean = cronetStaleDnsEnabled
        @JvmStatic fun setCronetStaleDnsEnabled(enabled: Boolean) { cronetStaleDnsEnabled = enabled }
        @JvmStatic fun getStaleDnsMaxExpiredSeconds(): Long = staleDnsMaxExpiredSecondsValue
        @JvmStatic fun setSkipRetryOnNetError(skip: Boolean) { skipRetryOnNetError = skip }
        @JvmStatic fun setDnsEnabled(enabled: Boolean) { dnsEnabled = enabled }
        @JvmStatic fun setHttpDnsEnabled(enabled: Boolean) { httpDnsEnabled = enabled }
        @JvmStatic fun setDnsMockEnabled(enabled: Boolean) { dnsMockEnabled = enabled }
        @JvmStatic fun isDnsDebugOnly(): Boolean = dnsDebugOnly
        @JvmStatic fun setDnsDebugOnly(enabled: Boolean) { dnsDebugOnly = enabled }
        @JvmStatic fun isLocalDnsCheckEnabled(): Boolean = localDnsCheckEnabled
        @JvmStatic fun setLocalDnsCheckEnabled(enabled: Boolean) { localDnsCheckEnabled = enabled }

        @JvmStatic fun getPushId(): String = pushId
        @JvmStatic fun setPushRegisterId(id: String?) { pushId = id ?: "" }
        @JvmStatic fun getUiStyleMode(): Int = uiStyleMode
        @JvmStatic fun getAdLazyInitNew(): Int = adLazyInitNewValue
        @JvmStatic fun isHotSplashDelayShow(): Boolean = hotSplashDelayShow
        @JvmStatic fun getHomePreloadEnabled(): Boolean = homePreloadEnabledValue
        @JvmStatic fun setHomePreloadEnabled(enabled: Boolean) { homePreloadEnabledValue = enabled }
        @JvmStatic fun setAbConfig(enabled: Boolean) { abConfigValue = enabled }
        @JvmStatic fun setAdCount(count: Int) { adCountValue = count }
        @JvmStatic fun setVideoCount(count: Int) { videoCountValue = count }

        private fun timing(name: String) = timings.getValue(name)
        @JvmStatic fun getInitMs(): Long = timing("initMs").get()
        @JvmStatic fun setInitMs(ms: Long) = timing("initMs").set(ms)
        @JvmStatic fun getInitCostMs(): Long = timing("initCostMs").get()
        @JvmStatic fun setInitCostMs(ms: Long) = timing("initCostMs").set(ms)
        @JvmStatic fun getHotStartMs(): Long = timing("hotStartMs").get()
        @JvmStatic fun setHotStartMs(ms: Long) = timing("hotStartMs").set(ms)
        @JvmStatic fun getPageLoadMs(): Long = timing("pageLoadMs").get()
        @JvmStatic fun setPageLoadMs(ms: Long) = timing("pageLoadMs").set(ms)
        @JvmStatic fun getNetworkMs(): Long = timing("networkMs").get()
        @JvmStatic fun setNetworkMs(ms: Long) = timing("networkMs").set(ms)
        @JvmStatic fun getLoginCostMs(): Long = timing("loginCostMs").get()
        @JvmStatic fun setLoginCostMs(ms: Long) = timing("loginCostMs").set(ms)
        @JvmStatic fun getVideoLoadMs(): Long = timing("videoLoadMs").get()
        @JvmStatic fun setVideoLoadMs(ms: Long) = timing("videoLoadMs").set(ms)
        @JvmStatic fun getBufferMs(): Long = timing("bufferMs").get()
        @JvmStatic fun setBufferMs(ms: Long) = timing("bufferMs").set(ms)
        @JvmStatic fun getFirstFrameMs(): Long = timing("firstFrameMs").get()
        @JvmStatic fun getCostMs(): Long = timing("costMs").get()

        private fun counter(name: String) = apiCounters.getValue(name)
        @JvmStatic fun getApiSuccesses1103(): Int = counter("apiSuccesses1103").get()
        @JvmStatic fun setApiSuccesses1103(n: Int) = counter("apiSuccesses1103").set(n)
        @JvmStatic fun getApiFailures1103(): Int = counter("apiFailures1103").get()
        @JvmStatic fun setApiFailures1103(n: Int) = counter("apiFailures1103").set(n)
        @JvmStatic fun getApiSuccesses1113(): Int = counter("apiSuccesses1113").get()
        @JvmStatic fun setApiSuccesses1113(n: Int) = counter("apiSuccesses1113").set(n)
        @JvmStatic fun getApiFailures1113(): Int = counter("apiFailures1113").get()
        @JvmStatic fun setApiFailures1113(n: Int) = counter("apiFailures1113").set(n)
        @JvmStatic fun getApiSuccesses1125(): Int = counter("apiSuccesses1125").get()
        @JvmStatic fun setApiSuccesses1125(n: Int) = counter("apiSuccesses1125").set(n)
        @JvmStatic fun getApiFailures1125(): Int = counter("apiFailures1125").get()
        @JvmStatic fun setApiFailures1125(n: Int) = counter("apiFailures1125").set(n)
        @JvmStatic fun getApiSuccesses1131(): Int = counter("apiSuccesses1131").get()
        @JvmStatic fun setApiSuccesses1131(n: Int) = counter("apiSuccesses1131").set(n)
        @JvmStatic fun getApiFailures1131(): Int = counter("apiFailures1131").get()
        @JvmStatic fun setApiFailures1131(n: Int) = counter("apiFailures1131").set(n)
        @JvmStatic fun getApiSuccesses1150(): Int = counter("apiSuccesses1150").get()
        @JvmStatic fun setApiSuccesses1150(n: Int) = counter("apiSuccesses1150").set(n)
        @JvmStatic fun getApiFailures1150(): Int = counter("apiFailures1150").get()
        @JvmStatic fun setApiFailures1150(n: Int) = counter("apiFailures1150").set(n)
        @JvmStatic fun getApiSuccesses1301(): Int = counter("apiSuccesses1301").get()
        @JvmStatic fun setApiSuccesses1301(n: Int) = counter("apiSuccesses1301").set(n)
        @JvmStatic fun getApiFailures1301(): Int = counter("apiFailures1301").get()
        @JvmStatic fun setApiFailures1301(n: Int) = counter("apiFailures1301").set(n)
        @JvmStatic fun getApiSuccesses1303(): Int = counter("apiSuccesses1303").get()
        @JvmStatic fun setApiSuccesses1303(n: Int) = counter("apiSuccesses1303").set(n)
        @JvmStatic fun getApiFailures1303(): Int = counter("apiFailures1303").get()
        @JvmStatic fun setApiFailures1303(n: Int) = counter("apiFailures1303").set(n)
        @JvmStatic fun getApiSuccesses2001(): Int = counter("apiSuccesses2001").get()
        @JvmStatic fun setApiSuccesses2001(n: Int) = counter("apiSuccesses2001").set(n)
        @JvmStatic fun getApiFailures2001(): Int = counter("apiFailures2001").get()
        @JvmStatic fun setApiFailures2001(n: Int) = counter("apiFailures2001").set(n)
    }
}
