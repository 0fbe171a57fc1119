/*
 * Wires the theatre module into the app when onCreate runs. Each route key from TheatreMR is
 * registered with StringDecoder against the activity or dialog component class that serves it.
 * TheatreServiceImpl is then registered as the implementation of TheatreViewService, so other
 * modules reach this module's views through the registry instead of direct references.
 */
package com.dz.business.theatre

import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.theatre.TheatreViewService
import com.dz.business.theatre.refactor.page.filter.FilterActivity
import com.dz.business.theatre.refactor.page.filter.MultiGenreFilterActivity
import com.dz.business.theatre.refactor.page.subTab.TheatreFilterDialogComp
import com.dz.business.theatre.ui.component.NewCollectionDialogComp
import com.dz.business.theatre.ui.page.AudioRankActivity
import com.dz.business.theatre.ui.page.BookRankActivity
import com.dz.business.theatre.ui.page.MarketSinglePageActivity
import com.dz.business.theatre.ui.page.RankActivity
import com.dz.business.theatre.ui.page.TheaterDetailActivity
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.StringDecoder

class TheatreModule : LibModule() {

    override fun onCreate() {
        // 注册组件
        TheatreMR.get().run {
            // 追剧弹窗
            StringDecoder.register(newCollectDialog(), NewCollectionDialogComp::class.java)

            // The rank route maps to RankActivity; it is separate from the book and audio rank
            // pages registered below.
            StringDecoder.register(rank(), RankActivity::class.java)

            // 剧场筛选
            StringDecoder.register(theatreFilter(), TheatreFilterDialogComp::class.java)
            // Filtering has two route keys: the one above opens the filter as a dialog component,
            // and this one opens it as a full activity.
            StringDecoder.register(theatreFilterActivity(), FilterActivity::class.java)

            // 多类型筛选
            StringDecoder.register(multiGenreFilterActivity(), MultiGenreFilterActivity::class.java)

            StringDecoder.register(theaterDetail(), TheaterDetailActivity::class.java)

            // 书城单页
            StringDecoder.register(marketSinglePage(), MarketSinglePageActivity::class.java)
            
            // 书籍榜单详情页
            StringDecoder.register(bookRank(), BookRankActivity::class.java)
            
            // 听书榜单详情页
            StringDecoder.register(audioRank(), AudioRankActivity::class.java)
        }

        // The service is registered by class, not by instance; callers see TheatreServiceImpl only
        // through the TheatreViewService interface.
        ServiceRegistry.register(
            TheatreViewService::class.java,
            TheatreServiceImpl::class.java
        )
    }
}
