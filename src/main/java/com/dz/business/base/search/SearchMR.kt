/*
 * Declares the search module's route keys and typed entry points. One router instance is created
 * in the companion and is reachable as router, get() or instance. Each route method carries its
 * key through RouteAnnotation. Calling a method yields the intent for that screen. Most methods
 * return dedicated intent subclasses. newDrama, performer and classify return a plain RouteIntent.
 * The string values, not the constant names, are what routing matches.
 */
package com.dz.business.base.search

import com.dz.business.base.search.intent.CollectionIntent
import com.dz.business.base.search.intent.SearchDialogIntent
import com.dz.business.base.search.intent.SearchIntent
import com.dz.business.base.search.intent.SearchRecommendIntent
import com.dz.business.base.search.intent.SearchReservationDialogIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

/**
 * 模块间组件化路由配置，统一维护。
 */
interface SearchMR : IModuleRouter {
    /**
     * The router is created once, when the companion initializes.
     */
    companion object {
        //获取路由实例对象
        val router: SearchMR =
            Router.getInstance().createModuleRouter(SearchMR::class.java) as SearchMR

        /**
         * 搜索（历史+发现）
         */
        const val SEARCH = "search"

        /**
         * 搜索页面删除弹窗
         */
        const val SEARCH_DELETE_DIALOG = "search_delete_dialog"

        /**
         * 预约搜索
         */
        const val SEARCH_RESERVATION_DIALOG = "search_reservation_dialog"

        /**
         * 热门推荐
         */
        const val RECOMMEND = "recommend"

        /**
         * 最新作品
         */
        const val NEW_DRAMA = "new_opera"

        /**
         * 明星
         * */
        const val PERFORMER = "performer_list"

        /**
         * 分类
         */
        const val CLASSIFY = "opera_catetory"

        /**
         * 收藏
         */
        const val COLLECTION = "collection"

        /** The same router under the other names its callers use. */
        fun get(): SearchMR = router
        /**
         * This computed getter returns the existing router on every read and never builds a new
         * one.
         */
        val instance: SearchMR
            get() = router
    }

    @RouteAnnotation(SEARCH)
    fun search(): SearchIntent

    @RouteAnnotation(SEARCH_DELETE_DIALOG)
    fun searchDeleteDialog(): SearchDialogIntent

    @RouteAnnotation(SEARCH_RESERVATION_DIALOG)
    fun searchReservationDialog(): SearchReservationDialogIntent

    @RouteAnnotation(RECOMMEND)
    fun recommend(): SearchRecommendIntent

    /**
     * A plain RouteIntent here carries no screen-specific typed fields.
     */
    @RouteAnnotation(NEW_DRAMA)
    fun newDrama(): RouteIntent

    @RouteAnnotation(PERFORMER)
    fun performer(): RouteIntent

    @RouteAnnotation(CLASSIFY)
    fun classify(): RouteIntent

    /**
     * The key string is "collection".
     */
    @RouteAnnotation(COLLECTION)
    fun collection(): CollectionIntent

}
