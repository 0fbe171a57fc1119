package com.dz.business.base.network

import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

interface BBaseNetWork : NetworkApi {

    /**
     * Each accessor returns the same lazily created instance.
     */
    companion object {
        private val lazyMgr = lazy { createNetwork<BBaseNetWork>() }

        fun get(): BBaseNetWork = getInstance()

        fun getInstance(): BBaseNetWork = lazyMgr.value

        /** The other forms callers reach the same instance by. */
        @get:JvmName("instanceProperty")
        val instance: BBaseNetWork get() = lazyMgr.value

        fun instance(): BBaseNetWork = lazyMgr.value

        val sBBaseNetWork: BBaseNetWork get() = lazyMgr.value
    }

    /**
     * Each ApiCode value selects the server endpoint used for the request type that method
     * returns.
     */
    /** A book's removal from the shelf, with its source (BookSourceRequest.applyBookListParams). */
    @ApiCode("1112")
    fun fetchConfig(): BookSourceRequest

    /** A book's addition to the shelf, with its source (BookSourceRequest.applyPlayParams). */
    @ApiCode("1111")
    fun fetchBanner(): BookSourceRequest

    @ApiCode("1118")
    fun fetchNotice(): NoticeRequest

    @ApiCode("1150")
    fun fetchVideoList(): VideoListRequest

    /** The common config (1150), as the settings page asks for it again. */
    @ApiCode("1150")
    fun commonConfig(): CommonConfigRequest

    @ApiCode("1225")
    fun fetchBoxInfo(): BoxInfoRequest

    @ApiCode("1202")
    fun fetchRecommend(): RecommendRequest

    @ApiCode("1117")
    fun fetchChannelList(): ChannelListRequest

    @ApiCode("1156")
    fun fetchCategory(): ConfigRequest

    @ApiCode("1307")
    fun fetchSearchResult(): SearchResultRequest

    @ApiCode("1210")
    fun fetchCoinRecord(): CoinRecordRequest

    @ApiCode("6110")
    fun fetchWelfare(): WelfareRequest

    @ApiCode("6141")
    fun fetchPrize(): CommunityAiPushStatusRequest

    @ApiCode("2121")
    fun fetchUserTask(): UserTaskRequest

    @ApiCode("1306")
    fun fetchHomeData(): HomeDataRequest

    @ApiCode("1113")
    fun fetchSignIn(): SignInRequest

    @ApiCode("1803")
    fun fetchRewardPanel(): RewardPanelRequest

    @ApiCode("1813")
    fun fetchTaskCenter(): TaskCenterRequest

    @ApiCode("6144")
    fun fetchTaskList(): TaskListRequest

    @ApiCode("1143")
    fun fetchTaskReward(): TaskAwardRequest

    @ApiCode("2210")
    fun fetchAdReward(): AdRewardRequest

    /**
     * These two methods give ApiCode no value, so the annotation's own default applies to them.
     */
    @ApiCode
    fun fetchUserProfile(): UserProfileRequest

    @ApiCode
    fun fetchAdPosConfig(): TestSessionRequest

    @ApiCode
    fun checkSIMStateRequest(): CheckSimStateRequest

    /** The unread-message badge of the personal tab (AppBadgeManager polls it). */
    @ApiCode
    fun fetchAppBadge(): AppBadgeRequest

    /** The welfare deep link a signed-in user came with (the welfare page reports it once); its code is not in the tree. */
    @ApiCode
    fun transDeepLinkReport(): DeeplinkRequest
}
