/*
 * A priority dialog task that never shows while the splash screen is displayed and otherwise needs
 * a route intent; its constructor passes every argument straight to PriorityDialogTask.
 */
package com.dz.business.base.dialog.priority

import com.dz.business.base.priority.tasks.PriorityDialogTask
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.router.DialogRouteIntent

class SplashPriorityDialogTask(
    dialogName: String,
    pageId: String,
    priority: Int,
    intent: DialogRouteIntent?
) : PriorityDialogTask(dialogName,pageId,priority,intent) {

    /**
     * Ignores its pageId and scene arguments; only splash state and the presence of a route intent
     * decide the result.
     */
    override fun canShow(pageId: String?, scene: String?): Boolean {
        if (SplashComponentRegistry.isSplashShowing()) {
            LogUtil.logDebug("push_task","====开屏页正在显示，不能显示弹窗<<<<<")
            return false
        }
        return getRouteIntent() != null
    }

}
