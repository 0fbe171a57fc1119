package com.dz.business.search.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.search.data.SearchResultBean
import com.dz.business.base.search.data.SearchTask
import com.dz.business.base.vm.PageVM
import com.dz.business.base.vm.StatusPoster
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent2
import com.dz.foundation.network.onError
import com.dz.foundation.network.onResponse
import com.dz.foundation.network.onStart
import com.dz.foundation.router.RouteIntent

/**
 * The drama results of a search (TheatreSearchResultFragment): the word and its search type, the
 * page to load next, and each answered page of code 1307 for the word searched now.
 */
class TheatreResultVM : PageVM<RouteIntent>(), EventCallbackBinder<VmEvent2> {
    var keyWord: String = ""
    val keyword: String get() = keyWord
    var type: Int = 0
    val searchType: Int get() = type
    var isHotWord: Boolean = false
    var tagIds: String? = null
    var trace: String? = null
    var source: String? = null
    /** The page the next load asks for: 1 for a new word, one past the last answered page after. */
    var page: Int = 1
    val pageSize: Int = 20
    var searchTask: SearchTask? = null
    val searchTaskInfo: SearchTask? get() = searchTask
    var welfareType: Int? = null
    val errorState: StatusPoster get() = statusPoster

    /** A page of results is shown for the current word (cleared by a refresh). */
    private var searchDone = false
    val isKeyChanged: Boolean get() = searchDone
    /** No results are shown yet, so the page loads its first word from its arguments. */
    val isSearchInitialized: Boolean get() = !searchDone

    fun setSearchDone(done: Boolean) {
        searchDone = done
    }

    private val searchResult = CommLiveData<SearchResultBean>()

    fun observeSearchResult(): CommLiveData<SearchResultBean> = searchResult

    fun loadPage(keyword: String?, page: Int, pageSize: Int, type: Int, tagIds: String?, isHotWord: Boolean) {
        val loadMore = page > 1
        BBaseNetWork.get().fetchSearchResult()
            .setParams(keyword ?: "", page, pageSize, type, tagIds, isHotWord)
            .onStart { getCallbackTarget()?.onRequestStart(loadMore) }
            .onResponse { response ->
                getCallbackTarget()?.onRequestEnd()
                if (keyword != keyWord) return@onResponse // a word searched before, answered after a newer search: not shown
                val bean = response.data ?: SearchResultBean(keyword = keyword)
                bean.page = page
                if (bean.type == null) bean.type = type
                if (bean.keyword == null) bean.keyword = keyword
                this.page = page + 1
                searchResult.postValue(bean)
            }
            .onError { getCallbackTarget()?.onRequestError(it, loadMore) }
            .doRequest()
    }
}
