/*
 * Carries the task duration, reward gold, all-done flag and close way for a task-success dialog,
 * with optional show and dismiss callbacks. Its set methods and onX registrations return this for
 * chaining; doDialogShow and doDialogDismiss invoke the latest registered block or do nothing.
 */
package com.dz.business.base.web.intent

import com.dz.platform.common.router.DialogRouteIntent

/**
 * 福利 -- 完成任务弹框
 */
class WelfareSuccessDialogIntent : DialogRouteIntent() {

    @set:JvmName("taskDurationValue")
    var taskDuration: Int = 0
    fun setTaskDuration(value: Int): WelfareSuccessDialogIntent = apply { taskDuration = value }
    @set:JvmName("rewardGoldValue")
    var rewardGold: Int = 0
    fun setRewardGold(value: Int): WelfareSuccessDialogIntent = apply { rewardGold = value }
    /**
     * Without the rename the property's default setter would be setAllDone(Boolean), the same JVM
     * signature as the builder below.
     */
    @set:JvmName("isAllDoneValue")
    var isAllDone: Boolean = false
    fun setAllDone(value: Boolean): WelfareSuccessDialogIntent = apply { isAllDone = value }

    var closeWay: String = ""
    
    private var onDialogShow: (() -> Unit)? = null
    fun doDialogShow() {
        onDialogShow?.invoke()
    }
    fun onDialogShow(block: (() -> Unit)): WelfareSuccessDialogIntent {
        this.onDialogShow = block
        return this
    }

    private var onDialogDismiss: (() -> Unit)? = null
    fun doDialogDismiss() {
        onDialogDismiss?.invoke()
    }
    fun onDialogDismiss(block: (() -> Unit)): WelfareSuccessDialogIntent {
        this.onDialogDismiss = block
        return this
    }

}
