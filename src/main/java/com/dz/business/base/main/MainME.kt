package com.dz.business.base.main

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager
import com.dz.foundation.ui.view.navigation.BottomBarLayout.TabItemBean

/** Events of the main page and its bottom tabs. */
interface MainME : EventBase {
    /** A bottom tab was chosen or tapped again (posted by the main page). */
    fun tabClickEvent(): EventChannel<TabItemBean>

    /** The name of the bottom tab that was clicked, e.g. "personal". */
    fun bottomTabClick(): EventChannel<String>

    /** The network state: 1 connected. */
    fun networkStateEvent(): EventChannel<Int>

    /** The state of the welfare tab, handed to the welfare page's H5. */
    fun welfareTabStateEvent(): EventChannel<Int>

    companion object {
        private val sInstance: MainME by lazy { EventLiveDataManager.createProxy(MainME::class.java) }

        fun get(): MainME = sInstance
    }
}
