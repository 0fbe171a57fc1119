package com.dz.business.base.splash.intent

import com.dz.platform.common.router.DialogRouteIntent

/** The privacy policy consent dialog: what agreeing and refusing do. */
class PrivacyPolicyIntent : DialogRouteIntent() {
    interface Callback {
        fun onAgree()

        fun onRefused()
    }

    var callback: Callback? = null

    fun onAgree() {
        callback?.onAgree()
    }

    fun onRefused() {
        callback?.onRefused()
    }
}
