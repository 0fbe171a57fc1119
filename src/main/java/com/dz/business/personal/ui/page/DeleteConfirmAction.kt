/*
 * Shows a delete toast, then dismisses the dialog it was invoked with, closing it after
 * confirmation.
 */
package com.dz.business.personal.ui.page

import com.dz.business.base.ui.component.CommonButtonDialogComp
import com.dz.platform.common.toast.ToastManager

internal object DeleteConfirmAction : (CommonButtonDialogComp) -> Unit {
    override fun invoke(it: CommonButtonDialogComp) {
        ToastManager.showTextIfActive("删除")
        it.dismiss()
    }
}
