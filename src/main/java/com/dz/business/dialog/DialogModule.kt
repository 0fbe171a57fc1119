package com.dz.business.dialog

import com.dz.business.base.dialog.DialogMR
import com.dz.business.base.dialog.DialogService
import com.dz.business.dialog.ui.AssistDuplicateDialogComp
import com.dz.business.dialog.ui.AssistFailDialogComp
import com.dz.business.dialog.ui.AssistSuccessDialogComp
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router

/** The dialog module: its service and the dialogs of [DialogMR] it holds (the invite result dialogs). */
class DialogModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.registerService(DialogService::class.java, DialogServiceImpl::class.java)
        Router.register(DialogMR.get().assistSuccessDialog(), AssistSuccessDialogComp::class.java)
        Router.register(DialogMR.get().assistFailDialog(), AssistFailDialogComp::class.java)
        Router.register(DialogMR.get().assistDuplicateDialog(), AssistDuplicateDialogComp::class.java)
    }
}
