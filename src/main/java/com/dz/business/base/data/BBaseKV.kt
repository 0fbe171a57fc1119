package com.dz.business.base.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * The base module's key-value store. It shares its store name with AppSettings, so a key written
 * through one is read through the other.
 */
object BBaseKV : KvStore2 {
    override fun storeName(): String = "com.dz.business.base.data.BBaseKV"

    val instance: BBaseKV get() = this

    var coldStartEnterThreshold: Long by kvDelegate("coldStartEnterThreshold", 0L)
    var dynamicViewUpdateWhenHidden: Boolean by kvDelegate("dynamicViewUpdateWhenHidden", false)
    var forceOnlineEnabled: Boolean by kvDelegate("forceOnlineEnabled", false)
    var isWelfareVisible: Boolean by kvDelegate("isWelfareVisible", false)
    var launchFrom: String by kvDelegate("launchFrom", "")
    var loginUserId: String by kvDelegate("loginUserId", "")
    var nowChTime: Long by kvDelegate("nowChTime", 0L)
    var recreateWebOnSplash: Boolean by kvDelegate("recreateWebOnSplash", false)
    var rewardReissueDisabled: Boolean by kvDelegate("rewardReissueDisabled", false)
    /** The register time, the value AppSettings.registerTime() reads (the two share the store). */
    var rgts: Long by kvDelegate("registerTime", 0L)
    var subscribeContinuePlayStatus: Int by kvDelegate("subscribeContinuePlayStatus", 0)
    var subscribePayToFreeStatus: Int by kvDelegate("subscribePayToFreeStatus", 0)
    var subscribeReservationStatus: Int by kvDelegate("subscribeReservationStatus", 0)
    var subscribeSignInStatus: Int by kvDelegate("subscribeSignInStatus", 0)
    var subscribeVoicePlayStatus: Int by kvDelegate("subscribeVoicePlayStatus", 0)
    var switchX5Enabled: Boolean by kvDelegate("switchX5Enabled", false)
    var transDeepLink: String by kvDelegate("transDeepLink", "")
    /** The user id, kept by init and login as AppSettings.uid. */
    var userId: String by kvDelegate("languageCode", "")
    var webAvailabilityCheckEnabled: Boolean by kvDelegate("webAvailabilityCheckEnabled", false)
    var welfareMonitorMode: Int by kvDelegate("welfareMonitorMode", 0)
    var welfarePreloadMaxRetry: Int by kvDelegate("welfarePreloadMaxRetry", 0)
    var x5DownloadedVersion: Int by kvDelegate("x5DownloadedVersion", 0)
}
