/*
 * Declares the shelf event bus, with channels for refresh signals and for novel and audio book
 * entities. Callers obtain the bus through getBus().
 */
package com.dz.business.base.shelf

import com.dz.business.reader.repository.entity.AudioBookEntity
import com.dz.business.reader.repository.entity.NovelBookEntity
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager
import java.util.Objects

/**
 * 书架模块相关的事件总线定义。
 */
interface ShelfEvents : EventBase {

    companion object {
        /**
         * Calls createProxy on every call instead of caching the result in a field.
         */
        fun getBus() =
            EventLiveDataManager.createProxy(ShelfEvents::class.java) as ShelfEvents
    }

    /**
     * 触发书架刷新事件
     */
    fun observeShelfRefresh(): EventChannel<Objects>

    /**
     * 触发书架主动刷新事件
     */
    fun observeRefreshSignal(): EventChannel<Objects>

    /**
     * 删除小说书籍
     */
    fun observeNovelBook(): EventChannel<NovelBookEntity>

    /**
     * 删除音频书籍
     */
    fun observeAudioBook(): EventChannel<AudioBookEntity>


}
