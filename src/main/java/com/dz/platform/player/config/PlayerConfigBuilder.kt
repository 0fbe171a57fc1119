package com.dz.platform.player.config

/** The settings of the players of a pool; times in ms, brightness 0..1 (0 or less: the system's). */
class PlayerConfigBuilder {
    private var autoPlayValue = true
    private var mutedValue = false
    private var languageCodeValue: String? = null
    private var debugModeValue = false
    private var cacheEnabledValue = true
    private var scrollPositionValue = 0
    private var interstitialCountValue = 0
    private var scaleModeValue = ScaleMode.SCALE_ASPECT_FIT
    private var brightnessValue = 0f
    private var timeoutValue = 10_000
    private var retryIntervalValue = 1_000
    private var bufferDelayValue = 0

    val autoPlay get() = autoPlayValue
    val muted get() = mutedValue
    val languageCode get() = languageCodeValue
    val debugMode get() = debugModeValue
    val cacheEnabled get() = cacheEnabledValue
    val scrollPosition get() = scrollPositionValue
    val interstitialCount get() = interstitialCountValue
    val scaleMode get() = scaleModeValue
    val brightness get() = brightnessValue
    val timeout get() = timeoutValue
    val retryInterval get() = retryIntervalValue
    val bufferDelay get() = bufferDelayValue

    fun isAutoPlay(value: Boolean) = apply { autoPlayValue = value }
    fun setMuted(value: Boolean) = apply { mutedValue = value }
    fun setLanguageCode(value: String?) = apply { languageCodeValue = value }
    fun setDebugMode(value: Boolean) = apply { debugModeValue = value }
    fun setCacheEnabled(value: Boolean) = apply { cacheEnabledValue = value }
    fun setScrollPosition(value: Int) = apply { scrollPositionValue = value }
    fun setInterstitialCount(value: Int) = apply { interstitialCountValue = value }
    fun setScaleMode(value: ScaleMode) = apply { scaleModeValue = value }
    fun setBrightness(value: Float) = apply { brightnessValue = value }
    fun setTimeout(value: Int) = apply { timeoutValue = value }
    fun setRetryInterval(value: Int) = apply { retryIntervalValue = value }
    fun setBufferDelay(value: Int) = apply { bufferDelayValue = value }
}
