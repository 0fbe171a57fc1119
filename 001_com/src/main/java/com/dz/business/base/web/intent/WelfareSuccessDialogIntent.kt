package com.dz.business.base.web.intent

import com.dz.platform.common.router.DialogRouteIntent

/**
 * 福利 -- 完成任务弹框
 */
class WelfareSuccessDialogIntent : DialogRouteIntent() {

    /**
     * Numeric fields default to 0 and isAllDone to false when the caller leaves them unset.
     */
    var taskDuration: Int = 0
    var rewardGold: Int = 0
    var isAllDone: Boolean = false

    var closeWay: String = ""
    
    private var onDialogShow: (() -> Unit)? = null
    fun doDialogShow() {
        onDialogShow?.invoke()
    }
    /**
     * Keeps only the latest handler and returns this for chaining.
     */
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
