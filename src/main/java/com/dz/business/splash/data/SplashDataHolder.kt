package com.dz.business.splash.data

/** The splash module's state: its stored consent, and when the app last went to the background. */
object SplashDataHolder {
    val protocolStore: SplashProtocolStore = SplashProtocolStore

    /** Seconds since the epoch when the app last went to the background, 0 after a hot splash. */
    @Volatile
    var backgroundSeconds: Long = 0

    /** Milliseconds since the epoch when the app last went to the background. */
    @Volatile
    var backgroundMillis: Long = 0
}
