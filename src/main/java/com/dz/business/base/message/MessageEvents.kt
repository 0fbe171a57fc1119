/*
 * Declares Boolean event channels for login and logout changes, with an implementation supplied by
 * EventLiveDataManager for this interface.
 */
package com.dz.business.base.message

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface MessageEvents : EventBase {

    val loginChanged: EventChannel<Boolean>
    val logoutChanged: EventChannel<Boolean>

    companion object {
        // The getter asks EventLiveDataManager for the instance on each read; nothing is stored in
        // this property.
        val service: MessageEvents
            get() = EventLiveDataManager.of(MessageEvents::class.java) as MessageEvents
    }
}
