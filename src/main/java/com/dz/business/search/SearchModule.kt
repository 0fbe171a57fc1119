package com.dz.business.search

import com.dz.business.base.search.SearchMR
import com.dz.business.search.ui.SearchActivity
import com.dz.business.search.ui.component.SearchDeleteDialogComp
import com.dz.business.search.ui.component.SearchReservationDialogComp
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.router.Router

/** The search module: binds the search routes to their pages. */
class SearchModule : LibModule() {
    override fun onCreate() {
        Router.register(SearchMR.get().search(), SearchActivity::class.java)
        Router.register(SearchMR.get().searchDeleteDialog(), SearchDeleteDialogComp::class.java)
        Router.register(SearchMR.get().searchReservationDialog(), SearchReservationDialogComp::class.java)
    }
}
