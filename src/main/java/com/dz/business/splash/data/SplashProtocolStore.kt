package com.dz.business.splash.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * The user's answer to the privacy dialog, kept across starts. Nothing that needs consent (the
 * onAgreeProtocol tasks, the ad SDKs, the 1103 init) runs before it is agreed.
 */
object SplashProtocolStore : KvStore2 {
    override fun storeName(): String = "com.dz.business.splash.data.SplashProtocolStore"

    private var agreed: Boolean by kvDelegate("privacyAgreed", false)

    private var splashDuration: Long by kvDelegate("splashDuration", 0L)

    /** An 1103 user-init request is under way. */
    @Volatile
    var requesting: Boolean = false

    fun isPrivacyAgreed(): Boolean = agreed

    fun setPrivacyAgreed(agreed: Boolean) {
        this.agreed = agreed
    }

    /** A launch after consent is a normal start: the user has passed the privacy dialog. */
    fun isFirstLaunch(): Boolean = agreed

    /** What the splash component registers with: whether consent is given. */
    fun getSplashInfo(): Boolean = agreed

    /** The app's splash wait in ms. */
    fun decodeLong(): Long = splashDuration
}
