package com.dz.platform.common.base.ui.dialog

import com.dz.platform.common.router.DialogRouteIntent
import com.dz.platform.common.router.onDismiss

/**
 * Dialogs waiting their turn: added with a priority (higher first, equal in order of adding), one
 * is opened by showNext, and each one that closes opens the next.
 */
class PriorityDialogManager private constructor() {
    private class Entry(val intent: DialogRouteIntent, val priority: Int, val order: Long)

    private val queue = mutableListOf<Entry>()
    private var counter = 0L
    private var showing = false

    @Synchronized
    fun add(intent: DialogRouteIntent, priority: Int) {
        queue.add(Entry(intent, priority, counter++))
    }

    @Synchronized
    fun pendingCount(): Int = queue.size

    fun showNext() {
        val next = synchronized(this) {
            if (showing) return
            val entry = queue.sortedWith(compareByDescending<Entry> { it.priority }.thenBy { it.order })
                .firstOrNull() ?: return
            queue.remove(entry)
            showing = true
            entry
        }
        next.intent.onDismiss {
            synchronized(this) { showing = false }
            showNext()
        }.start()
    }

    companion object {
        @JvmStatic
        val instance: PriorityDialogManager = PriorityDialogManager()
    }
}
