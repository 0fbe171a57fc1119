/*
 * Declares the search event bus, with one typed channel per kind of search event.
 * EventLiveDataManager builds the implementation from this interface. Senders and listeners reach
 * the same channel by calling the same observe method on the shared bus.
 */
package com.dz.business.base.search

import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.base.search.data.SearchKeyBean
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/**
 * 搜索相关的事件总线接口。
 */
interface SearchEvents : EventBase {

    companion object {
        /**
         * On the JVM the property getter would be named getBus(), the same signature as the
         * function below. Renaming it to busValue avoids that clash.
         */
        @get:JvmName("busValue")
        val bus: SearchEvents =
            EventLiveDataManager.createProxy(SearchEvents::class.java) as SearchEvents

        /**
         * Returns the instance created once in bus, so it does not build another proxy.
         */
        fun getBus(): SearchEvents = bus
    }

    /**
     * 触发页面刷新。
     */
    fun observeRefresh(): EventChannel<Any>


    /**
     * 搜索关键词变化事件。
     */
    fun observeQuery(): EventChannel<String>

    /**
     * 删除历史记录事件。
     */
    fun observeKeyHistory(): EventChannel<SearchKeyBean>

    /**
     * 删除搜索建议事件。
     */
    fun observeSuggestion(): EventChannel<String>

    /**
     * 搜索关键词点击事件。
     */
    fun observeKeyClick(): EventChannel<SearchKeyBean>

    /**
     * 搜索结果返回事件。
     */
    fun observeBookResult(): EventChannel<BookSearchVo>

    /**
     * 搜索结果列表数据变化事件。
     */
    fun observeBookList(): EventChannel<BookSearchVo>


    /**
     * 书籍详情数据变化事件。
     */
    fun observeBookDetail(): EventChannel<BookSearchVo>

    /**
     * 删除书籍事件。
     */
    fun observeBookDelete(): EventChannel<BookSearchVo>


    /**
     * 启动/退出搜索状态事件。
     */
    fun observeSearchStatus(): EventChannel<Boolean>


    /**
     * 搜索结果为空状态事件。
     */
    fun observeEmptyState(): EventChannel<Boolean>


}
