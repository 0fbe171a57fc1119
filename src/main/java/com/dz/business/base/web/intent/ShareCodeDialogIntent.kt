package com.dz.business.base.web.intent

import com.dz.platform.common.router.DialogRouteIntent

class ShareCodeDialogIntent : DialogRouteIntent() {
    private var onSuccessBlock: (() -> Unit)? = null

    /** What the opener does once the code was accepted. */
    fun setOnSuccess(block: () -> Unit) {
        onSuccessBlock = block
    }

    fun onSuccess() {
        onSuccessBlock?.invoke()
    }
}
