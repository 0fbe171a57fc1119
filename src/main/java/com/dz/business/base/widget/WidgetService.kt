/*
 * Declares the desktop widget service: setup, counts and states of placed widgets, per-book
 * checks, theme, refresh and pin requests. The suspend members must be called from a coroutine.
 * get() asks ServiceRegistry on every call, and getInstance() only delegates to get(), so the two
 * always agree.
 */
package com.dz.business.base.widget

import com.dz.business.base.data.bean.BaseBookInfo
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * 桌面 Widget 服务
 */
interface WidgetService : ServiceBase {
    /** Looked up in ServiceRegistry on each access: null while no module binds it. */
    companion object {
        fun get(): WidgetService? = ServiceRegistry.get(WidgetService::class.java)

        fun getInstance(): WidgetService? = get()
    }

    fun initWidgets()

    suspend fun queryWidgetTotal(): Int

    suspend fun loadWidgetStates(): List<WidgetStateVo>

    fun isWidgetSupported(): Boolean

    fun isPinSupported(): Boolean

    fun setWidgetTheme(theme: String?)

    suspend fun addWidgetBook(bookId: String)

    suspend fun saveBookToHistory(book: BaseBookInfo): Boolean

    fun hasWidgetForBook(bookId: String): Boolean

    fun refreshAllWidgets()

    fun clearWidgetData()

    fun getWidgetCount(): Int

    fun resolveWidgetId(id: Int?): Int?

    fun isWidgetEnabled(id: Int?): Boolean

    fun notifyWidgetChanged()

    fun isWidgetPinned(id: Int?): Boolean

    fun requestPinWidget()
}
