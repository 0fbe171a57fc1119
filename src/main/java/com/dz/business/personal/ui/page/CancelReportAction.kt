/*
 * Shows a cancel toast without calling dismiss, unlike ReportDialogAction, which closes its
 * dialog.
 */
package com.dz.business.personal.ui.page

import com.dz.business.base.ui.component.CommonButtonDialogComp
import com.dz.platform.common.toast.ToastManager

internal object CancelReportAction : (CommonButtonDialogComp) -> Unit {
    override fun invoke(it: CommonButtonDialogComp) {
        ToastManager.showTextIfActive("取消")
    }
}
