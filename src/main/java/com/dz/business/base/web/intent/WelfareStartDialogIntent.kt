/*
 * Carries the task duration for a start-task dialog and optional show and dismiss callbacks;
 * setTaskDuration and the onX methods return this, and the doX methods run the stored block when
 * one is set.
 */
package com.dz.business.base.web.intent

import com.dz.platform.common.router.DialogRouteIntent

/**
 * 福利 -- 开始任务弹框
 */
class WelfareStartDialogIntent : DialogRouteIntent() {

    /**
     * Renames the property setter so setTaskDuration can return the intent without a JVM signature
     * clash.
     */
    @set:JvmName("taskDurationValue")

    var taskDuration: Int = 0

    fun setTaskDuration(value: Int): WelfareStartDialogIntent = apply { taskDuration = value }

    private var onDialogShow: (() -> Unit)? = null

    fun doDialogShow() {
        onDialogShow?.invoke()
    }

    fun onDialogShow(block: (() -> Unit)): WelfareStartDialogIntent {
        this.onDialogShow = block
        return this
    }

    private var onDialogDismiss: (() -> Unit)? = null

    fun doDialogDismiss() {
        onDialogDismiss?.invoke()
    }

    fun onDialogDismiss(block: (() -> Unit)): WelfareStartDialogIntent {
        this.onDialogDismiss = block
        return this
    }

}
