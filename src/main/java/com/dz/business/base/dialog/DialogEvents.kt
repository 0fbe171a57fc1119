/*
 * Declares the dialog event channels as an interface; EventLiveDataManager.createProxy builds its
 * implementation, and get() goes through getEvents(), so both companion functions reach the
 * channels the same way.
 */
package com.dz.business.base.dialog

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface DialogEvents : EventBase {

    companion object {
        fun getEvents() = EventLiveDataManager.createProxy(DialogEvents::class.java)

        fun get(): DialogEvents = getEvents()
    }

    fun getVisibilityEvent(): EventChannel<Boolean>
    fun getDialogEvent(): EventChannel<String>
    fun getDismissEvent(): EventChannel<String>
    /** A dialog (by name, e.g. "bindPhone") opened / closed after finishing its task. */
    fun notifyDismiss(): EventChannel<String>
    fun notifyComplete(): EventChannel<String>
}
