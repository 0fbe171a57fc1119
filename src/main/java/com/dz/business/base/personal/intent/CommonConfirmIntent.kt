package com.dz.business.base.personal.intent

import com.dz.platform.common.router.DialogRouteIntent

/** The common confirm dialog: its texts and what its buttons and the back key do. */
class CommonConfirmIntent : DialogRouteIntent() {
    var title: String? = null
        private set
    var content: String? = null
        private set
    var negativeText: String? = null
        private set
    var positiveText: String? = null
        private set
    var outsideCancelable: Boolean = false
        private set
    var ok: (() -> Unit)? = null
        private set

    /** Answers whether the dialog stays open. */
    var cancel: (() -> Boolean)? = null
        private set

    /** Answers whether the back key was handled (the dialog stays). */
    var backPress: (() -> Boolean)? = null
        private set

    fun setTitle(value: String?) {
        title = value
    }

    fun setContent(value: String?) {
        content = value
    }

    fun setNegativeText(value: String?) {
        negativeText = value
    }

    fun setPositiveText(value: String?) {
        positiveText = value
    }

    fun setOutsideCancelable(value: Boolean) {
        outsideCancelable = value
    }

    fun setOk(block: () -> Unit) {
        ok = block
    }

    fun setCancel(block: () -> Boolean) {
        cancel = block
    }

    fun setBackPress(block: () -> Boolean) {
        backPress = block
    }
}
