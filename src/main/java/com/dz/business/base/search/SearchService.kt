/*
 * Declares the search functions exposed to other modules, backed by an optional registry lookup.
 */
package com.dz.business.base.search

import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * 模块间组件化API，定义功能接口，统一维护。
 */
interface SearchService : ServiceBase {

    companion object {
        //获取服务实例对象，方便调用
        private val sService: SearchService? = ServiceRegistry.get(SearchService::class.java)

        /**
         * Uses !!, so reading service throws NullPointerException when the registry returned null.
         * Callers that must tolerate that should read instance.
         */
        val service: SearchService
            get() = sService!!

        /** Null while no search module is bound. */
        @get:JvmName("instanceService")
        val instance: SearchService?
            get() = sService
    }

    /**
     * 请求搜索
     */
    fun requestSearch(duplications: List<String>, reserve: String, callBack: SearchRequestCallback) {
    }

    /**
     * 保存搜索词
     */
    fun saveKeyword(keyword: String)

    /**
     * It has no default body, so every implementation must provide it.
     */
    fun clearHistory()

    fun pushDialog() {
    }

    /**
     * 点击搜索结果
     */
    fun reportSearchClick(
        keyword: String,
        bookId: String,
        type: String,
        vw: SearchReportCallback
    ) {

    }

}
