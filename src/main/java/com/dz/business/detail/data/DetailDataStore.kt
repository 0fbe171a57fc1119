package com.dz.business.detail.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * Local values of the detail page: the VIP-retention dialog's interval (configured day/time and the
 * last time it showed), the buffering tip's daily count, the unlock-retain state and when the menu
 * tip or the lag tip last showed.
 */
object DetailDataStore : KvStore2 {
    val instance: DetailDataStore get() = this

    private var kvPopDay by kvDelegate("detail_vip_retention_pop_day", 0)
    private var kvPopTime by kvDelegate("detail_vip_retention_pop_time", 0)
    private var kvLastShowTime by kvDelegate("detail_vip_retention_last_show", 0L)
    private var kvLayTipDate by kvDelegate("detail_lay_tip_date", "")
    private var kvLayTipCount by kvDelegate("detail_lay_tip_count", 0)
    private var kvIaaRetainState by kvDelegate("detail_iaa_retain_state", 0)
    private var kvMenuShowTime by kvDelegate("detail_menu_show_time", 0L)

    /** Whether the buffering-tip timer is running (this process only). */
    var isLayTimeRunning: Boolean = false

    /** Whether the lag tip has shown in this process. */
    var isLagTipShown: Boolean = false

    var layTipDate: String
        get() = kvLayTipDate
        set(value) {
            kvLayTipDate = value
        }

    var layTipCount: Int
        get() = kvLayTipCount
        set(value) {
            kvLayTipCount = value
        }

    var menuShowTime: Long
        get() = kvMenuShowTime
        set(value) {
            kvMenuShowTime = value
        }

    fun getStoredPopDay(): Int = kvPopDay

    fun setStoredPopDay(day: Int) {
        kvPopDay = day
    }

    fun getStoredPopTime(): Int = kvPopTime

    fun setStoredPopTime(time: Int) {
        kvPopTime = time
    }

    fun getLastShowTime(): Long = kvLastShowTime

    fun setLastShowTime(time: Long) {
        kvLastShowTime = time
    }

    fun setIaaRetainState(state: Int) {
        kvIaaRetainState = state
    }
}
