package com.dz.business.base.splash.interfaces

/** What the hot splash tells the other modules about the app's start. */
interface SplashInterface {
    fun isHotSplashEnabled(): Boolean

    fun getCurrentPageId(): String?

    fun getLaunchType(): String

    fun getLastForegroundTime(): Long?
}
