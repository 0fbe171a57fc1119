package com.dz.business.search.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dz.business.base.HotWordCache
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.search.data.SearchNovelResultBean
import com.dz.business.base.vm.PageVM
import com.dz.business.base.vm.StatusPoster
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.search.network.SearchApi
import com.dz.foundation.network.onError
import com.dz.foundation.network.onResponse
import com.dz.foundation.network.onStart
import com.dz.foundation.router.RouteIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The novel results of a search (NovelSearchResultFragment): the word, the page to load next and
 * the receive-reward tip's state (0 undecided, 1 paused, 2 shown).
 */
class NovelResultVM : PageVM<RouteIntent>(), EventCallbackBinder<VmEvent2> {
    private var keyword: String = ""
    private var pageType: Int = 0
    private var hot: Boolean = false
    private var page: Int = 1
    private var newKeyWord: Boolean = false
    private var rewardState: Int = 0
    private var countdownJob: Job? = null

    val searchProvider = CommLiveData<SearchNovelResultBean>()

    /** The tip's limit, posted when its countdown ends. */
    val rewardLimit = CommLiveData<Long>()

    fun getKeyword(): String = keyword
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun getAlgId(): Int = pageType
    fun setPageType(type: Int) {
        pageType = type
    }

    fun setHot(hot: Boolean) {
        this.hot = hot
    }

    fun getPage(): Int = page
    fun setPage(page: Int) {
        this.page = page
    }

    /** 1: a search asked from the page; 2: a further page of it. */
    fun getFrom(): Int = if (page > 1) 2 else 1

    fun isEntiTheater(): Boolean = false

    fun isNewKeyWord(): Boolean = newKeyWord
    fun setNewKeyWord(value: Boolean) {
        newKeyWord = value
    }

    fun getRewardState(): Int = rewardState
    fun setRewardState(state: Int) {
        rewardState = state
    }

    fun bindEvent(owner: LifecycleOwner, callback: VmEvent2) = bindCallback(owner, callback)

    fun bindStatusComponent(): StatusPoster = statusPoster

    fun getSearchResult(keyword: String, type: Int, page: Int, from: Int, isEntiTheater: Boolean) {
        val loadMore = page > 1
        SearchApi.get().novelSearch().setParams(keyword, type, page, from, isEntiTheater)
            .onStart { getCallbackTarget()?.onRequestStart(loadMore) }
            .onResponse { response ->
                if (keyword != this.keyword) return@onResponse
                getCallbackTarget()?.onResponse()
                val bean = response.data ?: SearchNovelResultBean(keyword = keyword)
                bean.page = page
                if (bean.keyword == null) bean.keyword = keyword
                if (bean.searchType == null) bean.searchType = type
                this.page = page + 1
                searchProvider.postValue(bean)
            }
            .onError { getCallbackTarget()?.onRequestError(it, loadMore) }
            .doRequest()
    }

    /** Waits the tip's countdown (five seconds), then posts its limit (HotWordCache's most hot words). */
    fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            delay(5_000L)
            rewardLimit.postValue(HotWordCache.hotWordsMax.toLong())
        }
    }
}
