package com.dz.foundation.ui.utils.click

import android.os.SystemClock
import android.view.View

/**
 * Click handling with a guard against repeated taps: a click on the same target within
 * [MIN_INTERVAL_MS] of the last accepted one is dropped. Accepted clicks go to the
 * ClickInterceptor listeners, then to the action.
 */
object ClickUtil {
    const val MIN_INTERVAL_MS = 500L
    private val lastClickAt = HashMap<Int, Long>()

    /** Whether a click on the target with this id is accepted now (and notes it if so). */
    @JvmStatic
    @JvmOverloads
    fun isValidClick(id: Int, interval: Long = MIN_INTERVAL_MS): Boolean {
        val now = SystemClock.elapsedRealtime()
        synchronized(lastClickAt) {
            val last = lastClickAt[id]
            if (last != null && now - last < interval) return false
            lastClickAt[id] = now
        }
        return true
    }

    @JvmStatic
    @JvmOverloads
    fun registerClickAction(view: View?, interval: Long = MIN_INTERVAL_MS, listener: View.OnClickListener) {
        view?.setOnClickListener { v ->
            if (isValidClick(System.identityHashCode(v), interval)) {
                ClickInterceptor.dispatch(v)
                listener.onClick(v)
            }
        }
    }

    @JvmStatic
    fun setClickListener(view: View?, listener: View.OnClickListener) = registerClickAction(view, listener = listener)

    @JvmStatic
    fun bindClick(view: View?, listener: View.OnClickListener) = registerClickAction(view, listener = listener)
}
