/*
 * Maps route names to methods that return typed intents: RouteAnnotation binds each method to one
 * of the string constants, and the router object is obtained once from Router for this interface.
 * Callers reach it through router, get() or getInstance(), which all return the same object, then
 * call e.g. main() to get a MainIntent.
 */
package com.dz.business.base.main

import com.dz.business.base.main.intent.ExitPlayDialogIntent
import com.dz.business.base.main.intent.KocIntent
import com.dz.business.base.main.intent.MainIntent
import com.dz.business.base.main.intent.UpdateAppIntent
import com.dz.business.base.main.intent.UpdateDialogAppIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

interface MainMR : IModuleRouter {
    companion object {
        /**
         * The cast throws ClassCastException if Router's object doesn't implement MainMR.
         */
        val router: MainMR = Router.getInstance().of(MainMR::class.java) as MainMR

        const val MAIN = "main"
        const val KOC_DIALOG = "koc_dialog"
        const val UPDATE_APP = "update_app"
        const val UPDATE_APP_DIALOG = "update_app_dialog"
        const val EXIT_PLAY_DIALOG = "exit_play_dialog"
        /** The same router under the other names its callers use. */
        fun get(): MainMR = router
        fun getInstance(): MainMR = router
    }
    @RouteAnnotation(MAIN)
    fun main(): MainIntent

    @RouteAnnotation(KOC_DIALOG)
    fun kocComp(): KocIntent

    @RouteAnnotation(UPDATE_APP)
    fun updateApp(): UpdateAppIntent

    @RouteAnnotation(UPDATE_APP_DIALOG)
    fun updateAppDialog(): UpdateDialogAppIntent

    @RouteAnnotation(EXIT_PLAY_DIALOG)
    fun exitPlayDialog(): ExitPlayDialogIntent
}
