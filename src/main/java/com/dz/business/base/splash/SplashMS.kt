package com.dz.business.base.splash

/**
 * The name callers reach SplashService by; both name the one service.
 */
typealias SplashMS = SplashService
