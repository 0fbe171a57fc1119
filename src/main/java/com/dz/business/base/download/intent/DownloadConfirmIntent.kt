package com.dz.business.base.download.intent

import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

/** The download confirm dialog: its texts and what each button does (the dialog hands itself on). */
class DownloadConfirmIntent : DialogRouteIntent() {
    var content: String? = null
    var agreeText: String? = null
    var refuseText: String? = null
    var cancelEnable: Boolean = true
    var agreeBlock: ((BaseDialogComp<*, *>) -> Unit)? = null
    var refuseBlock: ((BaseDialogComp<*, *>) -> Unit)? = null

    fun onAgree(dialog: BaseDialogComp<*, *>) {
        agreeBlock?.invoke(dialog)
    }

    fun onRefused(dialog: BaseDialogComp<*, *>) {
        refuseBlock?.invoke(dialog)
    }
}
