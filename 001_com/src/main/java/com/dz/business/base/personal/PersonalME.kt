package com.dz.business.base.personal

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/** Events of the personal centre. */
interface PersonalME : EventBase {
    /** Edit mode of the personal page on (true) or off. */
    fun editMode(): EventChannel<Boolean>

    /** Whether the edit button is enabled. */
    fun enablePersonalEdit(): EventChannel<Boolean>

    /** The login state: 1 logged in. */
    fun loginStateEvent(): EventChannel<Int>

    /** The personal page was shown. */
    fun personalPageShow(): EventChannel<Boolean>

    companion object {
        private val sInstance: PersonalME by lazy { EventLiveDataManager.createProxy(PersonalME::class.java) }

        fun get(): PersonalME = sInstance
    }
}
