package com.dz.business.base.splash.intent

import com.dz.foundation.router.RouteIntent

/** The hot-start splash page: whether it reads the launching intent, and the kind of hot start (1 cold-like, 2 hot). */
class HotSplashIntent : RouteIntent() {
    @set:JvmName("assignNeedParseIntent")
    var needParseIntent: Boolean = true

    fun setNeedParseIntent(value: Boolean): HotSplashIntent {
        needParseIntent = value
        return this
    }

    @set:JvmName("assignLaunchType")
    var launchType: Int? = null

    fun setLaunchType(value: Int?): HotSplashIntent {
        launchType = value
        return this
    }
}
