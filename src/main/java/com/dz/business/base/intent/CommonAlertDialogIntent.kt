package com.dz.business.base.intent

import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

class CommonAlertDialogIntent : DialogRouteIntent() {
    @set:JvmName("assignTitle")
    var title: String? = null

    fun setTitle(value: String?): CommonAlertDialogIntent {
        title = value
        return this
    }
    @set:JvmName("assignSureText")
    var sureText: String? = null

    fun setSureText(value: String?): CommonAlertDialogIntent {
        sureText = value
        return this
    }

    private var sureBlock: ((BaseDialogComp<*, *>) -> Unit)? = null

    fun onSure(block: (BaseDialogComp<*, *>) -> Unit): CommonAlertDialogIntent {
        sureBlock = block
        return this
    }

    fun doOnSure(comp: BaseDialogComp<*, *>) {
        sureBlock?.invoke(comp)
    }
}
