package com.dz.business.base.intent

import com.dz.business.base.ui.component.CommonButtonDialogComp
import com.dz.platform.common.router.DialogRouteIntent

/** The two-button dialog: the texts of its buttons and what each does with the dialog. */
class CommonButtonDialogIntent : DialogRouteIntent() {
    @set:JvmName("assignSureText")
    var sureText: String? = null
    @set:JvmName("assignCancelText")
    var cancelText: String? = null
    @set:JvmName("assignSureBlock")
    var sureBlock: (CommonButtonDialogComp.() -> Unit)? = null
    @set:JvmName("assignCancelBlock")
    var cancelBlock: (CommonButtonDialogComp.() -> Unit)? = null

    fun setSureText(value: String?): CommonButtonDialogIntent {
        sureText = value
        return this
    }

    fun setCancelText(value: String?): CommonButtonDialogIntent {
        cancelText = value
        return this
    }

    fun setSureBlock(block: CommonButtonDialogComp.() -> Unit): CommonButtonDialogIntent {
        sureBlock = block
        return this
    }

    fun setCancelBlock(block: CommonButtonDialogComp.() -> Unit): CommonButtonDialogIntent {
        cancelBlock = block
        return this
    }
}
