package com.dz.business.search.vm

import com.dz.business.base.search.intent.SearchDialogIntent
import com.dz.business.base.vm.PageVM

/** The search page's delete-confirm dialog: its route intent carries the confirm action. */
class SearchDeleteDialogVM : PageVM<SearchDialogIntent>() {
    fun getDialogIntent(): SearchDialogIntent? = routeIntent
}
