package com.dz.business.search.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.HotWordCache
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.search.data.SearchAudioBookResultBean
import com.dz.business.search.network.SearchApi
import com.dz.foundation.network.onError
import com.dz.foundation.network.onResponse
import com.dz.foundation.network.onStart
import com.dz.foundation.router.RouteIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The audio-book results of a search (AudioBooksSearchResultFragment): the word, its type, the page
 * to load next and the receive-reward tip's state (0 undecided, 1 paused, 2 shown).
 */
class AudioBookResultVM : PageVM<RouteIntent>(), EventCallbackBinder<VmEvent2> {
    private var keyword: String = ""
    private var type: Int = 0
    private var page: Int = 1
    private var dataLoaded = false
    private var rewardState = 0
    private var countdownJob: Job? = null
    private val result = CommLiveData<SearchAudioBookResultBean>()
    private val rewardLimit = CommLiveData<Long>()

    fun currentKeyword(): String = keyword
    fun updateKeyword(keyword: String?) {
        this.keyword = keyword ?: ""
    }

    fun currentType(): Int = type
    fun updateType(type: Int) {
        this.type = type
    }

    fun currentPage(): Int = page
    fun updatePage(page: Int) {
        this.page = page
    }

    /** Results of the current word are shown (cleared by a refresh). */
    fun hasLoaded(): Boolean = dataLoaded
    fun markDataLoaded(loaded: Boolean) {
        dataLoaded = loaded
    }

    /** Nothing is shown yet, so the page loads its first word from its arguments. */
    fun needsInitLoad(): Boolean = !dataLoaded

    fun currentRewardState(): Int = rewardState
    fun updateRewardState(state: Int) {
        rewardState = state
    }

    fun resultLiveData(): CommLiveData<SearchAudioBookResultBean> = result

    fun rewardLimitLiveData(): CommLiveData<Long> = rewardLimit

    fun searchAudioBooks(keyword: String?, type: Int, page: Int) {
        val loadMore = page > 1
        SearchApi.get().audioSearch().setParams(keyword ?: "", type, page)
            .onStart { getCallbackTarget()?.onRequestStart(loadMore) }
            .onResponse { response ->
                getCallbackTarget()?.onResponse()
                if ((keyword ?: "") != this.keyword) return@onResponse // a word searched before, answered after a newer search: not shown
                val bean = response.data ?: SearchAudioBookResultBean(keyword = keyword)
                bean.page = page
                if (bean.keyword == null) bean.keyword = keyword
                this.page = page + 1
                result.postValue(bean)
            }
            .onError { getCallbackTarget()?.onRequestError(it, loadMore) }
            .doRequest()
    }

    /** Waits the tip's countdown (five seconds), then posts its limit (HotWordCache's most hot words). */
    fun requestRewardTip() {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            delay(5_000L)
            rewardLimit.postValue(HotWordCache.hotWordsMax.toLong())
        }
    }
}
