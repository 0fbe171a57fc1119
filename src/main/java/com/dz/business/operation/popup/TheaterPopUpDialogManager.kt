package com.dz.business.operation.popup

import android.app.Activity
import com.dz.business.base.data.bean.PopUpConfigVo
import com.dz.business.base.operation.OperationMR
import com.dz.business.base.operation.intent.OperationIntent

/**
 * 剧场页运营弹窗。
 */
class TheaterPopUpDialogManager(config: PopUpConfigVo) : BaseOperationDialogManager(config) {

    override fun createIntent(activity: Activity): OperationIntent =
        OperationMR.get().operationDialog().apply {
            config = this@TheaterPopUpDialogManager.config
            showingPage = "theatre"
        }
}
