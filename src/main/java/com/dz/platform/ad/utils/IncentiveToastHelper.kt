package com.dz.platform.ad.utils

/**
 * The toast a reward (incentive) ad shows while it plays: set by the page that asks for a reward
 * with a message, read once by the next reward request, then cleared.
 */
object IncentiveToastHelper {
    private var toastText: String? = null
    private var toastPending = false

    /** Arms the toast with [text] for the next reward request. */
    fun setToast(text: String?) {
        toastText = text
        toastPending = !text.isNullOrEmpty()
    }

    fun isToastEnabled(): Boolean = toastPending && !toastText.isNullOrEmpty()

    fun getToastText(): String? = toastText

    fun setToastPending(pending: Boolean) {
        toastPending = pending
    }
}
