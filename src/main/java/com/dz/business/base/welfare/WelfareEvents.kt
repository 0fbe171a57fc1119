package com.dz.business.base.welfare

import com.dz.business.base.welfare.data.WelfareChannelInfo
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager
import org.json.JSONObject

interface WelfareEvents : EventBase {

    companion object {
        /**
         * The cast throws ClassCastException if of() returns an object that does not implement
         * WelfareEvents.
         */
        fun getEvents(): WelfareEvents = EventLiveDataManager.of(WelfareEvents::class.java) as WelfareEvents

        fun get(): WelfareEvents = getEvents()

        fun getInstance(): WelfareEvents = getEvents()

        @get:JvmName("instanceEvents")
        val instance: WelfareEvents
            get() = getEvents()

        /** The same events under the name the welfare tab's callers reach them by. */
        fun getChannelInfoEvent(): WelfareEvents = getEvents()
    }

    /** The welfare centre's config was fetched or must be fetched again. */
    fun welfareConfigEvent(): EventChannel<String>

    /** 1 when the watching task is configured, 0 when not. */
    fun readTaskConfigEvent(): EventChannel<Int>

    fun welfareTabBubbleChanged(): EventChannel<Any>

    fun mallTabBubbleShow(): EventChannel<Any>

    /** A welfare task request was answered (posted 1). */
    fun getIntegerEventU(): EventChannel<Int>

    fun welfareWallRefresh(): EventChannel<Any>

    val secondaryPageOpenEvent: EventChannel<Any>

    val secondaryPageCloseEvent: EventChannel<Any>

    /**
     * Channels are told apart only by method and payload type; Any channels do no type checking,
     * so consumers must cast the payload themselves.
     */
    fun getStringEvent1(): EventChannel<String>

    /** The welfare pendant was shown on a page. */
    val pendantExposureEvent: EventChannel<Boolean>

    fun getObjectEvent1(): EventChannel<Any>

    fun getStringEvent2(): EventChannel<String>

    fun getObjectEvent2(): EventChannel<Any>
    fun getStringEvent3(): EventChannel<String>

    fun getBooleanEvent1(): EventChannel<Boolean>

    fun getObjectEvent3(): EventChannel<Any>

    fun getObjectEvent4(): EventChannel<Any>
    fun getIntegerEvent1(): EventChannel<Int>
    fun getBooleanEvent2(): EventChannel<Boolean>

    fun getIntegerEvent2(): EventChannel<Int>
    fun getChannelInfoEvent(): EventChannel<WelfareChannelInfo>

    fun getObjectEvent5(): EventChannel<Any>
    fun getIntegerEvent3(): EventChannel<Int>

    fun getObjectEvent6(): EventChannel<Any>
    fun getBooleanEvent3(): EventChannel<Boolean>

    // 激励视频播放进度百分比, 单位: %
    fun getVideoProgressEvent(): EventChannel<Int>

    /**
     * Progress percentage, trial result and trial error have their own channels above.
     */
    fun getLongEvent(): EventChannel<Long>
    fun getJsonEvent(): EventChannel<JSONObject>

    // H5福利试玩页结果事件, Boolean==true时则关闭福利弹框
    fun getTrialResultEvent(): EventChannel<Boolean>

    // H5福利试玩页出错
    fun getTrialErrorEvent(): EventChannel<Any>

    fun getBooleanEvent4(): EventChannel<Boolean>
    fun getIntegerEvent4(): EventChannel<Int>

}
