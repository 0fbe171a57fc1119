/*
 * Declares the operation module's router. Each method is bound by its annotation to one route key
 * from the companion, and the companion holds the implementation the Router returns.
 */
package com.dz.business.base.operation

import com.dz.business.base.operation.intent.OperationIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

interface OperationMR : IModuleRouter {

    @RouteAnnotation(OPERATION_DIALOG)
    fun operationDialog(): OperationIntent

    @RouteAnnotation(OPERATION_DIALOG_NEW_RECOMMEND)
    fun operationNewRecommendDialog(): OperationIntent

    @RouteAnnotation(OPERATION_DIALOG_SHORT_USER)
    fun operationShortUserDialog(): OperationIntent

    @RouteAnnotation(DIALOG_RESERVATION_RELEASE)
    fun reservationReleaseDialog(): OperationIntent

    companion object {
        /**
         * The annotations read these keys, so changing one changes the route its method answers
         * to.
         */
        const val OPERATION_DIALOG = "operation_dialog"
        const val OPERATION_DIALOG_NEW_RECOMMEND = "operation_dialog_new_recommend"
        const val OPERATION_DIALOG_SHORT_USER = "operation_dialog_short_user"
        const val DIALOG_RESERVATION_RELEASE = "dialog_reservation_release"
        
        /**
         * Obtained from the Router and cast once, when the companion is first loaded.
         */
        val instance: OperationMR =
            Router.getInstance()
                .of(OperationMR::class.java) as OperationMR
        /** The same router under the other names its callers use. */
        fun get(): OperationMR = instance
    }
}
