/*
 * Event bus for video events, giving typed channels for messages, refresh signals and play state.
 */
package com.dz.business.base.video

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface VideoEventBus: EventBase {

    companion object{
        /** The same bus under the name some callers use. */
        val instance: VideoEventBus
            get() = getVideoEventBus()

        /**
         * EventLiveDataManager supplies the implementation, looked up by this interface's class.
         */
        fun getVideoEventBus(): VideoEventBus {
            return EventLiveDataManager.of(VideoEventBus::class.java)
        }
    }

    /**
     * 消息订阅
     */
    fun getMessageEvent(): EventChannel<String>

    /**
     * 刷新通知
     */
    fun getRefreshEvent(): EventChannel<Any>

    /**
     * 播放状态通知
     */
    fun getPlayStateEvent(): EventChannel<Boolean>

}
