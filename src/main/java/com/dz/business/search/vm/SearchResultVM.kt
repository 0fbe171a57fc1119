package com.dz.business.search.vm

import com.dz.business.base.search.intent.SearchIntent
import com.dz.business.base.vm.PageVM

/**
 * The search page's view model (SearchActivity): the word searched last, its search type and
 * whether it was a hot word; the result tabs (SearchResultFusionComp) share it.
 */
class SearchResultVM : PageVM<SearchIntent>() {
    var keyWord: String = ""
    var type: Int = 0
    var isHotWord: Boolean = false
}
