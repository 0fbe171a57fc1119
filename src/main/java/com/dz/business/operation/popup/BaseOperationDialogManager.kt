package com.dz.business.operation.popup

import android.app.Activity
import com.dz.business.base.data.bean.PopUpConfigVo
import com.dz.business.base.operation.intent.OperationIntent

/**
 * 某个页面的运营弹窗：按配置给出要打开的弹窗，不该展示时为空。
 */
abstract class BaseOperationDialogManager(protected val config: PopUpConfigVo) {

    /**
     * 当前页面要打开的弹窗。
     */
    fun w(activity: Activity): OperationIntent? {
        if (activity.isFinishing || config.popImage.isNullOrEmpty()) return null
        return createIntent(activity)
    }

    protected abstract fun createIntent(activity: Activity): OperationIntent?
}
