package com.dz.business.base.detail.intent

import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

/** The "watch one more ad" dialog: its texts, and what sure and close do. */
class AdLookAgainIntent : DialogRouteIntent() {
    var titleStr: String? = null
    var subTitleStr: String? = null
    var btnStr: String? = null
    var adPosStr: String? = null

    private var sureBlock: ((BaseDialogComp<*, *>) -> Unit)? = null
    private var closeBlock: ((Int, BaseDialogComp<*, *>) -> Unit)? = null

    fun doSureBack(comp: BaseDialogComp<*, *>) {
        sureBlock?.invoke(comp)
    }

    fun doCloseBlock(closeType: Int, comp: BaseDialogComp<*, *>) {
        closeBlock?.invoke(closeType, comp)
    }

    fun onSure(block: (BaseDialogComp<*, *>) -> Unit): AdLookAgainIntent {
        sureBlock = block
        return this
    }

    fun onClose(block: (Int, BaseDialogComp<*, *>) -> Unit): AdLookAgainIntent {
        closeBlock = block
        return this
    }
}
