package com.dz.business.welfare.reward

/**
 * 福利组件的运行状态：是否就绪、余额、比率、进度（登录方式）、音量与静音、用户 id。
 * 由福利服务读写，进程内有效。
 */
object WelfareCompManager {

    @Volatile
    private var ready = false
    private var started = false
    private var volume = 1.0
    private var muted = false
    private var progress = 0
    private var rate = 1.0

    var balance: Double? = null
        private set

    var userId: String? = null
        private set

    fun init() {
        ready = true
    }

    fun start() {
        started = ready
    }

    fun isReady(): Boolean = ready && started

    fun setVolume(value: Double) {
        volume = value.coerceIn(0.0, 1.0)
    }

    fun setMuted(value: Boolean) {
        muted = value
    }

    fun setProgress(value: Int) {
        progress = value
    }

    fun getProgress(): Int = progress

    fun setRate(value: Double) {
        rate = value
    }

    fun getRate(): Double = rate

    fun setUserId(value: String) {
        userId = value
    }
}
