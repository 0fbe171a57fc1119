/*
 * Fetches the community list and sends discuss operations through DiscussApi, and passes each
 * request's lifecycle to a Callback2. A successful community fetch also caches two values in
 * shared mutable fields: the channel whose id matches the stored community id, and the group whose
 * clubType is 2. For channelData to match, setCommunityId should therefore run before the fetch.
 * Anything thrown while building or sending a request is logged and reported through onError.
 */
package com.dz.business.theatre.refactor.page.community

import com.dz.business.theatre.refactor.network.DiscussApi
import com.dz.business.theatre.refactor.network.api.CommunityRequest6100
import com.dz.business.theatre.refactor.network.api.DiscussOperateRequest6106
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.network.bean.ChannelGroupVo
import com.dz.business.theatre.refactor.network.bean.CommunityInfo
import com.dz.business.theatre.refactor.network.bean.DiscussOperateResponse
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess

object CommunityRepository {
    /**
     * 网络获取数据
     */
    fun getCommunityListFromNet(
        params: CommunityRequest6100.I6100Params,
        callback: Callback2<CommunityInfo>
    ) {
        try {
            DiscussApi.instance.community()
                .applyParams(params)
                .onStart { callback.onStart() }
                .onSuccess { resp ->
                    val response: CommunityInfo = resp.data ?: return@onSuccess
                    // These are assigned before callback.onSuccess so the receiver can already
                    // read them. find yields null when nothing matches, which overwrites any
                    // earlier cached value.
                    channelData = response.channels?.find { it?.id == getCommunityId() }
                    channelGroup = response.getChannelGroupList()?.find { it?.clubType == 2 }
                    callback.onSuccess(response)
                }
                .onError {
                    callback.onError(it)
                }
                .onFinish { callback.onComplete() }
                .request()
        } catch (e: Throwable) {
            LogUtil.logDebug("CommunityRepository", "network exception: $e")
            e.printStackTrace()
            // The caught value may be an Error or another Throwable, so it is wrapped to fit the
            // Exception parameter of onError.
            callback.onError(Exception(e))
        }
    }

    /*
     * 互动
     */
    fun operateDiscussFromNet(
        params: DiscussOperateRequest6106.I6106Params,
        callback: Callback2<DiscussOperateResponse>
    ) {
        try {
            DiscussApi.instance.discussOperate()
                .applyParams(params)
                .onStart { callback.onStart() }
                .onSuccess { resp ->
                    val response: DiscussOperateResponse = resp.data ?: return@onSuccess
                    callback.onSuccess(response)
                }
                .onError {
                    callback.onError(it)
                }
                .onFinish { callback.onComplete() }
                .request()
        } catch (e: Throwable) {
            LogUtil.logDebug("CommunityRepository", "network exception: $e")
            e.printStackTrace()
            callback.onError(Exception(e))
        }
    }

    var channelGroup: ChannelGroupVo? = null
    var channelData: ChannelDataItem? = null
    /**
     * Starts at 0L; a null passed to setCommunityId also reads back as 0 through getCommunityId.
     */
    private var communityId: Long? = 0L

    /**
     * 未设置时返回 0
     */
    fun getCommunityId(): Long {
        return communityId ?: 0L
    }

    fun setCommunityId(communityId: Long?) {
        this.communityId = communityId
    }

    enum class RefreshType(val value: Int) {
        LOAD(0),
        REFRESH(1),
        LOAD_MORE(2)
    }

    /**
     * onStart and onComplete default to no-ops, so implementers only need onSuccess and onError.
     */
    interface Callback2<T> {
        fun onStart() {}

        fun onSuccess(data: T)

        fun onError(exception: Exception)

        fun onComplete() {}
    }
}
