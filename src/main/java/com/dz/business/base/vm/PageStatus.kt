package com.dz.business.base.vm

/**
 * One state of a page (loading, content, empty, error) that the page's status component shows.
 */
data class PageStatus(
    val status: Int = STATUS_DISMISS,
    val message: String? = null,
    /** The placeholder's button (retry) and what it does; no button without an action. */
    val actionText: String? = null,
    val action: (() -> Unit)? = null,
    /** The button's text colour and background drawable; the component's own when null. */
    val actionTextColor: Int? = null,
    val actionBgRes: Int? = null,
    /** The button's width (dp); the component's own when null. */
    val actionWidth: Int? = null
) {
    companion object {
        const val STATUS_DISMISS = 0
        const val STATUS_LOADING = 1
        const val STATUS_EMPTY = 2
        const val STATUS_NET_ERROR = 3
        const val STATUS_ERROR = 4
        const val STATUS_SUCCESS = 5
        const val STATUS_DATA_EMPTY = 6
    }
}
