package com.dz.business.splash.utils

import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.router.SchemeRouter

/**
 * The deep link that started the app, kept until the splash is over and then handed to the app's
 * link dispatcher (SchemeRouter: "action" names the route, "param" carries its JSON parameters).
 */
object JumpUtil {
    @Volatile
    private var pendingDeepLink: String = ""

    private var lastJumpResult: String = ""

    fun setPendingDeepLink(deepLink: String) {
        pendingDeepLink = deepLink
    }

    fun hasPendingJump(): Boolean = pendingDeepLink.isNotEmpty()

    /** The cold splash is on screen, so a jump has to wait. */
    fun isShowing(): Boolean = SplashComponentRegistry.isShowing()

    /** Opens the waiting deep link's page (SchemeRouter); false when there is none. */
    fun executeDeepLink(): Boolean {
        val deepLink = pendingDeepLink
        if (deepLink.isEmpty()) {
            lastJumpResult = "no deep link"
            return false
        }
        pendingDeepLink = ""
        SchemeRouter.dispatchUrl(deepLink)
        lastJumpResult = "dispatched ${SchemeRouter.getActionFromUrl(deepLink)}"
        LogUtil.logDebug("SplashJump", lastJumpResult)
        return true
    }

    fun getLastJumpResult(): String = lastJumpResult
}
