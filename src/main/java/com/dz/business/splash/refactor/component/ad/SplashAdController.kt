package com.dz.business.splash.refactor.component.ad

import android.view.ViewGroup

/** What the splash ad view asks of the ad's view model. */
interface SplashAdController {
    fun isShowing(): Boolean

    fun loadAd(adContainer: ViewGroup, timeoutMillis: Long, where: String)

    fun trackAdTimeout(timeOutType: Int)

    fun onDestroy()
}
