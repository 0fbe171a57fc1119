package com.dz.business.base.detail.intent

import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

class ResolutionIntent : DialogRouteIntent() {
    var bookId: String? = null
    var bookName: String? = null
    var chapterId: String? = null
    var resolutionRates: Any? = null
    var callback: Any? = null
    var currentResolution: Any? = null

    private var showBlock: ((BaseDialogComp<*, *>) -> Unit)? = null

    fun onShow(block: (BaseDialogComp<*, *>) -> Unit): ResolutionIntent {
        showBlock = block
        return this
    }

    fun doOnShow(comp: BaseDialogComp<*, *>) {
        showBlock?.invoke(comp)
    }
}
