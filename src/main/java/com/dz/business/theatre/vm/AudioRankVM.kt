/*
 * Loads audio rank data through one rank endpoint, varying its parameters, and publishes each
 * result through LiveData for the page to observe. loadFirst uses the route's rankId and type,
 * loadChannelFirst loads a top-level channel, loadBySubChannel replaces a sub-channel's book list,
 * and loadMore appends to it. Every successful response stores its paging cursor in lastIndexIds
 * under the channel id, and loadMore reads it back, so loadMore for a channel with no earlier load
 * sends a null cursor.
 */
package com.dz.business.theatre.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.theatre.intent.AudioRankIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.theatre.refactor.network.api.AudioRankRequest
import com.dz.business.theatre.refactor.network.TheatreApi
import com.dz.business.theatre.refactor.network.bean.AudioRankRespBean
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess

class AudioRankVM : PageVM<AudioRankIntent>() {

    /**
     * Holds the whole response from loadFirst.
     */
    val rankData = CommLiveData<AudioRankRespBean>()

    // 一级频道首屏数据：channelId → 榜单数据
    val channelRankData = CommLiveData<Pair<Int, AudioRankRespBean>>()

    // 二级频道数据：channelId → 书籍列表 + hasMore + 是否替换
    // 首次加载时 isReplace=true，加载更多时为 isReplace=false
    val bookPageData = CommLiveData<AudioChannelBooksEvent>()

    // 以 channelId 为 key 记录 lastIndexId，-1 作为无 channelId 的兜底 key
    private val lastIndexIds: MutableMap<Int, String?> = mutableMapOf()

    /**
     * Read from the route intent on each access, so it is null when there is no intent.
     */
    val rankId: String?
        get() = getRouteIntent()?.rankId

    val rankType: Int?
        get() = getRouteIntent()?.type

    // 首次加载榜单，并记录默认频道的 lastIndexId
    fun loadFirst() {
        TheatreApi.instance.audioRank()
            .applyParams(
                AudioRankRequest.I1424Params(
                    rankId = rankId,
                    type = rankType,
                )
            ).onStart {
                statusPoster().loading().post()
            }.onSuccess {
                statusPoster().statusDismiss().post()
                // A response without data stops here after the loading state is dismissed, so no
                // LiveData is posted.
                val rankRespBean = it.data ?: return@onSuccess
                // 优先取默认频道，否则取第一个频道
                val channelId = rankRespBean.rankChannelVoList
                    ?.let { list -> list.firstOrNull { it.isDefault == 1 }?.rankChannelId ?: list.firstOrNull()?.rankChannelId }
                // Example: channels (id 3, isDefault 0) and (id 5, isDefault 1) pick 5; with no
                // default, 3 is picked; a null list stores the cursor under -1.
                lastIndexIds[channelId ?: -1] = rankRespBean.lastIndexId
                rankData.postValue(rankRespBean)
            }.onError { e ->
                statusPoster().setError(e).post()
            }.request()
    }

    // 按二级频道加载书籍列表
    fun loadBySubChannel(rankChannelId: Int?, rankId: String?, showPageLoading: Boolean = true) {
        TheatreApi.instance.audioRank()
            .applyParams(
                AudioRankRequest.I1424Params(
                    rankId = rankId,
                    rankChannelId = rankChannelId,
                )
            ).onStart {
                // With showPageLoading false the page status stays untouched, and failures show up
                // only through channelLoadingState.
                if (showPageLoading) statusPoster().loading().post()
            }.onSuccess {
                if (showPageLoading) statusPoster().statusDismiss().post()
                // The cursor is overwritten even when data is null, which stores null for this
                // channel.
                lastIndexIds[rankChannelId ?: -1] = it.data?.lastIndexId
                val books = it.data?.rankBookList ?: emptyList()
                // Only a value equal to 1 means more pages; null or any other value ends paging.
                val hasMore = it.data?.hasMore == 1
                // The true flag tells observers to replace the channel's list rather than append
                // to it.
                bookPageData.postValue(AudioChannelBooksEvent(rankChannelId, true, books.toMutableList(), hasMore))
            }.onError {
                // The retry action repeats this call with the same channel, rank and loading
                // arguments.
                if (showPageLoading) statusPoster().setError(it).setActionListener { loadBySubChannel(rankChannelId, rankId, showPageLoading) }.post()
                channelLoadingState.postValue(rankChannelId to false)
            }.request()
    }

    fun loadMore(rankChannelId: Int?, rankId: String?) {
        // A null channel reads key -1, the same fallback key the other loads write to, so the
        // cursors match up.
        TheatreApi.instance.audioRank()
            .applyParams(AudioRankRequest.I1424Params(rankId = rankId, rankChannelId = rankChannelId, lastIndexId = lastIndexIds[rankChannelId ?: -1]))
            .onSuccess {
                // Advances the cursor so the next loadMore continues after this page.
                lastIndexIds[rankChannelId ?: -1] = it.data?.lastIndexId
                val books = it.data?.rankBookList ?: emptyList()
                val hasMore = it.data?.hasMore == 1
                // The false flag makes observers append these books to the existing list.
                bookPageData.postValue(AudioChannelBooksEvent(rankChannelId, false, books.toMutableList(), hasMore))
                channelLoadingState.postValue(rankChannelId to true)
            }.onError {
                channelLoadingState.postValue(rankChannelId to false)
            }.request()

    }

    // 按一级频道加载首屏数据
    fun loadChannelFirst(rankChannelId: Int?) {
        // A null channel returns without a request or any status change.
        if (rankChannelId == null) return
        TheatreApi.instance.audioRank()
            .applyParams(
                AudioRankRequest.I1424Params(
                    rankChannelId = rankChannelId,
                )
            ).onStart {
                statusPoster().loading().post()
            }.onSuccess {
                statusPoster().statusDismiss().post()
                val rankRespBean = it.data ?: return@onSuccess
                // The non-null id is used directly as the key, matching what loadMore later reads.
                lastIndexIds[rankChannelId] = rankRespBean.lastIndexId
                channelRankData.postValue(rankChannelId to rankRespBean)
            }.onError {
                // Retry reloads the same top-level channel.
                statusPoster().setError(it).setActionListener { loadChannelFirst(rankChannelId) }.post()
            }.request()
    }

    // 各二级频道加载结果：channelId → 是否成功
    val channelLoadingState = CommLiveData<Pair<Int?, Boolean>>()
}
