package com.dz.business.splash.utils

import android.net.Uri
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.Router

/**
 * The deep link that started the app, kept until the splash is over and then opened: its
 * "action" parameter names the route and its "param" parameter (JSON) the route's parameters.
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

    /** Opens the waiting deep link's page; false when there is none or its action is no route. */
    fun executeDeepLink(): Boolean {
        val deepLink = pendingDeepLink
        if (deepLink.isEmpty()) {
            lastJumpResult = "no deep link"
            return false
        }
        pendingDeepLink = ""
        val uri = Uri.parse(deepLink)
        val action = uri.getQueryParameter("action")
        if (action.isNullOrEmpty()) {
            lastJumpResult = "no action: $deepLink"
            return false
        }
        if (Router.getInstance().findRoute(action) == null) {
            lastJumpResult = "unknown action $action"
            return false
        }
        val intent = Router.getInstance().newIntent(action)
        uri.getQueryParameter("param")?.let { intent.withJsonParams(it) }
        intent.start()
        lastJumpResult = "opened $action"
        LogUtil.logDebug("SplashJump", lastJumpResult)
        return true
    }

    fun getLastJumpResult(): String = lastJumpResult
}
