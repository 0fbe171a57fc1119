package com.dz.business.base.splash

/** How a hot start (back from the background) goes on: decided once the splash knows whether it shows. */
interface HotSplashLaunchState {
    fun isDetermined(): Boolean
}
