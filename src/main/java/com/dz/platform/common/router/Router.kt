package com.dz.platform.common.router

import com.dz.platform.common.base.ui.dialog.PDialogComponent

/** The dialog-intent callbacks in call form: each sets its callback on the intent and returns it. */
object Router {
    @JvmStatic
    fun <T : DialogRouteIntent> onShow(intent: T, block: (PDialogComponent<*>) -> Unit): T = intent.onShow(block)

    @JvmStatic
    fun <T : DialogRouteIntent> onDialogCreated(intent: T, block: (PDialogComponent<*>) -> Unit): T =
        intent.onDialogCreated(block)

    @JvmStatic
    fun <T : DialogRouteIntent> onDismiss(intent: T, block: () -> Unit): T = intent.onDismiss(block)

    /** Runs block with the dialog made for the intent, before it shows. */
    @JvmStatic
    fun <T : DialogRouteIntent> onIntent(intent: T, block: (PDialogComponent<*>) -> Unit): T = intent.onDialogCreated(block)

    /** Runs block when the dialog has closed. */
    @JvmStatic
    fun <T : DialogRouteIntent> onResult(intent: T, block: () -> Unit): T = intent.onDismiss(block)
}
