package com.dz.business.home.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.ForceData
import com.dz.business.base.data.bean.ActionVo
import com.dz.business.base.data.bean.AppCacheRefreshVo
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.InteractionPopVo
import com.dz.business.base.data.bean.PreLoadFunSwitchVo
import com.dz.business.base.data.bean.RecId
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.video.data.CommentNumBean
import com.dz.business.base.video.data.CommentNumCheckDatabaseBean
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.track.base.putCustomWithEvent
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.ReadingTE
import com.dz.business.video.VideoVM
import com.dz.business.video.danmu.VideoDanMuManager
import com.dz.business.video.track.VideoTrackParams
import com.dz.business.welfare.data.WelfareKv
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntent
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.Type

/**
 * 首页推荐页
 */
class RecommendVM : VideoVM<RouteIntent>(), EventCallbackBinder<VmEvent> {


    /**
     * -1 marks that no data has been stamped yet.
     */
    private var dataTimestamp = -1L
    //触发加载场景
    private var sourceTag = "播放过程中"

    private var dataRefreshed: Boolean = false
    val rawRecommendLiveData = CommLiveData<RecommendVideoInfo>()
    private var homeTag: String = ""
    private var pageSource: String? = null

    val recommendLiveData = CommLiveData<RecommendVideoInfo>()

    private val commentCountLiveData = CommLiveData<List<CommentNumCheckDatabaseBean>>()

    private val commentCheckLiveData = CommLiveData<List<CommentNumCheckDatabaseBean>>()

    private val chapterIdsLiveData = CommLiveData<List<String>>()

    private val commentNumLiveData = CommLiveData<CommentNumBean>()

    private var pageFlag: String? = null
    private val videoInfoLiveData = CommLiveData<VideoInfoVo>()

    val recommendInfoLiveData = CommLiveData<RecommendVideoInfo>()

    //通用埋点参数
    val trackParams = VideoTrackParams().apply {
        setPageName("首页")
    }
    val preLoadSwitchLiveData = CommLiveData<PreLoadFunSwitchVo>()

    val continueWatchLiveData = CommLiveData<ContinueWatchVo>()
    private var continueWatchVo: ContinueWatchVo? = null


    val loadingLiveData2 = CommLiveData<Boolean>()
    val cacheRefreshLiveData = CommLiveData<AppCacheRefreshVo>()
    /**
     * The callback is created only on first access and keeps a reference to this view model.
     */
    private val reportCallback: Lazy<ReportCallback> = lazy { ReportCallback(this) }
    var actorJump: Int? = null
    var actorStyle: Int? = null
    var columnName = "推荐"
    /**
     * getPageCount returns this value, so the page size is 30.
     */
    private val defaultCircle = 30
    private val circleList = listOf(10, 20, 30)
    var videoList: List<VideoInfoVo> = ArrayList()
    var dialogComponent: PDialogComponent<*>? = null
    var cursor = -1
    private var currentPosition = 0
    var recentVideos: List<VideoInfoVo> = ArrayList()

    private var isRefreshing = false
    private var lastRefreshTime = 0L
    private var useCache = true
    var featuredVideos: List<VideoInfoVo> = ArrayList()
    var cachedList: List<VideoInfoVo> = ArrayList()
    private var adjustedIndex: Int? = null
    val loadingLiveData = CommLiveData<Boolean>()
    private val interactionPopLiveData = CommLiveData<InteractionPopVo>()
    val rewardStatusLiveData = CommLiveData<Int>()
    var lastAward: StageReadAward? = null
    var nextStageAward = 0
    var channelPosition = 0
    private var nextStage: StageReadAward? = null
    private var currentStage2: StageReadAward? = null
    var recommendPoint = false
    var firstQueryFlag = false
    var remainDuration = 0
    var progressOffset = 0f
    var bookIds: List<String>? = null
    var endIndex = -1
    var pendingRefresh = false
    private var awardVideos: List<VideoInfoVo> = ArrayList()
    var recPlayList: List<VideoInfoVo> = ArrayList()
    private var cacheRate = 0f
    private var wxShareConfig: WxShareConfigVo? = null
    private var localPlayProgress = 0f
    private var playProgress = 0f
    var drawSlotId: Int? = 0
    var actionNameValue: String? = null
    var actionVo: ActionVo? = null
    var forceData: ForceData? = null
    var lastRankIndex: Int? = null

    var rankVideos: MutableList<VideoInfoVo> = ArrayList()

    private var lastChapterIndex: Int? = null

    private var defaultCacheIndex = 2
    private var adVideos: List<VideoInfoVo> = ArrayList()
    private var drawAdShown = false
    private var drawAdPaused = false
    private var drawAdIndex = -1
    private var remotePlayingDuration: Long = 0
    var currentStageDuration: Long = 0L
    var readDuration: Float = 0f
    private var syncingPlayingDuration: Float = 0f
    var isFirstQueryResult = false
    private var isFirstPage = false
    var awardShown: Boolean = false
    private var countdownSeconds = -1
    private var endCountdownTime = -1
    var intervalEnabled: Boolean = false
    private var cachedVideos: List<VideoInfoVo> = ArrayList()
    var bufferStartTime = 0L
    private var isLoading = false
    private var currentVideo: VideoInfoVo? = null
    var selectedVideo: VideoInfoVo? = null

    /**
     * 阶段奖励全部满足条件后，距下一阶段剩余59秒时返回true，只返回一次
     */
    fun checkAwardReady(): Boolean {
        // Returns true at most once per view model, because awardShown is set the first time it
        // fires. A null award list counts as not completed. An empty list counts as completed,
        // since all() holds on no elements.
        val stageReadAwards = getStageReadAwards()
        val allCompleted = stageReadAwards?.all { it.status == 1 } ?: false
        if (allCompleted && !awardShown) {
            val awardStage = nextStage
            val dur = (awardStage?.duration ?: 0).toFloat()
            // Despite the name, this value is in seconds: the stage duration in minutes times 60,
            // minus the seconds watched. For example, a 5-minute stage with 241 s watched gives
            // 300 - 241 = 59. If nextStage is null, dur is 0, the result is zero or negative, and
            // it never matches.
            val remainingMinutes = dur * 60.0f - getWatchedSeconds()
            // toInt() truncates, so any remainder from 59.0 up to just below 60.0 matches. For
            // example, 240.5 s watched gives 59.5, which becomes 59. The check must run at least
            // once inside that one-second window, or the award is skipped.
            val result = remainingMinutes.toInt() == 59
            if (result) {
                awardShown = true
            }
            return result
        }
        return false
    }


    private var firstLoadDone = false
    var currentVideoInfo: RecommendVideoInfo? = null
    private var stageReadAwardList: List<StageReadAward>? = null
    private var emptyLiveData = CommLiveData<BaseEmptyBean>()

    private val eventListener = EventListener(this)

    fun getCurrentIndex() = channelPosition

    /**
     * 每页显示条数
     */
    fun getPageCount() = defaultCircle

    fun getRecCount() = nextStageAward


    /**
     * 通过标识获取评论数
     */
    fun getCommentCountByIdentifier(commentNumCheckDatabaseBeans: List<CommentNumCheckDatabaseBean>) {
        // postValue is used because this runs on an IO thread. Observers get the list later on the
        // main thread, and only the last posted value survives if several are posted before
        // dispatch.
        viewModelScope.launch(Dispatchers.IO) {
            commentCountLiveData.postValue(commentNumCheckDatabaseBeans)
        }
    }

    /**
     * 获取阶段奖励列表
     */
    fun getStageReadAwards(): List<StageReadAward>? {
        // Only a non-null parse result is cached. A failed or null parse is retried from WelfareKv
        // on every call.
        if (stageReadAwardList != null) return stageReadAwardList
        try {
            // A TypeToken is needed because List<StageReadAward> loses its element type at
            // runtime, and Gson would otherwise build untyped maps.
            val type: Type = object : TypeToken<List<StageReadAward>>() {}.type
            stageReadAwardList = JsonUtil.gson()
                .fromJson(WelfareKv.stageReadAwardList2, type)
        } catch (e: Exception) {
            // Parse errors are swallowed, so callers get null and must handle it.
            e.printStackTrace()
        }
        return stageReadAwardList
    }

    /**
     * 构建埋点公共参数
     */
    fun buildReadingEvent(
        readingEvent: ReadingTE,
        chapterInfo: VideoInfoVo?,
        exposureInterval: Long?,
        progress: Float?,
        rate: Float?,
        drawLeaveType: String,
        drawCacheType: Int?
    ): ReadingTE {
        // With a null chapterInfo, the event is returned without any fields set.
        if (chapterInfo != null) {
            // Items from the OCPC recommendation source are labelled with the cast-book label for
            // both the source and the column. Others use the home label, and the column is chosen
            // by the recommend-column setting.
            val systemSource = if (chapterInfo.omap?.recId == RecId.OCPC_REC.recId) {
                BBaseMC.castBookLabel
            } else {
                BBaseMC.homeLabel
            }
            // This local shadows the columnName property, which is not used here.
            val columnName = if (chapterInfo.omap?.recId == RecId.OCPC_REC.recId) {
                BBaseMC.castBookLabel
            } else {
                if (AppSettings.isRecommendColumn()) "推荐" else "精选"
            }

            // Performer flags and the video URL come from currentVideo, not chapterInfo, so they
            // reflect whatever setCurrentVideo last stored.
            readingEvent.bookId(chapterInfo.bookId)
                .bookName(chapterInfo.bookName)
                .chapterId(chapterInfo.chapterId)
                .chapterName(chapterInfo.chapterName)
                .chapterIndex(chapterInfo.chapterIndex)
                .finishStatusText(chapterInfo.finishStatusCn)
                .finishStatus(chapterInfo.finishStatus.toString())
                .systemSource(systemSource)
                .drawLeaveType(drawLeaveType)
                .columnName("$columnName${chapterInfo.sceneSign}")
                .videoUrl(currentVideo?.content?.mp4Url)
                .chargeType("免费")
                .bookTags(chapterInfo.bookTags.toString())
                .updateNum(chapterInfo.updateNum)
                .updateTime(chapterInfo.utime)
                .loadDuration(exposureInterval)
                .payType("免费")
                .renderStatus(0)
                .enterType("手动划入")
                .loadType("预加载")
                .progress(progress)
                .unlockCount(0)
                .adUnlockCount(0)
                .videoStarsNum(chapterInfo.videoStarsNumActual)
                .rate(rate)
                .hasPerformer(!currentVideo?.performerInfo?.actressVideoNum.isNullOrEmpty() ||
                        !currentVideo?.performerInfo?.actorVideoNum.isNullOrEmpty())
                .hasActress(!currentVideo?.performerInfo?.actressVideoNum.isNullOrEmpty())
                .hasActor(!currentVideo?.performerInfo?.actorVideoNum.isNullOrEmpty())
                .pageName("首页")
                .recommendColumn(AppSettings.isRecommendColumn())
                .cpPartnerName(chapterInfo.cpPartnerName)
                .cpPartnerId(chapterInfo.cpPartnerId)
                .isNewVideo(chapterInfo.isNewVideo)
                .playletPosition(chapterInfo.playletPosition)
                .recPageNum(chapterInfo.recPageNum)
                .isRecPlaylet(chapterInfo.isRecPlaylet)
                .drawCacheType(drawCacheType)
                .positionName("首页")
                .sourcePage("首页-推荐")
                .currentPage("首页-推荐")
                .recReason(chapterInfo.recReason)
                .recReasonType(chapterInfo.recReasonType)
                .rankActionTips(chapterInfo.rankActionTips)
                .rankId(chapterInfo.rankId)
                .danMuEnabled(VideoDanMuManager.isDanMuSwitchOn() && VideoDanMuManager.isDanMuUserOpen())
        }
        return readingEvent
    }

    fun isFirstPlay() = firstPlay

    fun getInteractionPopLiveData() = interactionPopLiveData

    /**
     * 首页加载打点上报封装，eventType为0时上报开始加载，否则上报加载结束
     */
    fun trackLoading(
        chapterInfo: VideoInfoVo?,
        eventType: Int,
        msTook: Long,
        source: Int?,
        isFirstPlay: Boolean,
        status: Float? = null,
    ) {
        // Only 0 reports a load start. Every other value, including negative ones, reports a load
        // end.
        when (eventType) {
            0 -> {
                LogUtil.logDebug(
                    "recommend_app_loading_tag",
                    "开始加载打点，触发加载场景==$sourceTag  场景标识=首页推荐  剧名称=${chapterInfo?.bookName}  第${chapterInfo?.chapterIndex}集  VIP=${CommInfoUtil.isVip()}"
                )
                // Both branches pass msTook as the load duration and source as drawCacheType.
                buildReadingEvent(
                    DzTrackEvents.get().loadingStart(),
                    chapterInfo,
                    msTook,
                    null,
                    null,
                    "",
                    source
                )
                    .triggerScene(sourceTag)
                    .putCustomWithEvent("IsVIP", CommInfoUtil.isVip())
                    .bufferStatus(status)
                    .firstPlay(isFirstPlay)
                    .track()
            }

            else -> {
                LogUtil.logDebug(
                    "recommend_app_loading_tag",
                    "加载结束打点，缓冲耗时==$msTook  场景标识=首页推荐  剧名称=${chapterInfo?.bookName}  第${chapterInfo?.chapterIndex}集  VIP=${CommInfoUtil.isVip()}"
                )
                buildReadingEvent(
                    DzTrackEvents.get().loadingEnd(),
                    chapterInfo,
                    msTook,
                    null,
                    null,
                    "",
                    source
                )
                    .putCustomWithEvent("IsVIP", CommInfoUtil.isVip())
                    .firstPlay(isFirstPlay)
                    .triggerScene(sourceTag)
                    .cacheStatus(if (chapterInfo?.isCacheVideo == true) 0 else 1)
                    .track()
            }
        }
    }

    fun setFirstPlay(firstPlay: Boolean) {
        this.firstPlay = firstPlay
    }


    fun getCommentCountLiveData() = commentCountLiveData


    fun getProgressRate() = playProgress

    fun getRemotePlayingDuration() = remotePlayingDuration

    fun setSyncingPlayingDuration(duration: Float) {
        syncingPlayingDuration = duration
    }

    fun setContinueWatchVo(continueWatch: ContinueWatchVo?) {
        continueWatchVo = continueWatch
    }

    fun getCommentCountCacheLiveData() = commentCheckLiveData


    /**
     * 首次播放标识
     */
    private var firstPlay = true

    fun setRankIndex(rankIndex: Int) {
        currentPosition = rankIndex
    }

    /**
     * 获取评论数
     */
    fun getCommentNumLiveData() = commentNumLiveData

    /**
     * 刷新
     */
    fun getRefreshLiveData() = loadingLiveData

    /**
     * 设置当前视频
     */
    fun setCurrentVideo(
        videoInfoVo: VideoInfoVo?,

        ) {
        currentVideo = videoInfoVo
    }

    /**
     * 视频数据
     */
    fun getVideoInfoLiveData() = videoInfoLiveData

    fun getCacheRate() = cacheRate

    fun setScrollOffset(scrollOffset: Float) {
        localPlayProgress = scrollOffset
    }

    /**
     * 计算广告调整后的索引
     * 当当前索引及之前存在广告时，返回与最近广告位置的距离
     * @param currentIndex 原始索引
     * @return 调整后的索引
     */
    fun computeAdjustedIndex(currentIndex: Int): Int {
        // 查找当前索引及之前最近的广告位置
        val adIndex = if (getCurrentList().isNotEmpty()) {
            // Walks backward from currentIndex to 0 and skips indices at or past the list end. A
            // negative currentIndex gives an empty range, so it is returned unchanged.
            currentIndex.downTo(0).firstOrNull { index ->
                // 确保索引有效（不超过列表大小）
                index < getCurrentList().size && getCurrentList()[index].cardType == CardType.AD
            } ?: -1
        } else -1

        // 没有广告时返回原索引
        if (adIndex == -1) return currentIndex

        // 广告索引等于原索引时返回0，否则返回调整后的索引
        return if (adIndex == currentIndex) 0 else currentIndex - adIndex
    }

}
