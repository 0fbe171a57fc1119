package com.dz.business.home.vm

import com.dz.business.base.SpeedUtil
import com.dz.business.base.ad.AdManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.ForceData
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.PreLoadFunSwitchVo
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.home.repository.RecommendRepository
import com.dz.business.home.utils.DrawAdManager
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.video.VideoVM
import com.dz.business.welfare.WelfareMS
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.AdChapterSetCalculator
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.business.base.video.VideoService

class RecommendVM : VideoVM<RouteIntent>(), EventCallbackBinder<VmEvent> {

    private var dataRefreshed = false
    var isFirstPage = false
    var cursor = 0 //游标
    private var firstQueryFlag = false
    private var drawAdPaused = false
    var endCountdownTime: Int = 0
    var drawAdIndex: Int = 0

    var forceData: ForceData? = null     //强刷数据

    var currentPosition = 0//当前第几个
    var continueWatchVo: ContinueWatchVo? = null

    private var adjustedIndex: Int? = null

    var currentVideo2: VideoInfoVo? = null

    private var syncingPlayingDuration = 0f                //正在上报的播放时长

    //推荐
    val recommendLiveData = CommLiveData<RecommendVideoInfo>()

    //推荐剧集id
    val chapterIdsLiveData = CommLiveData<List<String>>()

    //推荐视频
    val videoInfoLiveData = CommLiveData<VideoInfoVo>()

    //预加载开关
    val preLoadSwitchLiveData = CommLiveData<PreLoadFunSwitchVo>()

    //栏目来源
    var columnName = "推荐"

    var rawVideoList = mutableListOf<VideoInfoVo>()
    var mixedVideoList = mutableListOf<VideoInfoVo>()
    var pendingVideoList = mutableListOf<VideoInfoVo>()
    var displayVideoList = mutableListOf<VideoInfoVo>()
    var backupVideoList = mutableListOf<VideoInfoVo>()
    var preloadVideoList = mutableListOf<VideoInfoVo>()
    var extraVideoList = mutableListOf<VideoInfoVo>()

    private var defaultCacheIndex = 2

    private var firstLoadDone: Boolean = false

    fun trackWatchFullSeriesClick(text: String) {
        currentVideo2?.let {
            DzTrackEvents.home().buttonClick()
                .videoLinkType(it.videoLinkType)
                .highlightId(it.highlightId)
                .highlightSort(it.highlightSort.toString())
                .bookId(it.bookId)
                .bookName(it.bookName)
                .chapterId(if (it.videoLinkType == 2) "-1" else it.chapterId ?: "")
                .chapterName(if (it.videoLinkType == 2) "-1" else it.chapterName ?: "")
                .chapterIndex(if (it.videoLinkType == 2) -1 else it.chapterIndex)
                .payType("免费")
                .isNewVideo(it.isNewVideo)
                .pageName("首页")
                .columnName(if (AppSettings.isRecommendTab()) "推荐" else "精选")
                .buttonContent(text)
                .buttonName("看全集")
                .isLinkVideo(if (it.videoLinkType == 3) "是" else "否")
                .shortVideoId(it.shortVideoID)
                .track()
        }
    }

    /**
     * 开始倒计时
     */
    fun startEndCountdown(skipCountdown: Int): Boolean {
        return startCountdown(endCountdownTime, skipCountdown) {
            lastRankIndexUpdateHandler(it)
        }
    }

    /**
     * 下一阶段奖励
     */
    fun getNextStageAward(): StageReadAward? {
        var temp: StageReadAward? = null
        getStageReadAwards()?.let { list ->
            val index = list.indexOfFirst { it.status == 1 }
            // Returns the stage after the first one with status 1. For statuses [2, 1, 0] that is
            // index 2. It returns null when no stage has status 1 or when that stage is the last
            // one.
            if (index != -1 && list.size > index + 1) {
                temp = list[index + 1]
            }
        }
        return temp
    }

    /**
     * Rebuilds the ad-mixed lists from rawVideoList, then moves currentPosition onto the same
     * video in the rebuilt list and posts the result. The lists are rebuilt only when the draw-ad
     * mode is not 1 and the ad count is exactly 0. A null ad count, from a null AdManager
     * instance, falls through to recycleDrawAd.
     */
    fun refreshDataList() {
        LogUtil.logDebug("interval_chapter_home", "refreshDataList")
        if (AppSettings.getDrawAdMode() != 1) {
            val adCount = AdManager.getInstance()?.getAdCount()
            if (adCount == 0) {
                // Ad slots are computed for the whole raw list, measured from the current video's
                // adjusted index, so the set is recalculated on every refresh.
                val adInsertIndexSet = AdChapterSetCalculator.getAdInsertIndexSet(
                    rawVideoList.size,
                    computeAdjustedIndex(currentPosition),
                    getMaxDisplayCount()
                )
                LogUtil.logDebug("interval_chapter_home", "refreshDataList adInsertIndexSet=${adInsertIndexSet}")
                // Both derived lists are emptied before rebuilding so that ad slots from the
                // previous pass are not kept alongside the new ones.
                displayVideoList.clear()
                //rebuild videoList
                mixedVideoList.clear()
                rawVideoList.forEachIndexed { index, videoInfoVo ->
                    addVideoWithAdSlot(index, videoInfoVo, adInsertIndexSet)
                }
            } else {
                recycleDrawAd()
            }
        } else {
            recycleDrawAd()
        }

        //set currentPosition
        getVideoDataList().forEachIndexed() { index, it ->
            if (adjustedIndex != null) {
                if (it.index == adjustedIndex) {
                    LogUtil.logDebug("interval_chapter_home", "refreshDataList currentPosition更新 old=${currentPosition} new=${index}")
                    currentPosition = index
                }
            } else if (it.chapterId == currentVideo2?.chapterId) {
                LogUtil.logDebug("interval_chapter_home", "refreshDataList currentPosition更新 old=${currentPosition} new=${index}")
                currentPosition = index
            }
        }

        LogUtil.logDebug("recommend_draw_ad_tag", "当前视频name==${getCurrentVideo()?.bookName}   currentPosition==${currentPosition}")

        // Set before posting, so observers of recommendLiveData already see the refreshed state.
        dataRefreshed = true

        LogUtil.logDebug("videoListLiveData", "数据赋值2222")
        recommendLiveData.value =
            RecommendVideoInfo(true, "", forceData, false, getVideoDataList())
    }

    private fun trackContinueWatchPopupShow() {
        DzTrackEvents.home()
            .popupExposure()
            .popupName("首页继续观看小卡")
            .chapterIndexText(continueWatchVo?.continueWatch?.chapterIndex.toString())
            .bookId(continueWatchVo?.continueWatch?.bookId)
            .chapterName("第${continueWatchVo?.continueWatch?.chapterIndex}集")
            .bookName(continueWatchVo?.continueWatch?.bookName)
            .chapterId(continueWatchVo?.continueWatch?.chapterId)
            .chapterIndex(continueWatchVo?.continueWatch?.chapterIndex)
            .videoPayType(continueWatchVo?.continueWatch?.videoPayType)
            .isNewContent(continueWatchVo?.continueWatch?.newContent)
            .pageName("首页")
            .columnName(if (columnName == "剧单") "首页-剧单" else columnName)
            .originName("首页")
            .positionName("首页-$columnName")
            .popupPosition("首页-继续观看浮层")
            .popupAction("收起")
            .track()
    }

    fun isFirstLoad(): Boolean = firstLoadDone

    fun startToastCountdown(skipCountdown: Int): Boolean {
        return startCountdown(drawAdIndex, skipCountdown) {
            chapterIndexUpdateHandler(it)
        }
    }

    fun getRecommendIndex(): Int {
        return cursor
    }

    fun renderCachedVideo(skipCountdown: Int) {
        // A cached video is shown only when the repository allows it and has one. Either failure
        // leaves every list untouched.
        if (!RecommendRepository.canUseCache()) {
            LogUtil.logDebug("RecommendCache", "不满足使用缓存条件，放弃渲染缓存视频")
            return
        }
        val children = RecommendRepository.getCachedVideo()
        if (children == null) {
            LogUtil.logDebug("RecommendCache", "没有缓存数据，放弃渲染缓存视频")
            return
        }
        // Clears every list except backup, preload and extra, so the single cached video becomes
        // the whole feed.
        displayVideoList.clear()
        //rebuild videoList
        mixedVideoList.clear()
        rawVideoList.clear()
        pendingVideoList.clear()
        LogUtil.logDebug("RecommendCache", "渲染缓存的视频=" + children.bookName)
        // Index 0 makes the cached video the first position.
        children.index = 0
        trackPageExposure(skipCountdown, 1)
        rawVideoList.add(children)
        mixedVideoList.add(children)
        displayVideoList.add(children)
        RecommendRepository.saveVideoList(rawVideoList)
        LogUtil.logDebug("RecommendCache", "最终视频列表长度11,getVideoDataList()=:" + getVideoDataList().size)
        recommendLiveData.value =
            RecommendVideoInfo(
                true,
                "",
                forceData,
                false,
                rawVideoList,
                skipCountdown = skipCountdown,
                targetBookId = null,
                targetChapterId = null
            )
        // The cache is cleared after the post, so the same cached video is rendered at most once.
        RecommendRepository.clearCache()
        SpeedUtil.setErrorCode(0)
    }

    private fun trackPageExposure(skipCountdown: Int, vodType: Int) {
        DzTrackEvents.home().refreshPage()
            .refreshType(skipCountdown)
            .vodType(vodType)
            .pageName("推荐页")
            .positionName("首页")
            .columnName(if (AppSettings.isRecommendTab()) "推荐" else "精选")
            .track()
    }

    fun loadCachedVideoIfNeeded() {
        // Once the real response has arrived, the cached video must not replace it.
        if (firstQueryFlag) {
            LogUtil.logDebug("RecommendCache", "1113接口已经返回数据了，不使用缓存视频")
            return
        }
        // defaultCacheIndex (2) is passed as skipCountdown, which also becomes the refreshType of
        // the exposure event.
        renderCachedVideo(defaultCacheIndex)
    }

    fun getIsUpdating(): Boolean {
        return drawAdPaused
    }

    /**
     * 强制上报本小剧得播放时长
     */
    fun reportPlayingDuration(
        playEnd: Boolean,
        isShortTheaterVideo: Boolean,
        screenType: String?
    ) {
        // A non-zero syncingPlayingDuration marks a report already in flight. This call is dropped
        // and isFirstPage is set to true. isFirstPage goes back to false only when a report
        // actually starts.
        if (syncingPlayingDuration > 0) {
            //有正在上报的任务，取消本次上报，稍后再试
            isFirstPage = true
            LogUtil.logInfo("welfare_report", "有正在上报的任务，取消本次上报，稍后再试! syncingPlayingDuration:${syncingPlayingDuration}")
            return
        }
        isFirstPage = false
        syncingPlayingDuration = PlayingStatisticsMgr.getPlayingDuration()

        // toLong truncates toward zero, so a value of 12.9 is reported as 12. The per-entry totals
        // are sent alongside the single duration.
        val totalList = PlayingStatisticsMgr.getPlayingDurationMap().mapValues { entry ->
            entry.value.toFloat().toLong()
        }
        currentVideo2?.let {
            reportCallback.setPlayEnd(playEnd)
            reportCallback.setScreenType(screenType)
            WelfareMS.instance()?.syncPlayingDuration(
                syncingPlayingDuration.toInt(),
                it.bookId,
                it.chapterId,
                reportCallback,
                totalList,
                1
            )
        } ?: run {
            // With no current video nothing is sent. The in-flight marker and the statistics are
            // reset so that the next call is not blocked.
            LogUtil.logError("welfare_report", "播放任务上报失败！获取剧集信息为空")
            syncingPlayingDuration = 0f
            PlayingStatisticsMgr.reset()
        }
    }

    /**
     * 更新点赞评论信息
     */
    fun updateDiscussStatus(discussBean: DiscussInfoVo?) {
        // Without a discussId nothing is updated. Only commentNum is copied from the incoming
        // bean.
        val targetDiscussId = discussBean?.discussId ?: run {
            LogUtil.logError("RecommendVM", "community comment update ignored: discussId is missing")
            return //discussId 为空直接不更新
        }
        updateDiscussState(targetDiscussId) { discussInfo ->
            discussInfo.commentNum = discussBean.commentNum
        }
    }

    /**
     * 删除剧集
     */
    fun deleteBooks(bookIds: List<String>, tierPlaySourceVo: TierPlaySourceVo?) {
        // On success the deleted book ids are posted to chapterIdsLiveData, which is the same
        // object returned by getBookIdsLiveData. A failed request posts nothing.
        BBaseNetWork.getInstance().getRecommendApi().deleteBooks(bookIds, "1", tierPlaySourceVo)
            .onSuccess { chapterIdsLiveData.value = bookIds }
            .onError { }.doRequest()
    }

    fun getBookIdsLiveData(): CommLiveData<List<String>> {
        return chapterIdsLiveData
    }

    private fun updateDiscussState(
        targetDiscussId: Long,
        mutator: (DiscussInfoVo) -> Unit
    ): VideoInfoVo? {
        // 合并所有列表并去重，同一视频只更新一次
        val candidates = linkedSetOf<VideoInfoVo>()
        candidates.addAll(rawVideoList)
        candidates.addAll(mixedVideoList)
        candidates.addAll(displayVideoList)
        candidates.addAll(backupVideoList)
        candidates.addAll(extraVideoList)
        candidates.addAll(preloadVideoList)
        // If no list holds the discussId, nothing is mutated or posted and null is returned.
        val sourceVideo = candidates.firstOrNull {
            it.discussInfoVo?.discussId == targetDiscussId
        } ?: run {
            LogUtil.logInfo(
                "RecommendVM",
                "community state update skipped: discussId=$targetDiscussId is not in recommendation list"
            )
            return null
        }
        // Every matching entry is mutated, not only the first, so copies held in different lists
        // stay consistent.
        val videosToUpdate = candidates.filter {
            it.discussInfoVo?.discussId == targetDiscussId
        }

        videosToUpdate.forEach { video ->
            video.discussInfoVo?.let { discussInfo ->
                mutator(discussInfo)
                applyDiscussStatus(video, discussInfo)
            }
        }

        // Only the first match is posted to observers.
        videoInfoLiveData.value = sourceVideo
        return sourceVideo
    }

    fun trackDrawAdOperation(msg: String) {
        // No ad-traffic event is sent in the ad-free state.
        if (isFreeAdState()) {
            LogUtil.logDebug("recommend_draw_ad_tag", "drawAdOperationTrack isDrawAdFree")
            return
        }
        val adId = DrawAdManager.getAdId()
        LogUtil.logDebug("recommend_draw_ad_tag", "首页沉浸式-广告流量请求 pos=101 adId=$adId $msg")
        sendAdTrafficEvent(adId, DrawAdConfig.getAdPosition())
    }

    /**
     * 预加载开关
     */
    fun getPreLoadFunSwitchLiveData(): CommLiveData<PreLoadFunSwitchVo> {
        return preLoadSwitchLiveData
    }

    /**
     * 请求短剧评论 其他视频
     */
    fun requestComments(info: VideoInfoVo?, chapterIds: List<String>?) {
        LogUtil.logDebug("comment", "请求评论数  info= $info" + "  chapterIds = $chapterIds")
        VideoService.instance()?.requestCommentNum(
            info?.bookId,
            info?.chapterId,
            CommentNumCallback(info, chapterIds, this),
            chapterIds
        )
    }

    // 点赞
    fun updateLikes(isLiked: Boolean, likesKey: String) {
        // Likes are saved on a background task, and only while like sync is enabled.
        if (!AppSettings.isLikesSyncDisabled()) {
            TaskManager.runTask {
                RecommendRepository.saveLikes(isLiked, likesKey)
            }
        }
    }


}
