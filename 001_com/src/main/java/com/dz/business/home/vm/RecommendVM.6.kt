package com.dz.business.home.vm

import com.dz.business.base.SpeedUtil
import com.dz.business.base.community.data.CommunityListItemBean
import com.dz.business.base.data.ab.config.HomeListCacheTestConfig
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.track.PageTracker
import com.dz.business.base.utils.HmAbUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.home.repository.HomeRecommendRepository
import com.dz.business.home.repository.RecommendRepository
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.video.VideoVM
import com.dz.business.welfare.WelfareMS
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.monitor.PageMonitorManager
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.AdChapterSetCalculator
import com.dz.platform.ad.data.DrawAdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RecommendVM : VideoVM<RouteIntent>(), EventCallbackBinder<VmEvent> {

    // ── 上报内部字段 ──
    /** 当前播放进度 */
    private var playProgress = 0f
    /** 目标时长 */
    private var targetDuration = 0L
    /** 服务端记录的播放时长 */
    private var remotePlayingDuration = 0L
    /** 上一阶段的时长 */
    private var lastStageDuration = 0L
    /** 上次上报进度异常的时间，用于节流 */
    private var lastRefreshTime = 0L
    /** 同步给服务端的播放时长 */
    private var syncedDuration = 0f
    private var isSyncingReward = false
    private var isReporting = false
    private var currentStage = 0
    private var syncedStage = 0

    private var continueWatchVo: ContinueWatchVo? = null
    private var wxShareConfig: WxShareConfigVo? = null
    private var progressStart = 0f
    private var progressEnd = 0f
    private var currentVideo: VideoInfoVo? = null
    private var isPageVisible = false
    private var isRefreshing = false
    private var intervalEnabled = false
    private var isFirstQueryResult = false
    private var columnName: String = ""
    private var cachedVideos: List<VideoInfoVo> = ArrayList()
    private var lastReportReason: String? = null

    /** 奖励状态刷新通知 */
    val rewardStatusLiveData = CommLiveData<Int>()

    private val rewardSyncCallback = RewardSyncCallback()

    /**
     * 进度异常时上报错误并重新同步奖励状态，10 秒内只处理一次
     */
    fun reportProgressException() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastRefreshTime < 10000L) {
            return
        }
        lastRefreshTime = currentTimeMillis
        val s = "progress:$playProgress local:${getLocalProgress()} sync:$syncedDuration remote:$remotePlayingDuration lastStage:$lastStageDuration" +
                " target:$targetDuration"
        LogUtil.logError("welfare_report", s)
        DzTrackEvents.get().error().errorType("").status(isReporting).message(s).track()
        syncRewardStatus("progress exception")
    }

    fun syncRewardStatus(reason: String) {
        syncedStage = currentStage
        LogUtil.logDebug("welfare_report", "${getLocalProgress()} reason:$reason mVideoInfo=$currentVideo")
        val videoInfo = currentVideo
        if (videoInfo != null) {
            val bookId = videoInfo.bookId
            if (bookId.isNullOrBlank()) {
                LogUtil.logDebug("welfare_report", "syncRewardStatus: 社区短视频跳过服务端上报，重触发状态刷新 reason=$reason")
                rewardStatusLiveData.value = rewardStatusLiveData.value
            } else {
                isSyncingReward = true
                LogUtil.logDebug("", "")
                WelfareMS.instance?.reportWatchDuration(
                    syncedDuration.toInt(),
                    videoInfo.bookId,
                    videoInfo.chapterId,
                    rewardSyncCallback,
                    emptyMap(),
                    1
                )
            }
        }
    }

    /**
     * 间隔插广开启时，检查间隔是否需要更新，需要则刷新列表
     */
    fun checkIntervalUpdate() {
        if (intervalEnabled) {
            val inter = getAdInterval()
            if (!AdChapterSetCalculator.needUpdate(inter)) return
            LogUtil.logDebug("interval_chapter_home", "间隔需要更新")
            refreshDataList()
        } else {
            LogUtil.logDebug("interval_chapter_home", "")
        }
    }

    fun getVideoList(): List<VideoInfoVo> {
        return cachedVideos
    }

    fun preloadRecommendData() {
        LogUtil.logDebug("RecommendCache", "")
        CoroutineScope(Dispatchers.IO).launch {
            val historyIds = PersonalModuleService.instance?.loadHistoryBookIds()
            // 获取 1118 继续观看参数
            if (getTagList() != null) {
                LogUtil.logDebug("HomePreLoad", " 获取1118 继续观看参数 ")
                requestContinueWatchInfo(historyIds, getTagList())
            }
        }
        TaskManager.runDelayed(1000L) { (getVmEvent() as VmEvent?)?.onRequestEnd() }
    }

    fun toCommunityListItem(vo: DiscussInfoVo): CommunityListItemBean {
        return CommunityListItemBean(
            discussId = vo.discussId ?: 0L,
            userId = vo.userId,
            title = vo.title,
            des = vo.des,
            nickname = vo.nickname,
            avatar = vo.avatar,
            sendTime = vo.sendTime,
            topicList = vo.topicList?.toMutableList(),
            discussTypeName = vo.discussTypeName ?: "",
            typeUnReadNumber = vo.typeUnReadNumber,
        )
    }

    fun showSkyAdIfReady() {
        val max = DrawAdConfig.drawAdMaxShowNum
        val num = DrawAdConfig.drawAdShowNum
        if (max <= num && getDrawAdSkyAd() != null) {
            getDrawAdSkyAd()?.show()
        }
    }

    fun getVideoInfo(): VideoInfoVo? {
        return currentVideo
    }

    fun onRecommendRequestFail(
        e: RequestException,
        refreshType: Int,
        isPreload: Boolean?
    ) {
        LogUtil.logDebug("RecommendCache", "1113接口请求onFail,message=${e.message}")
        isFirstQueryResult = true
        if (isPreload == true) {
            val cachedModel = HomeRecommendRepository.getCachedResponse()
            if (cachedModel != null) {
                if (SpeedUtil.isUploadEnabled() == false) {
                    handleRecommendResponse(cachedModel, refreshType)
                    SpeedUtil.setUploadEnabled(true)
                }
            } else {
                (getVmEvent() as VmEvent?)?.onRequestError(e, hasRecommendData())
            }
        } else {
            LogUtil.logDebug("HomePreLoad", "getDataList onError,message=${e.message}")
            (getVmEvent() as VmEvent?)?.onRequestError(e, hasRecommendData())
        }
        trackPageExposure(refreshType, 3)
    }

    fun trackContinueWatchClick() {
        DzTrackEvents.get().buttonClick().buttonContent(
            continueWatchVo?.continueWatch?.chapterIndex.toString()
        ).positionName("首页推荐继续观看")
            .bookId(continueWatchVo?.continueWatch?.bookId)
            .chaptersName("第${continueWatchVo?.continueWatch?.chapterIndex}集")
            .bookName(continueWatchVo?.continueWatch?.bookName)
            .chaptersId(continueWatchVo?.continueWatch?.chapterId)
            .chaptersNum(continueWatchVo?.continueWatch?.chapterIndex)
            .videoChargeType(continueWatchVo?.continueWatch?.videoPayType)
            .isNewContent(continueWatchVo?.continueWatch?.newContent)
            .origin("")
            .columnName(if (columnName == "") "" else columnName)
            .firstTierPlaySource("")
            .secondTierPlaySource(columnName)
            .thirdTierPlaySource("首页-继续观看浮层")
            .floatingLayerState("")
            .track()
    }

    /**
     * 非间隔模式下，当前位置属于漏插广告的位置时进行处理
     */
    fun checkDrawAdMiss(position: Int) {
        LogUtil.logDebug("interval_chapter_home", "checkDrawAdMiss position=$position")
        if (isFreeAdState()) return
        val missed = if (!intervalEnabled) {
            AdChapterSetCalculator.getMissedPositions()
        } else {
            null
        }
        if (missed != null && position in missed) {
            trackDrawAdOperation("")
        }
    }

    fun getWxShareConfig(): WxShareConfigVo? {
        return wxShareConfig
    }

    fun onRequest1113Start(refreshType: Int, isPreload: Boolean?) {
        LogUtil.logDebug("RecommendCache", "")
        PageMonitorManager.getMonitor("").recordStage("network_start")
        (getVmEvent() as VmEvent?)?.onRequestStart(hasRecommendData())
        if (isPreload == true) {
            val map = HmAbUtil.getAbConfigMap("homeListCache")
            var cacheConfig: HomeListCacheTestConfig? = null
            if (map != null) {
                try {
                    if (map.containsKey("detailConf") && map["detailConf"] is Map<*, *>) {
                        val detailConf = map["detailConf"] as Map<*, *>
                        cacheConfig = JsonUtil.fromJson(JsonUtil.toJson(detailConf), HomeListCacheTestConfig::class.java)
                    }
                } catch (e: Exception) {
                    LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==${e.message}")
                    e.printStackTrace()
                }
            }
            LogUtil.logDebug("RecommendCache", "获取到的AB配置=$cacheConfig")
            if (cacheConfig != null && cacheConfig.switch) {
                LogUtil.logDebug("RecommendCache", "首次请求启动倒计时，超时时间=${cacheConfig.reqTimeOut}")
                // 超时后接口仍未返回，则使用缓存数据
                TaskManager.runDelayed(cacheConfig.reqTimeOut * 1000L) {
                    LogUtil.logDebug("RecommendCache", "倒计时结束，接口请求是否结束: $isFirstQueryResult")
                    if (!isFirstQueryResult && !RecommendRepository.hasResponse()) {
                        val cachedModel = HomeRecommendRepository.getCachedResponse()
                        if (cachedModel != null) {
                            LogUtil.logDebug("RecommendCache", "")
                            handleCachedResponse(cachedModel, refreshType)
                            setDataSource("")
                            setForceData(null)
                            SpeedUtil.setUploadEnabled(true)
                        }
                    }
                }
            }
        }
    }

    fun trackContinueWatchAppClick() {
        try {
            val params = JSONObject()
            params.put("PositionName", "首页推荐继续观看")
            params.put("\$element_content", "")
            params.put("BookID", continueWatchVo?.continueWatch?.bookId)
            params.put("BookName", continueWatchVo?.continueWatch?.bookName)
            params.put("ChaptersID", continueWatchVo?.continueWatch?.chapterId)
            params.put("ChaptersName", "第${continueWatchVo?.continueWatch?.chapterIndex}集")
            params.put("ChaptersNum", continueWatchVo?.continueWatch?.chapterIndex)


            params.put("VideoChargeType", continueWatchVo?.continueWatch?.videoPayType)
            params.put("IsNewContent", continueWatchVo?.continueWatch?.newContent)

            params.put("Origin", "")
            params.put("ColumnName", if (columnName == "") "" else columnName)
            params.put("firstTierPlaySource", "")
            params.put("secondTierPlaySource", columnName)
            params.put("thirdTierPlaySource", "首页-继续观看浮层")
            params.put("FloatingLayerState", "")


            PageTracker.trackEvent("\$AppClick", params)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun stopPlayingStatistics() {
        PlayingStatisticsMgr.stopStatistics()
        syncedDuration = 0f
    }
}
