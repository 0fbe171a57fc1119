package com.dz.business.base.community

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/** Events of the community. */
interface CommunityMC : EventBase {
    /** An AI template was picked: the personal page switches to its community tab. */
    fun aiTemplateEvent(): EventChannel<Any?>

    companion object {
        private val sInstance: CommunityMC by lazy { EventLiveDataManager.createProxy(CommunityMC::class.java) }

        fun get(): CommunityMC = sInstance
    }
}
