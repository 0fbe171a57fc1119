@file:JvmName("DialogRouteIntentExt")

package com.dz.platform.common.router

import com.dz.platform.common.base.ui.dialog.PDialogComponent

/** Runs block with the dialog once it is on screen. */
fun <T : DialogRouteIntent> T.onShow(block: (PDialogComponent<*>) -> Unit): T {
    addShowCallback(block)
    return this
}

/** Runs block with the dialog right after it is made, before it is shown. */
fun <T : DialogRouteIntent> T.onDialogCreated(block: (PDialogComponent<*>) -> Unit): T {
    addCreatedCallback(block)
    return this
}

/** Runs block when the dialog closes, however it closes. */
fun <T : DialogRouteIntent> T.onDismiss(block: () -> Unit): T {
    addDismissCallback(block)
    return this
}

fun <T : DialogRouteIntent> T.withDismissCallback(block: () -> Unit): T = onDismiss(block)

fun <T : DialogRouteIntent> T.onResult(block: () -> Unit): T = onDismiss(block)

fun <T : DialogRouteIntent> T.onClosed(block: () -> Unit): T = onDismiss(block)

fun <T : DialogRouteIntent> T.onClose(block: () -> Unit): T = onDismiss(block)

fun <T : DialogRouteIntent> T.setOnCloseListener(block: () -> Unit): T = onDismiss(block)

fun <T : DialogRouteIntent> T.setOnDialogListener(block: (PDialogComponent<*>) -> Unit): T = onShow(block)

/** Runs block when the user cancels the dialog (the dialog calls notifyCancel). */
fun <T : DialogRouteIntent> T.onCancel(block: () -> Unit): T {
    addCancelCallback(block)
    return this
}
