/*
 * Declares the home module's event channels as properties of an interface that nothing in this
 * file implements. Each property returns an EventChannel typed to its payload, such as strings,
 * string lists, flags, ints, floats, the refresh library's RefreshState, FragmentStatus or data
 * beans, and Any where no payload type is fixed. Callers get an instance through the companion,
 * which asks EventLiveDataManager for a proxy built from the interface's class, and then publish
 * to or observe the channel they need.
 */
package com.dz.business.base.home

import com.dz.business.base.data.FragmentStatus
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.SCVideoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.home.data.LikesInfo
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * 定义【首页】子模块的事件总线
 */
interface HomeEvents : EventBase {

    val textEvent: EventChannel<String>

    val idListEvent: EventChannel<List<String>>

    val messageEvent: EventChannel<String>

    val nameListEvent: EventChannel<List<String>>

    val refreshStateEvent: EventChannel<RefreshState>

    val refreshEvent: EventChannel<Boolean>

    val emptyEvent: EventChannel<Boolean>

    val countEvent: EventChannel<Int>

    val visibleEvent: EventChannel<Boolean>

    val urlEvent: EventChannel<String>

    val continueWatchEvent: EventChannel<ContinueWatchVo>

    val videoIdEvent: EventChannel<String>

    val coverEvent: EventChannel<String>

    val nameEvent: EventChannel<String>

    val progressEvent: EventChannel<Float>

    val shortVideoEvent: EventChannel<SCVideoVo>

    val keyEvent: EventChannel<String>

    /**
     * The payload is Any, so a receiver must check or cast what it gets; signalEvent2,
     * actionEvent, dataEvent, clickEvent, retryEvent and resetEvent work the same way.
     */
    val signalEvent: EventChannel<Any>

    val signalEvent2: EventChannel<Any>

    val actionEvent: EventChannel<Any>

    val statusCodeEvent: EventChannel<Int>

    val followEvent: EventChannel<Boolean>

    val fragmentStatusEvent: EventChannel<FragmentStatus>

    val playingEvent: EventChannel<Boolean>

    val selectedEvent: EventChannel<Boolean>

    val autoPlayEvent: EventChannel<Boolean>

    val muteEvent: EventChannel<Boolean>

    val dataEvent: EventChannel<Any>

    val videoInfoEvent: EventChannel<VideoInfoVo>

    val clickEvent: EventChannel<Any>

    val volumeEvent: EventChannel<Float>

    val retryEvent: EventChannel<Any>

    val collapseEvent: EventChannel<Boolean>

    val likesEvent: EventChannel<LikesInfo>

    val resetEvent: EventChannel<Any>

    val tabIndexEvent: EventChannel<Int>

    val refreshEnableEvent: EventChannel<Boolean>

    val homeTitleEvent: EventChannel<String>

    val scrollPositionEvent: EventChannel<Int>

    val favoriteEvent: EventChannel<Boolean>

    /**
     * Carries the same LikesInfo type as likesEvent but is its own channel, so observers of one do
     * not receive values posted to the other.
     */
    val likesUpdateEvent: EventChannel<LikesInfo>

    val tagListEvent: EventChannel<List<String>>


    /**
     * The companion's keyEvent has the type HomeEvents, while the interface member keyEvent is an
     * EventChannel<String>; which one a call reaches depends on whether it goes through an
     * instance or through the type name.
     */
    companion object {
        /** The events proxy under the name some callers use (HomeEvents.keyEvent.statusCodeEvent). */
        val keyEvent: HomeEvents
            get() = get()


        // Calls createProxy on every call, and the as cast throws ClassCastException if the
        // returned object does not implement HomeEvents.
        fun get(): HomeEvents {
            return EventLiveDataManager.createProxy(
                HomeEvents::class.java
            ) as HomeEvents
        }
    }
}
