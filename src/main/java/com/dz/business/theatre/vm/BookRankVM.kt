/*
 * Loads book rank pages through a single rank request in four ways: an initial load from route
 * parameters (loadFirst), a channel's first screen (loadChannelFirst), a sub-channel reload
 * (loadBySubChannel), and further pages (loadMore). Each successful load stores the response's
 * lastIndexId in lastIndexIdMap under the channel id, or -1 when the id is null, and loadMore
 * sends that stored value back as its cursor. Calling loadMore before any load for that channel
 * sends a null cursor. Results go out through separate live data objects, and page status goes
 * through the status poster.
 */
package com.dz.business.theatre.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.theatre.intent.BookRankIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.theatre.refactor.network.TheatreApi
import com.dz.business.theatre.refactor.network.api.BookRankRequest
import com.dz.business.theatre.refactor.network.bean.BookRankRespBean
import com.dz.business.theatre.refactor.network.bean.RankSubChannelVo
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess

class BookRankVM : PageVM<BookRankIntent>() {
    /**
     * The JvmName rename is needed because the property's default getter would have the same JVM
     * signature as the explicit getRankLiveData() function below; the same applies to the other
     * three live data fields.
     */
    @get:JvmName("rankLiveDataValue")
    val rankLiveData = CommLiveData<BookRankRespBean>()

    @get:JvmName("rankPairLiveDataValue")
    val rankPairLiveData = CommLiveData<Pair<Int?, BookRankRespBean>>()
    @get:JvmName("rankBooksLiveDataValue")
    val rankBooksLiveData = CommLiveData<ChannelBooksEvent>()

    @get:JvmName("loadStateLiveDataValue")
    val loadStateLiveData = CommLiveData<Pair<Int?, Boolean>>()

    /**
     * Holds sub-channel lists keyed by channel id. It is filled only by cacheSubChannels, and a
     * later call for the same id replaces the earlier entry.
     */
    private val subChannelMap = mutableMapOf<Int, List<RankSubChannelVo>>()

    /** 每个频道分页用的 lastIndexId，频道 ID 为空时以 -1 为键 */
    private val lastIndexIdMap = mutableMapOf<Int, String?>()

    fun getRankBooksLiveData() = rankBooksLiveData

    /** 频道首屏数据事件：携带频道ID + 整个响应体 */
    fun getRankPairLiveData() = rankPairLiveData

    fun getRankLiveData() = rankLiveData

    fun getRankId() = getRouteIntent()?.rankId

    fun getTagIds() = getRouteIntent()?.tagIds

    fun getTypeId() = getRouteIntent()?.typeId

    fun getLoadStateLiveData() = loadStateLiveData

    /**
     * Appends a page for one channel. It reads the stored cursor, replaces it with the new
     * lastIndexId on success, and posts the books with isRefresh false. For example, stored cursor
     * "a" is sent, and a response cursor "b" is then kept for the next call.
     */
    fun loadMore(rankChannelId: Int?, rankId: Int?) {
        TheatreApi.instance.bookRank().applyParams(
            params = BookRankRequest.I1422Params(
                rankChannelId = rankChannelId,
                rankId = rankId,
                lastIndexId = lastIndexIdMap[rankChannelId ?: -1],
                typeId = getTypeId(),
            )
        ).onSuccess { resp ->
            lastIndexIdMap[rankChannelId ?: -1] = resp.data?.lastIndexId
            val list = resp.data?.rankBookList.orEmpty()
            // Only an exact 1 counts as more pages; a null or any other value gives false.
            val hasMore = (resp.data?.hasMore ?: 0) == 1
            rankBooksLiveData.postValue(
                ChannelBooksEvent(
                    rankChannelId = rankChannelId,
                    isRefresh = false,
                    books = list.toMutableList(),
                    hasMore = hasMore
                )
            )
            loadStateLiveData.postValue(rankChannelId to true)
        }.onError {
            loadStateLiveData.postValue(rankChannelId to false)
        }.doRequest()
    }

    /**
     * Chooses the channel marked isDefault == 1, otherwise the first one. If there is no channel
     * list, no channel id or no sub-channel list, it returns early and any earlier cache entry
     * stays.
     */
    fun cacheSubChannels(bean: BookRankRespBean) {
        val channel = bean.rankChannelVoList?.let {
            it.firstOrNull { it.isDefault == 1 }
                ?: it.firstOrNull()
        }
        val id = channel?.rankChannelId ?: return
        val sub = bean.rankSubChannelVoList ?: return
        subChannelMap[id] = sub
    }

    /**
     * No lastIndexId is sent, so the list restarts and the event is posted with isRefresh true.
     * The page loading and error views are shown only when showPageLoading is set.
     */
    fun loadBySubChannel(
        rankChannelId: Int?,
        rankId: Int?,
        showPageLoading: Boolean = true,
    ) {
        TheatreApi.instance.bookRank().applyParams(
            params = BookRankRequest.I1422Params(
                rankChannelId = rankChannelId,
                rankId = rankId,
                typeId = getTypeId()
            )
        ).onStart {
            if (showPageLoading) {
                getStatusPoster().statusLoading().post()
            }
        }.onSuccess { resp ->
            if (showPageLoading) {
                getStatusPoster().statusDismiss().post()
            }
            lastIndexIdMap[rankChannelId ?: -1] = resp.data?.lastIndexId
            val list = resp.data?.rankBookList.orEmpty()
            val hasMore = (resp.data?.hasMore ?: 0) == 1
            rankBooksLiveData.postValue(
                ChannelBooksEvent(
                    rankChannelId = rankChannelId,
                    isRefresh = true,
                    books = list.toMutableList(),
                    hasMore = hasMore
                )
            )
            resp.data?.let {
                // 切频道时刷新 subChannelMap
                cacheSubChannels(it)
            }
        }.onError {
            // The unbraced if covers the whole chain, so the error view and its retry action are
            // posted only when showPageLoading is true. The false load state below is posted
            // either way.
            if (showPageLoading) getStatusPoster().setError(it)
                .setActionListener { loadBySubChannel(rankChannelId, rankId, showPageLoading) }.post()
            loadStateLiveData.postValue(rankChannelId to false)
        }.doRequest()
    }

    /** 加载任意频道首屏，并通过 rankPairLiveData 投递 (channelId -> bean) */
    fun loadChannelFirst(rankChannelId: Int?) {
        // A null channel id returns before any request, so no state changes.
        if (rankChannelId == null) return
        TheatreApi.instance.bookRank().applyParams(
            params = BookRankRequest.I1422Params(
                rankChannelId = rankChannelId,
                typeId = getTypeId()
            )
        ).onStart {
            getStatusPoster().statusLoading().post()
        }.onSuccess { resp ->
            getStatusPoster().statusDismiss().post()
            resp.data?.let {
                cacheSubChannels(it)
                // rankChannelId is smart-cast to non-null here, so the -1 key is never used on
                // this path.
                lastIndexIdMap[rankChannelId] = it.lastIndexId
                rankPairLiveData.postValue(rankChannelId to it)
            }
        }.onError {
            getStatusPoster().setError(it).setActionListener { loadChannelFirst(rankChannelId) }.post()
        }.doRequest()
    }

    fun loadFirst() {
        TheatreApi.instance.bookRank().applyParams(
            params = BookRankRequest.I1422Params(
                rankId = getRankId(),
                tagIds = getTagIds(),
                typeId = getTypeId()
            )
        ).onStart {
            getStatusPoster().statusLoading().post()
        }.onSuccess { resp ->
            getStatusPoster().statusDismiss().post()
            resp.data?.let {
                cacheSubChannels(it)
                // Uses the same choice as cacheSubChannels. With channels {3, isDefault 0} and {7,
                // isDefault 1}, it gives 7; with no default, it gives 3. With no channels, the
                // cursor is stored under -1.
                val defaultChannelId = it.rankChannelVoList
                    ?.firstOrNull { it.isDefault == 1 }?.rankChannelId
                    ?: it.rankChannelVoList?.firstOrNull()?.rankChannelId
                lastIndexIdMap[defaultChannelId ?: (-1)] = it.lastIndexId
                rankLiveData.postValue(it)
            }
        }.onError {
            // Unlike the other loads, the error view here gets no retry action.
            getStatusPoster().setError(it).post()
        }.doRequest()
    }
}
