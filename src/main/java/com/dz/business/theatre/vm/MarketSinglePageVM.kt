/*
 * Loads one channel's group data for a single market page. loadChannelGroup reads the channel id
 * from the route intent and sends one sub-list request. It moves the page status poster through
 * loading and then a dismissed, empty or network-error state. Usable data is published through
 * theatreInfoLiveData, which the page observes.
 */
package com.dz.business.theatre.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.theatre.intent.MarketSinglePageIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.theatre.refactor.network.TheatreApi
import com.dz.business.theatre.refactor.network.api.TheatreRequest1126
import com.dz.business.theatre.refactor.network.bean.TheatreInfo
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException

/**
 * 市场单页 VM：仅负责请求网络，将频道组结果写入 LiveData，页面通过本 VM 的 LiveData 观察结果。
 */
class MarketSinglePageVM : PageVM<MarketSinglePageIntent>() {

    /** 页面观察本 LiveData 获取网络请求结果 */
    val theatreInfoLiveData = CommLiveData<TheatreInfo>()

    /**
     * 发起频道组请求并将结果写入 [theatreInfoLiveData]，仅负责请求。
     */
    fun loadChannelGroup() {
        // A missing id, or one that is not a valid long such as "abc", becomes null and is still
        // sent as channelId.
        val channelId = getRouteIntent()?.channelId?.toLongOrNull()
        LogUtil.logDebug("MarketSinglePage", "loadChannelGroup start, channelId=$channelId")
        val request = TheatreApi.instance.theatreSubList()
            .applyParams(
                TheatreRequest1126.I1126Params(
                    isStrictMatch = true,
                    channelId = channelId,
                    isRefresh = false
                )
            )
        // Status order is loading on start, then dismiss, data-empty or net-error depending on the
        // outcome.
        request.onStart { getStatusPoster().statusLoading().post() }
            .onSuccess { result ->
                val channelGroup = result.data?.channelGroupData?.firstOrNull()
                LogUtil.logDebug(
                    "MarketSinglePage",
                    "onResponse: code=${result.code}, channelGroupData.size=${result.data?.channelGroupData?.size}, columnData.size=${result.data?.columnData?.size}, channelGroup=$channelGroup"
                )
                // Only the first channel group decides emptiness. When it exists, the whole
                // result.data, columnData included, is posted. Null data or an empty
                // channelGroupData list ends in the empty state.
                if (channelGroup != null) {
                    theatreInfoLiveData.postValue(result.data)
                    getStatusPoster().statusDismiss().post()
                } else {
                    LogUtil.logDebug("MarketSinglePage", "onResponse: channelGroup is null -> statusDataEmpty")
                    getStatusPoster().statusDataEmpty().post()
                }
            }
            .onError { e: RequestException ->
                LogUtil.logError("MarketSinglePage", "onError: $e")
                // The retry action calls loadChannelGroup again, which re-reads the route intent
                // and sends a new request.
                getStatusPoster().statusNetError(e.message)
                    .setActionListener { loadChannelGroup() }
                    .post()
            }
            .request()
    }

    companion object
}
