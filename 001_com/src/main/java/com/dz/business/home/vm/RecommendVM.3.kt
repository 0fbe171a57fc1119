package com.dz.business.home.vm

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.lanvivio.base.data.bean.error.ErrorCode
import com.dz.business.base.BBaseMC
import com.dz.business.base.community.CommunityMS
import com.dz.business.base.community.data.CollectOrLikeBean
import com.dz.business.base.community.data.CollectOrLikeRequestBean
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.home.utils.DrawAdManager
import com.dz.business.video.VideoVM
import com.dz.business.welfare.data.WelfareKv
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.AdFreeState
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.platform.common.base.ui.dialog.PDialogComponent

class RecommendVM : VideoVM<RouteIntent>(), EventCallbackBinder<VmEvent> {

    private var homeTag: String? = null

    private var continueWatchVo: ContinueWatchVo? = null

    private val recommendLiveData = CommLiveData<RecommendVideoInfo>()

    /** 当前观看进度 */
    private var playProgress = 0f

    /**
     * 当前播放剧集的播放时长
     */
    private var remotePlayingDuration: Long = 0L

    private var pendingRefresh = false

    private var wxShareConfig: WxShareConfigVo? = null

    private var channelPosition: Int = 0

    /** 当前阶段领奖数据 */
    private var currentStage2: StageReadAward? = null

    private var bookIds: MutableList<String>? = null

    /** 下一阶段领奖数据 */
    private var nextStage: StageReadAward? = null

    /** 对话框组件 */
    private var dialogComponent: PDialogComponent<*>? = null

    /**
     * 获取弹窗相关组件
     */
    fun getDialogComponent(): PDialogComponent<*>? = dialogComponent

    /** 阶段领奖列表 */
    var stageReadAwardList: List<StageReadAward>? = null
        set(awards) {
            // Assigning also pushes the list to BBaseMC and saves it as JSON. If serialisation
            // yields null, the saved copy is left as it was.
            field = awards
            BBaseMC.setStageReadAwards(awards)
            JsonUtil.toJson(awards)?.let { WelfareKv.setStageReadAwardList(it) }
        }

    /**
     * 检查是否所有阶段的状态均为 2 或 3
     */
    fun isAllAwardsDone(): Boolean {
        // A null list counts as not done, while an empty list counts as done.
        return stageReadAwardList?.all {
            it.status == 2 || it.status == 3
        } ?: false
    }

    var readDuration = 0f

    private val loadingLiveData2 = CommLiveData<Boolean>()

    /**
     * 设置分享信息
     */
    fun setWxShareConfig(wxShareConfig: WxShareConfigVo?) {
        this.wxShareConfig = wxShareConfig
    }

    /** 是否处于免广状态 */
    private fun isFreeAdState() = with(AppSettings) {
        // Ads are off for VIP status 1, for an empty draw ad id, when the show count has reached
        // the maximum, or in the ad-free state.
        val isDisable =
            vipStatus == 1 || DrawAdConfig.homeDrawAdId.isEmpty() || DrawAdConfig.drawAdShowNum >= DrawAdConfig.drawAdMaxShowNum || AdFreeState.isFreeState()
        if (isDisable && LogUtil.isDebugEnabled()) {
            LogUtil.logInfo(
                "recommend_draw_ad_tag",
                "首页沉浸式广告处于免广状态, freeDrawAd=${freeDrawAd} vipStatus=${vipStatus} homeDrawAdId=${DrawAdConfig.homeDrawAdId} maxShowNum=${DrawAdConfig.drawAdMaxShowNum} minWatchTime=${DrawAdConfig.homeDrawAdMinWatchTime}"
            )
        }
        isDisable
    }

    private var drawAdPaused = false

    fun setDrawAdPaused(drawAdPaused: Boolean) {
        this.drawAdPaused = drawAdPaused
    }

    private var adLoaded = false

    private var adLoading = false

    private var drawSlotId: Int? = null

    /** 沉浸式广告位 Sky 实例 */
    val drawAdSkyAd
        get() = DrawAdManager.getSkyAd()

    /** 广告是否加载成功 */
    val isAdLoaded
        get() = adLoaded

    /** 设置广告是否正在加载 */
    fun setAdLoading(adLoading: Boolean) {
        this.adLoading = adLoading
    }

    /**
     * 检查当前是否只有最后一个阶段未完成，所有阶段均已完成时也返回 true
     */
    fun isOnlyLastStageUncompleted(): Boolean {
        LogUtil.logDebug("打印","真正的"+"所有阶段完成判断: 00 taskProgress=$playProgress, nextStage=$nextStage"+" stageReadAwardList="+stageReadAwardList)
        // 阶段列表为空时返回 false；所有阶段状态均为 2 或 3 时返回 true
        val awards = stageReadAwardList ?: return false
        // all() is true for an empty list, so an empty but non-null list counts as fully done
        // here.
        if (awards.all { it.status == 2 || it.status == 3 }) {
            return true
        }

        // 获取所有状态为 1 的阶段（未完成的阶段）
        val uncompletedStages = awards.filter { it.status == 1 }

        // 只有一个未完成的阶段，且这个阶段是最后一个阶段，且 currentStage2 不为 null
        val isOnlyLastStageUncompleted = uncompletedStages.size == 1 && uncompletedStages.firstOrNull() == awards.lastOrNull() && currentStage2 != null

        LogUtil.logDebug("打印","真正的"+"所有阶段完成判断: 22 taskProgress=$playProgress, nextStage=$nextStage"+", isOnlyLastStageUncompleted=$isOnlyLastStageUncompleted")
        return isOnlyLastStageUncompleted
    }


    private var drawAdShown = false

    var progressOffset = 0f

    private var communityRequesting = false

    private var mPosition = 0

    fun getLoadingLiveData(): CommLiveData<Boolean> {
        return loadingLiveData2
    }

    /** 是否有推荐数据 */
    fun hasRecommendData(): Boolean {
        // A missing value, or a null or empty list, both count as no data.
        return !recommendLiveData.value?.dataList.isNullOrEmpty()
    }

    fun setCurrentVideoInfo(recommendVideoInfo: RecommendVideoInfo?) {
        currentVideoInfo = recommendVideoInfo
    }

    private var currentVideoInfo: RecommendVideoInfo? = null

    fun getHomeTag(): String? {
        return homeTag
    }

    fun setLastIndex(lastIndex: Int?) {
        drawSlotId = lastIndex
    }

    fun setChannelPosition(channelPosition: Int) {
        this.channelPosition = channelPosition
    }

    fun isRecommendLoaded(): Boolean {
        // This reports the pendingRefresh flag, which only setRecommendLoaded writes.
        return pendingRefresh
    }

    fun setRecommendLoaded(recommendLoaded: Boolean) {
        this.pendingRefresh = recommendLoaded
    }

    /**
     * 保存停留时间.
     */
    fun setLastPlayTime(playTime: Long) {
        remotePlayingDuration = playTime
    }

    fun getTagList(): MutableList<String>? {
        return bookIds
    }

    fun loadDrawAd(adContainer: FrameLayout, activity: Activity?) {
        // Returning here means no callbacks are registered and no request is made.
        if (isFreeAdState()) {
            LogUtil.logDebug(
                "recommend_draw_ad_tag", "loadDrawAd but 免广状态"
            )
            return
        }
        DrawAdManager.run {
            // The load state is reset before the callbacks are set and the request is sent, so
            // flags from an earlier load don't leak into this one.
            resetLoadState()
            setOnLoadSuccess {
                // 广告加载成功
                setDrawAdShown(true)
                pendingLoad = true
                getVideoList().forEachIndexed { index, data ->
                    if (if (getLastIndex() != null) {
                            data.index == getLastIndex()
                        } else {
                            data.chapterId == getVideoInfo()?.chapterId
                        }) {
                        LogUtil.logDebug(
                            "recommend_draw_ad_tag",
                            "广告加载成功，mPosition ${getPosition()} index $index"
                        )
                        setRankIndex(index)
                    }
                }
                setDataRefreshed(true)
                LogUtil.logDebug("videoListLiveData","数据赋值33333")
                // A new RecommendVideoInfo is posted so observers receive the current list after
                // the ad has loaded.
                getVideoListLiveData().value =
                    RecommendVideoInfo(true, "", getForceData(), false, getVideoList())
            }
            setOnLoadFail {
                // A failed load is also marked as shown.
                setDrawAdShown(true)
                LogUtil.logDebug(
                    "retry_recommend_draw_ad_tag", "广告加载失败，开始轮询广告请求 code=$it"
                )
                if (it == ErrorCode.SLOT_IS_CLOSED_ERROR.code.toString()) {
                    // 广告位关闭时，距上次加载超过重试间隔则刷新视频列表
                    val curTime = System.currentTimeMillis()
                    // When the slot is closed and more than the retry interval has passed since
                    // the last load, the video list is refreshed and no retry is made. The
                    // interval is in seconds, so 30 becomes 30000 ms. Otherwise this falls through
                    // to the retry below.
                    if (curTime - AdDataStore.lastLoadTime > AdDataStore.retryIntervalSec * 1000) {
                        refreshVideoList()
                        return@setOnLoadFail
                    }
                }
                retryRequestDrawAd(
                    adContainer, viewModelScope, activity, this@RecommendVM, true
                )
            }
            requestDrawAd(
                adContainer, viewModelScope, activity, this@RecommendVM
            )
        }
    }



    fun isDrawAdShown(): Boolean {
        return drawAdShown
    }

    fun hasIndexAndData(index: Int?, list: List<VideoInfoVo>?): Boolean {
        return index != null && !list.isNullOrEmpty()
    }

    fun likeOrFavoriteCommunityVideo(
        isLike: Boolean,
        videoInfo: VideoInfoVo,
        onSuccess: ((VideoInfoVo) -> Unit)?
    ) {
        val discussInfo = videoInfo.discussInfoVo
        val discussId = discussInfo?.discussId
        // Only content type "7" with a discuss id can be liked or collected. Anything else is
        // logged and dropped.
        if (videoInfo.contentType != "7" || discussInfo == null || discussId == null) {
            LogUtil.logError("RecommendVM", "community interaction ignored: invalid video data")
            return
        }
        // The flag is set in the callback's onStart and cleared in its onEnd, so it only blocks
        // taps made after the service has reported the start.
        if (communityRequesting) {
            LogUtil.logDebug("RecommendVM", "community interaction ignored: request is in progress")
            return
        }
        // 根据当前点赞/收藏状态确定请求的操作类型
        val operationType = if (isLike) {
            // Like maps to 4 when already liked and to 3 when not. Favourite maps to 2 when
            // already collected and to 1 when not, so each request reverses the current state.
            if (discussInfo.likeStatus == 1) 4 else 3
        } else {
            if (discussInfo.colStatus == 1) 2 else 1
        }
        val communityMS = CommunityMS.get()
        if (communityMS == null) {
            LogUtil.logError("RecommendVM", "community interaction failed: CommunityMS is unavailable")
            return
        }
        communityMS.collectOrLike(
            CollectOrLikeRequestBean(discussId, operationType),
            object : CommunityMS.CollectOrLikeCallback {
                override fun onEnd() {
                    communityRequesting = false
                }

                override fun onFail(e: RequestException) {
                    LogUtil.logError("RecommendVM", "community interaction request failed: ${e.message}")
                }

                override fun onStart() {
                    communityRequesting = true
                }

                override fun onSuccess(bean: CollectOrLikeBean?) {
                    // A null bean, or any status other than 1, leaves the local like and favourite
                    // state unchanged.
                    if (bean?.status != 1) {
                        LogUtil.logError(
                            "RecommendVM",
                            "community interaction failed: status=${bean?.status}, message=${bean?.msg}"
                        )
                        return
                    }
                    val updatedVideo = findVideoByDiscuss(discussId) { video ->
                        video.discussInfoVo?.let { discuss ->
                            if (isLike) {
                                // The local state is flipped only after the server accepts the
                                // request, and it is flipped from whatever value the found video
                                // holds at that moment.
                                discuss.likeStatus = if (discuss.likeStatus == 1) 0 else 1
                            } else {
                                discuss.colStatus = if (discuss.colStatus == 1) 0 else 1
                            }
                        }
                    }
                    // If no video with this discussId is found, neither the caller's callback nor
                    // the description update runs.
                    if (updatedVideo != null) {
                        onSuccess?.invoke(updatedVideo)
                        updateVideoDesc(updatedVideo, if (isLike) "like" else "favorite")
                    }
                }
            }
        )
    }

    fun onCommunityDramaClick(discussInfo: DiscussInfoVo?) {
        val bookInfo = discussInfo?.bookList?.firstOrNull()
        // A valid first related book with a non-blank bookId is required before opening the detail
        // page.
        if (discussInfo == null || bookInfo?.bookId.isNullOrBlank()) {
            LogUtil.logWarn(
                "rcmd_short_video",
                "onCommunityDramaClick: 缺少有效关联剧集 discussId=${discussInfo?.discussId}"
            )
            return
        }
        LogUtil.logInfo(
            "rcmd_short_video", "onCommunityDramaClick discussId=${discussInfo.discussId}"
        )
        DetailMR.get().videoList().apply {
            type = 0
            bookId = bookInfo?.bookId
            chapterId = bookInfo?.chapterId
            chapterIndex = bookInfo?.chapterIndex
            // A content_pos that is not numeric gives a null position.
            contentPos = bookInfo?.content_pos?.toIntOrNull()
            origin = "sqym"
            originName = "社区页面"
            channelId = "tzxq"
            channelName = "帖子详情页"
            firstPlaySource = "sqym_tzxq"
            cOmap = bookInfo?.omap
            postType = 1
            columnPos = -1
            discussId = discussInfo.discussId?.toString()
            discussTitle = discussInfo.title
            busType = discussInfo.businessType?.toString()
            discussType = discussInfo.discussType?.toString()
            thirdTierPlaySource = "首页-推荐-社区短视频"
        }.start()
    }

    fun startContinueWatch(homeTag: String) {
        DetailMR.get().videoList().apply {
            bookId = continueWatchVo?.continueWatch?.bookId
            chapterIndex = continueWatchVo?.continueWatch?.chapterIndex
            chapterId = continueWatchVo?.continueWatch?.chapterId
            columnName = "继续观看-首页${homeTag}".orEmpty()
            origin = "sy"
            firstTierPlaySource = "首页"
            secondTierPlaySource = "首页-" + "$homeTag".orEmpty()
            thirdTierPlaySource = "首页-继续观看浮层"
            floatingLayerState = "收起"
            autoPlay = true
            playletSrcType = 7
            originName = "首页"
            // Only the exact tag "推荐 ", trailing space included, gives continue_wch_tj. Every
            // other tag gives continue_wch_jd.
            columnId = if (homeTag == "推荐 ") "continue_wch_tj" else "continue_wch_jd"
            backToRecommend = false
            omap = continueWatchVo?.continueWatch?.omap
            channelId = "continue_play"
            channelName = "继续观看浮层"
            channelPos = 0
            contentPos = 0
        }.start()
    }


    fun setPlaybackProgress(progress: Float) {
        playProgress = progress
    }

}
