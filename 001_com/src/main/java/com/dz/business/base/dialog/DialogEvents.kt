package com.dz.business.base.dialog

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface DialogEvents : EventBase {

    companion object {
        /**
         * Calls createProxy on every access. Unlike the router and service, nothing here is
         * cached.
         */
        fun getEvents() = EventLiveDataManager.createProxy(DialogEvents::class.java)
    }

    fun getVisibilityEvent(): EventChannel<Boolean>
    fun getDialogEvent(): EventChannel<String>
    fun getDismissEvent(): EventChannel<String>
}
