package com.dz.business.base.search.intent

import com.dz.platform.common.router.DialogRouteIntent

class SearchReservationDialogIntent : DialogRouteIntent() {
    /** What the dialog's confirm does. */
    var sureBlock: (() -> Unit)? = null

    fun onSure(block: () -> Unit): SearchReservationDialogIntent {
        sureBlock = block
        return this
    }
}
