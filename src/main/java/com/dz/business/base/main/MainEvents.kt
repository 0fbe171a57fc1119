/*
 * Declares the main page's event channels as members of one interface, each typed by the payload
 * it carries, such as Int for the badge and count channels or VideoInfoVo for the video ones. A
 * single implementing object comes from EventLiveDataManager for this interface type when the
 * companion loads, and events, get() and instance all return that same object. Senders and
 * receivers meet by using the same member on it; the interface itself keeps no state.
 */
package com.dz.business.base.main

import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.business.base.data.bean.FollowBubbleInfo
import com.dz.business.base.data.bean.ShowTabVo
import com.dz.business.base.data.bean.ToastBean
import com.dz.business.base.data.bean.ToastVo
import com.dz.business.base.data.bean.UninstallRetainVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.operation.intent.OperationIntent
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager
import com.dz.foundation.ui.view.navigation.BottomBarLayout.TabItemBean
import android.view.View

interface MainEvents : EventBase {
    companion object {
        /**
         * Built once when the companion initialises; the cast throws ClassCastException if the
         * manager's object doesn't implement MainEvents, so such a failure surfaces on first
         * access to the companion.
         */
        val events: MainEvents =
            EventLiveDataManager.of(MainEvents::class.java) as MainEvents

        /** The same proxy under the other names its callers use. */
        fun get(): MainEvents = events

        /**
         * From Java this getter is named instanceEvents rather than getInstance.
         */
        @get:JvmName("instanceEvents")
        val instance: MainEvents
            get() = events
    }
    val inviteCodeEvent: EventChannel<ExchangeInviteCodeResponse>

    /** Pauses the ad video of the main page. */
    fun pauseAdEvent(): EventChannel<Any>
    val messageEvent: EventChannel<String>
    val initEvent: EventChannel<Any>
    val badgeEvent: EventChannel<Int>
    val jumpEvent: EventChannel<String>
    /**
     * Channels typed Any accept any payload, so receivers can't rely on what, if anything, is
     * posted with the event.
     */
    val finishEvent: EventChannel<Any>
    val resumeEvent: EventChannel<Any>
    val tabItemEvent: EventChannel<TabItemBean>
    val tabIndexEvent: EventChannel<Int>
    val unreadCountEvent: EventChannel<Int>
    val tabVisibleEvent: EventChannel<ShowTabVo>
    val showTabEvent: EventChannel<ShowTabVo>
    val tabClickEvent: EventChannel<Any>
    val tabSelectEvent: EventChannel<TabItemBean>
    val viewEvent: EventChannel<View>
    val toastVoEvent: EventChannel<ToastVo>
    val loginEvent: EventChannel<Boolean>
    val loadingEvent: EventChannel<Boolean>
    /**
     * List elements are nullable, so receivers must handle null entries.
     */
    val retainEvent: EventChannel<List<UninstallRetainVo?>>
    val backToTopEvent: EventChannel<Any>
    val refreshEvent: EventChannel<Any>
    val videoInfoEvent: EventChannel<VideoInfoVo>
    val redDotEvent: EventChannel<Boolean>
    val splashFinishEvent: EventChannel<Boolean>
    val followBubbleEvent: EventChannel<FollowBubbleInfo>
    val playEvent: EventChannel<Any>
    val dialogEvent: EventChannel<Any>
    val exitEvent: EventChannel<Any>

    val videoPlayEvent: EventChannel<VideoInfoVo>
    val operationEvent: EventChannel<OperationIntent>

    val toastEvent: EventChannel<ToastBean>
    val navigateEvent: EventChannel<Any>
    val countEvent: EventChannel<Int>
    val loginStateEvent: EventChannel<Boolean>
    val visibleEvent: EventChannel<Boolean>
    val videoEvent: EventChannel<VideoInfoVo>

    val networkChangeEvent: EventChannel<Boolean>
    val tabHideEvent: EventChannel<ShowTabVo>
}
