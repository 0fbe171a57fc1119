package com.dz.foundation.base.data.kv

/** Stored switches and states read across modules; each is kept under its own key. */
object KvStore : KvStore2 {
    override val kvName: String get() = "kv_store"

    @JvmStatic
    val instance: KvStore get() = this

    var isGetuiSupported by kvDelegate("isGetuiSupported", false)
    var isV2Enabled by kvDelegate("isV2Enabled", false)
    var lastCloseTime by kvDelegate("lastCloseTime", 0L)

    private var playAdStatusValue by kvDelegate("playAdStatus", 0)
    private var stateValue by kvDelegate("state", 0)
    private var pendingValue by kvDelegate("pending", false)
    private var shownValue by kvDelegate("shown", false)
    private var readyValue by kvDelegate("ready", false)
    private var restrictedValue by kvDelegate("restricted", false)
    private var interceptedValue by kvDelegate("intercepted", false)
    private var x5WelfareForcedValue by kvDelegate("x5WelfareForced", false)
    private var welfarePreheatedValue by kvDelegate("welfarePreheated", false)
    private var skipPreheatValue by kvDelegate("skipWelfarePreheat", false)
    private var fullChapterModeValue by kvDelegate("fullChapterMode", 0)

    @JvmStatic fun getPlayAdStatus(): Int = playAdStatusValue
    @JvmStatic fun setState(value: Int) { stateValue = value }
    @JvmStatic fun isPending(): Boolean = pendingValue
    @JvmStatic fun setPending(value: Boolean) { pendingValue = value }
    @JvmStatic fun setShown(value: Boolean) { shownValue = value }
    @JvmStatic fun isReady(): Boolean = readyValue
    @JvmStatic fun isRestricted(): Boolean = restrictedValue
    @JvmStatic fun isIntercepted(): Boolean = interceptedValue
    @JvmStatic fun isX5WelfareForced(): Boolean = x5WelfareForcedValue
    @JvmStatic fun isWelfarePreheated(): Boolean = welfarePreheatedValue
    @JvmStatic fun setWelfarePreheated(value: Boolean) { welfarePreheatedValue = value }
    @JvmStatic fun skipWelfarePreheat(): Boolean = skipPreheatValue
    /** 1: the player shows the full-chapter bar instead of the next-episode button. */
    @JvmStatic fun getFullChapterMode(): Int = fullChapterModeValue
}
