package com.dz.business.base.search.intent

import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.dz.platform.common.router.DialogRouteIntent

class SearchDialogIntent : DialogRouteIntent() {
    /** What the confirm button of the dialog does. */
    var sureBlock: ((PDialogComponent<*>) -> Unit)? = null

    fun doSureBack(dialog: PDialogComponent<*>) {
        sureBlock?.invoke(dialog)
    }
}
