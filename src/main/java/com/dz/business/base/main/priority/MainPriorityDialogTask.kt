/*
 * Specialises a priority dialog task for the main page by adding one more condition to when it may
 * show.
 */
package com.dz.business.base.main.priority

import com.dz.business.base.main.MainService
import com.dz.business.base.priority.tasks.PriorityDialogTask
import com.dz.platform.common.router.DialogRouteIntent

/**
 * 优先级弹窗(for main task)
 */
class MainPriorityDialogTask(
    dialogName: String,
    pageId: String,
    priority: Int,
    intent: DialogRouteIntent?
) : PriorityDialogTask(dialogName, pageId, priority, intent) {
    /**
     * Showing needs the base check to pass and the bookshelf not hidden; a missing service gives
     * null, not true, so only the base check decides.
     */
    override fun canShow(dialogName: String?, pageId: String?): Boolean {
        return super.canShow(dialogName, pageId) && MainService.service?.isBookshelfHidden() != true
    }
}
