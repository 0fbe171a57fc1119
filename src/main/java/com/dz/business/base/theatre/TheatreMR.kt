/*
 * Binds theatre screens to route keys through RouteAnnotation: the filter dialog and pages,
 * theatre detail, market single page, the book, audio and general rank lists, and the collection
 * dialog. It also exposes one router instance that Router builds for this interface. Callers call
 * a method to get the intent for that screen.
 */
package com.dz.business.base.theatre

import com.dz.business.base.theatre.intent.AudioRankIntent
import com.dz.business.base.theatre.intent.BookRankIntent
import com.dz.business.base.theatre.intent.FilterIntent
import com.dz.business.base.theatre.intent.MarketSinglePageIntent
import com.dz.business.base.theatre.intent.MultiGenreFilterIntent
import com.dz.business.base.theatre.intent.NewCollectionDialogIntent
import com.dz.business.base.theatre.intent.RankIntent
import com.dz.business.base.theatre.intent.TheaterDetailIntent
import com.dz.business.base.theatre.intent.TheatreFilterDialogIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

interface TheatreMR : IModuleRouter {
    @RouteAnnotation(FILTER)
    /** 筛选弹窗*/
    fun theatreFilter(): TheatreFilterDialogIntent?

    @RouteAnnotation(FILTER_ACTIVITY)
    /** 筛选界面*/
    fun theatreFilterActivity(): FilterIntent?

    @RouteAnnotation(FILTER_MULTI_GENRE)
    /** 多形态筛选页*/
    fun multiGenreFilterActivity(): MultiGenreFilterIntent?

    @RouteAnnotation(THEATER_DETAIL)
    /** 剧场详情页*/
    fun theaterDetail(): TheaterDetailIntent?

    /** 市场单页*/
    @RouteAnnotation(MARKET_SINGLE_PAGE)
    fun marketSinglePage(): MarketSinglePageIntent

    @RouteAnnotation(BOOK_RANK)
    /** 书籍榜*/
    fun bookRank(): BookRankIntent

    /** 有声书榜*/
    @RouteAnnotation(AUDIO_RANK)
    fun audioRank(): AudioRankIntent

    /** 榜单*/
    @RouteAnnotation(RANK)
    fun rank(): RankIntent?

    /** 收藏弹窗*/
    @RouteAnnotation(NEW_COLLECT)
    fun newCollectDialog(): NewCollectionDialogIntent?

    companion object {
        // Route key strings mix snake_case and camelCase, and some differ from their constant
        // names, so copy them exactly rather than deriving them.
        const val THEATER_DETAIL: String = "theater_detail"
        const val FILTER_MULTI_GENRE: String = "multi_format_filter"

        const val MARKET_SINGLE_PAGE: String = "marketSinglePage"
        const val FILTER: String = "filter"
        const val FILTER_ACTIVITY: String = "filter_video"

        /**书籍榜*/
        const val BOOK_RANK: String = "bookRankPage"

        /**有声书榜*/
        const val AUDIO_RANK: String = "audioRankPage"

        /**榜单*/
        const val RANK: String = "rank"

        const val NEW_COLLECT: String = "newCollect"

        // The router is built eagerly when the companion initialises, not lazily as in TeenMR, so
        // the first use of router, get(), getInstance() or instance creates it. The const keys are
        // inlined and do not trigger this.
        val router: TheatreMR =
            Router.getInstance().createModuleRouter(TheatreMR::class.java)
        /** The same router under the other names its callers use. */
        fun get(): TheatreMR = router
        fun getInstance(): TheatreMR = router
        val instance: TheatreMR
            // Java sees this getter as instanceRouter, which keeps it apart from the getInstance()
            // method above.
            @JvmName("instanceRouter")
            get() = router
    }
}
