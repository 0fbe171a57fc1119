/*
 * Carries the task duration, coin count and close way for a continue-task dialog, plus show and
 * dismiss callbacks. The set methods and onX registrations return this for chaining, and
 * doDialogShow and doDialogDismiss run the block last registered, or nothing.
 */
package com.dz.business.base.web.intent

import com.dz.platform.common.router.DialogRouteIntent

/**
 * 福利 -- 继续任务弹框
 */
class WelfareContinueDialogIntent : DialogRouteIntent() {

    /**
     * Renaming the generated setter frees the JVM name setTaskDuration for the chainable method
     * below, whose same-name, same-parameter signature would otherwise clash.
     */
    @set:JvmName("taskDurationValue")

    var taskDuration: Int = 0

    fun setTaskDuration(value: Int): WelfareContinueDialogIntent = apply { taskDuration = value }
    @set:JvmName("taskCoinsValue")
    var taskCoins: Int = 0
    fun setTaskCoins(value: Int): WelfareContinueDialogIntent = apply { taskCoins = value }

    var closeWay: String = ""

    private var onDialogShow: (() -> Unit)? = null

    fun doDialogShow() {
        onDialogShow?.invoke()
    }

    fun onDialogShow(block: (() -> Unit)): WelfareContinueDialogIntent {
        this.onDialogShow = block
        return this
    }

    private var onDialogDismiss: (() -> Unit)? = null

    fun doDialogDismiss() {
        onDialogDismiss?.invoke()
    }

    fun onDialogDismiss(block: (() -> Unit)): WelfareContinueDialogIntent {
        this.onDialogDismiss = block
        return this
    }

}
