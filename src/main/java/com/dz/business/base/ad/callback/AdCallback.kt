package com.dz.business.base.ad.callback

/** A page that is told of ad messages; it may decline the toasts shown over it. */
interface AdCallback {
    /** Whether an ad SDK's toast may be shown over this page. */
    fun canShowToast(message: String): Boolean = true
}
