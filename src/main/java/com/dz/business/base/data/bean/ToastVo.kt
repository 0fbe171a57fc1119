package com.dz.business.base.data.bean

open class ToastVo(
    private var toast: String? = null,
    /** Seconds the toast shows. */
    private var showDuration: Int = 0,
    /** When the toast was queued (ms). */
    var timeAdded: Long = 0
) : BaseBean() {
    fun getToast(): String? = toast

    fun getShowDuration(): Int = showDuration
}
