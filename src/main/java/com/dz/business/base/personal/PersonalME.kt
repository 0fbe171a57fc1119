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
        private val sInstance: PersonalME by lazy {
            // The login state is what a sign-in posts on PersonalLiveEvents.loginResult (1: signed in).
            object : PersonalME by EventLiveDataManager.createProxy(PersonalME::class.java) {
                override fun loginStateEvent(): EventChannel<Int> = PersonalLiveEvents.get().loginResult()
            }
        }

        fun get(): PersonalME = sInstance
    }
}
