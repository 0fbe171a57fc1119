/*
 * Binds each teen-mode screen or dialog to a route key through RouteAnnotation and exposes one
 * router implementation, which Router creates on first use. Callers pick a method to get the
 * intent for that screen. The instance, getDefault() and get() members all return that same lazily
 * built object.
 */
package com.dz.business.base.teen

import com.dz.business.base.teen.intent.TeenDialogIntent
import com.dz.business.base.teen.intent.TeenIntent
import com.dz.business.base.teen.intent.TeenPasswordIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation
import com.dz.platform.common.router.DialogRouteIntent

interface TeenMR : IModuleRouter {
    @RouteAnnotation(value = TEEN_MODE)
    fun teenMode(): TeenIntent?

    @RouteAnnotation(value = TEEN_SET_PASSWORD)
    fun teenSetPassword(): TeenPasswordIntent

    @RouteAnnotation(value = TEEN_MODE_DIALOG)
    fun teenModeDialog(): TeenDialogIntent

    @RouteAnnotation(value = ENTER_TEEN)
    fun enterTeen(): RouteIntent?

    @RouteAnnotation(value = PREVENT_INDULGENCE)
    fun preventIndulgence(): RouteIntent?

    @RouteAnnotation(value = TRANS_FINITE_DIALOG)
    fun transfiniteDialog(): DialogRouteIntent?

    @RouteAnnotation(value = OVER_TIME_DIALOG)
    fun overtimeDialog(): DialogRouteIntent

    @RouteAnnotation(value = GRIEVANCE_RESET)
    fun grievanceReset(): RouteIntent?

    companion object {
        // These are the route keys the annotations above refer to; each method is bound to the
        // string value, not to the constant's name.
        const val TEEN_MODE: String = "teen_mode"
        const val TEEN_SET_PASSWORD: String = "teen_set_password"
        const val TEEN_MODE_DIALOG: String = "teen_mode_dialog"
        const val ENTER_TEEN: String = "young"
        const val PREVENT_INDULGENCE: String = "prevent_indulgence"
        const val TRANS_FINITE_DIALOG: String = "trans_finite_dialog"
        const val OVER_TIME_DIALOG: String = "over_time_dialog"
        const val GRIEVANCE_RESET: String = "grievance_reset"
        val instance: TeenMR
            get() = welfareInstance.value
        // Kotlin's default lazy is synchronized, so createModuleRouter runs at most once even if
        // several threads read instance at the same time.
        private val welfareInstance: Lazy<TeenMR> = lazy {
            Router.getInstance().createModuleRouter(
                TeenMR::class.java
            )
        }
        fun getDefault(): TeenMR {
            return instance
        }
        /** The same router under the other names its callers use. */
        fun get(): TeenMR = instance
    }
}
