package com.dz.foundation.ui.utils.click

import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

/** Listeners that see every click made through ClickUtil, before the click's own action. */
object ClickInterceptor {
    private val listeners = CopyOnWriteArrayList<View.OnClickListener>()

    @JvmStatic
    fun addClickListener(listener: View.OnClickListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun removeClickListener(listener: View.OnClickListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun dispatch(view: View) {
        listeners.forEach { it.onClick(view) }
    }
}
