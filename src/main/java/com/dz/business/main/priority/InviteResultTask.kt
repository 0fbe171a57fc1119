package com.dz.business.main.priority

import com.dz.business.base.priority.tasks.PriorityDialogTask
import com.dz.platform.common.router.DialogRouteIntent
import com.dz.platform.common.toast.ToastManager

/**
 * The result of the invite code entered at the start, in the priority popup queue: the result
 * dialog when there is one, else its text as a toast.
 */
class InviteResultTask(intent: DialogRouteIntent?, private val text: String?) :
    PriorityDialogTask("invite_result", PAGE_ALL, 500, intent) {

    override fun canShow(dialogName: String?, pageId: String?): Boolean =
        getRouteIntent() != null || !text.isNullOrEmpty()

    override fun execute() {
        if (getRouteIntent() != null) return super.execute()
        ToastManager.showToastOnUi(text)
        finish(true)
    }
}
