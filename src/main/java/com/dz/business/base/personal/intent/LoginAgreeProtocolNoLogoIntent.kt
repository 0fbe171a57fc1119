package com.dz.business.base.personal.intent

import com.dz.platform.common.router.DialogRouteIntent

/** The "agree to the agreements and log in" dialog: what its buttons, the back key and an agreement link do. */
class LoginAgreeProtocolNoLogoIntent : DialogRouteIntent() {
    var ok: (() -> Unit)? = null
        private set

    /** Answers whether the dialog stays open. */
    var cancel: (() -> Boolean)? = null
        private set

    var backPress: (() -> Unit)? = null
        private set

    var jumpProtocol: ((String) -> Unit)? = null
        private set

    fun setOk(block: () -> Unit) {
        ok = block
    }

    fun setCancel(block: () -> Boolean) {
        cancel = block
    }

    fun setBackPress(block: () -> Unit) {
        backPress = block
    }

    fun setJumpProtocol(block: (url: String) -> Unit) {
        jumpProtocol = block
    }
}
