package com.dz.business.home.vm

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.load.DBHelper
import com.dz.business.DataRepository
import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.community.CommunityMS
import com.dz.business.base.community.data.CollectOrLikeBean
import com.dz.business.base.community.data.CollectOrLikeRequestBean
import com.dz.business.base.community.data.CommunityListItemBean
import com.dz.business.base.community.intent.CommentDialogIntent
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.ForceData
import com.dz.business.base.data.InteractionPopHelper
import com.dz.business.base.data.ab.config.HomeListCacheTestConfig
import com.dz.business.base.data.bean.ActionVo
import com.dz.business.base.data.bean.AppCacheRefreshVo
import com.dz.business.base.data.bean.BaseBookInfo
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.ImmersiveConfig
import com.dz.business.base.data.bean.InteractionPopVo
import com.dz.business.base.data.bean.PreLoadFunSwitchVo
import com.dz.business.base.data.bean.RecId
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.SpeedItem
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.bean.WelfarePendantConfigVo
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.home.RequestCallback
import com.dz.business.base.home.data.RecommendPreRequestInfo
import com.dz.business.base.interfaces.OperationCallback
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.network.AdNetWork
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.network.RequestParams
import com.dz.business.base.operation.OperationService
import com.dz.business.base.operation.OperationService.OperationServiceHolder
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.track.PageTracker
import com.dz.business.base.track.PlayerErrorTracker
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.HmAbUtil
import com.dz.business.base.utils.HomeInsertCardUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.utils.StatTracker
import com.dz.business.base.video.VideoMR
import com.dz.business.base.video.VideoService
import com.dz.business.base.video.data.CommentNumBean
import com.dz.business.base.video.data.CommentNumCheckDatabaseBean
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.home.repository.HomeRecommendRepository
import com.dz.business.home.repository.RecommendApiRepository
import com.dz.business.home.repository.RecommendRepository
import com.dz.business.home.utils.DrawAdManager
import com.dz.business.home.network.HomeNetwork
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.home.utils.ShortVideoConfigUtil
import com.dz.business.track.base.addParam
import com.dz.business.track.base.putCustomWithEvent
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.ReadingTE
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.track.utis.ColdStartTrace
import com.dz.business.video.VideoVM
import com.dz.business.video.danmu.VideoDanMuManager
import com.dz.business.video.track.VideoTrackParams
import com.dz.business.video.utils.VideoInfoCacheManager
import com.dz.business.welfare.WelfareMS
import com.dz.business.welfare.data.WelfareKV
import com.dz.business.welfare.floatting.FloattingManager
import com.dz.business.welfare.report.TaskReportManager
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.BeanSizeUtil
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.base.utils.monitor.PageMonitorManager
import com.dz.foundation.base.utils.monitor.PerfMonitor
import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.AdChapterSetCalculator
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.AdFreeState
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.platform.ad.data.DrawAdShowRecord
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.dz.platform.common.toast.ToastManager
import com.google.gson.reflect.TypeToken
import com.lanvivio.base.data.bean.error.ErrorCode
import java.lang.reflect.Type
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 首页推荐页
 */
class RecommendVM : VideoVM<RouteIntent>(), EventCallbackBinder<VmEvent> {


    /**
     * Holds BeanSizeUtil.sizeOf of the last payload given to onRecommendResponse, or -1 when that
     * response carried no data; it is read back only through exposeTimestamp.
     */
    private var dataTimestamp = -1L
    //触发加载场景
    private var sourceTag = "播放过程中"

    /**
     * Set true by refreshDataList, by the operation callbacks registered in onInit and by
     * setDataRefreshed. Only setDataRefreshed can set it back to false, and isVisible returns it
     * as is.
     */
    private var dataRefreshed: Boolean = false
    /**
     * Receives the raw response data only when recommendLiveDatas runs with code 2 or 8;
     * getRecommendInfoLiveData returns this field, not recommendInfoLiveData.
     */
    val rawRecommendLiveData = CommLiveData<RecommendVideoInfo>()
    private var homeTag: String = ""
    /**
     * Scene passed to the last updateStageTask call; loadNextPage saves the next-page response to
     * HomeRecommendRepository only while this is null or empty.
     */
    private var pageSource: String? = null

    /**
     * Main feed list for the page. recommendLiveDatas, refreshDataList, renderCachedVideo, the
     * onInit operation callbacks and restoreRecommendInfo all set it, and hasRecommendData and
     * reportVisibleVideos read its current dataList.
     */
    val recommendLiveData = CommLiveData<RecommendVideoInfo>()

    /**
     * Gets (bookId, chapterId) pairs built from each first-page and next-page response, plus any
     * list passed to getCommentCountByIdentifier; response items without a chapterId are left out.
     */
    private val commentCountLiveData = CommLiveData<List<CommentNumCheckDatabaseBean>>()

    private val commentCheckLiveData = CommLiveData<List<CommentNumCheckDatabaseBean>>()

    /**
     * Carries two kinds of value: the chapter ids collected from responses and, after deleteBooks
     * succeeds, the removed book ids; getBookIdsLiveData exposes both.
     */
    private val chapterIdsLiveData = CommLiveData<List<String>>()

    private val commentNumLiveData = CommLiveData<CommentNumBean>()

    private var pageFlag: String? = null
    /**
     * Emits the first video found by updateDiscussState after its discuss state has been changed.
     */
    private val videoInfoLiveData = CommLiveData<VideoInfoVo>()

    /**
     * Carries only the newest page built by handleNextPageData, not the whole feed;
     * getRecommendVideoLiveData returns it.
     */
    val recommendInfoLiveData = CommLiveData<RecommendVideoInfo>()

    //通用埋点参数
    val trackParams = VideoTrackParams().apply {
        setPageName("首页")
    }
    /**
     * Set only when a response's preLoadFunSwitchVo differs from the current value, so observers
     * don't fire again for an unchanged switch.
     */
    val preLoadSwitchLiveData = CommLiveData<PreLoadFunSwitchVo>()

    /**
     * Set together with continueWatchVo when the continue-watch request succeeds; the tracking and
     * start methods read continueWatchVo directly, not this LiveData.
     */
    val continueWatchLiveData = CommLiveData<ContinueWatchVo>()
    private var continueWatchVo: ContinueWatchVo? = null


    /**
     * getLoadingLiveData returns this field; the property loadingLiveData is the one
     * getRefreshLiveData returns.
     */
    val loadingLiveData2 = CommLiveData<Boolean>()
    /**
     * Posted with each next page's appCacheRefresh value from handleNextPageData.
     */
    val cacheRefreshLiveData = CommLiveData<AppCacheRefreshVo>()
    /**
     * Created on the first reportPlayingDuration call and reused after that, so the play-end flag
     * and screen type set on it carry over between reports until overwritten;
     * reportCallbackDelegate points at the same Lazy.
     */
    private val reportCallback: Lazy<ReportCallback> = lazy { ReportCallback(this) }
    /**
     * Copied from every recommendation response in onRecommendResponse, null when the response has
     * no data; getDrawSlotCount returns actorJump and getLastChapterIndex returns actorStyle.
     */
    var actorJump: Int? = null
    var actorStyle: Int? = null
    var columnName = "推荐"
    /**
     * Returned by getPageCount and used as the fallback circle length, in seconds of play, by
     * calculatePlayProgress and calculateWelfareProgress.
     */
    private val defaultCircle = 30
    /**
     * Circle lengths for pendant speed mode 1 in calculatePlayProgress: 10 while total play is
     * under 10, 20 while it is under 30, and 30 after that.
     */
    private val circleList = listOf(10, 20, 30)
    /**
     * Emptied by the operation onSuccess callback and shrunk by removeUnShown. insertCardToList
     * replaces it with the caller's list object itself, so after that both refer to one list.
     */
    var videoList: MutableList<VideoInfoVo> = ArrayList()
    var dialogComponent: PDialogComponent<*>? = null
    /**
     * Holds the summed award of every stage whose status is 2, recomputed by updateStageTask;
     * getRecommendIndex returns it.
     */
    var cursor = -1
    /**
     * Position of the playing video in the display list. setRankIndex writes it, refreshDataList
     * recomputes it, and recommendLiveDatas and refreshDataList turn it into an ad-relative index
     * when placing ads.
     */
    private var currentPosition = 0
    /**
     * The list that the operation onSuccess callback in onInit walks, index by index, to rebuild
     * awardVideos and cachedVideos.
     */
    var recentVideos: List<VideoInfoVo> = ArrayList()

    /**
     * Guards updateCurrentVideo so that its duration report through eventListener starts only
     * while this is false; it is set just before the report is sent.
     */
    private var isRefreshing = false
    /**
     * Time in milliseconds of the last reportProgressException call that went through; later calls
     * within 10 seconds of it return early.
     */
    private var lastRefreshTime = 0L
    private var useCache = true
    /**
     * featuredVideos holds the current next page while handleNextPageData numbers it and is
     * cleared afterwards; insertCardToList may also add a card to it.
     */
    var featuredVideos: MutableList<VideoInfoVo> = ArrayList()
    /**
     * Per-page buffer in handleNextPageData: the ad cards, operation cards and videos of one next
     * page in display order, appended to cachedVideos and sometimes published as that page.
     */
    var cachedList: MutableList<VideoInfoVo> = ArrayList()
    /**
     * Index of the video last passed to updateCurrentVideo; refreshDataList uses it to find that
     * video again after the list has been rebuilt.
     */
    private var adjustedIndex: Int? = null
    val loadingLiveData = CommLiveData<Boolean>()
    private val interactionPopLiveData = CommLiveData<InteractionPopVo>()
    /**
     * Reward stage state computed by updateStageTask: 1, 2, 3, or -1 when no case matches.
     * syncRewardStatus re-emits the current value to trigger observers again.
     */
    val rewardStatusLiveData = CommLiveData<Int>()
    /**
     * Snapshot of currentStage2 taken at the start of each updateStageTask, before that field is
     * recomputed.
     */
    var lastAward: StageReadAward? = null
    /**
     * Award of the next stage, 0 when there is none; set by updateStageTask and returned by
     * getRecCount.
     */
    var nextStageAward = 0
    /**
     * Returned by getCurrentIndex, which the onInit onSuccess callback uses as the position for ad
     * placement, and sent as channelPos in post exposure tracking.
     */
    var channelPosition = 0
    /**
     * Stage after the current one, or the first stage when none has finished; chosen by
     * updateStageTask, which also stores its list position in index.
     */
    private var nextStage: StageReadAward? = null
    /**
     * Last stage with status 2 or 3, or null when no stage has reached either; chosen by
     * updateStageTask.
     */
    private var currentStage2: StageReadAward? = null
    var recommendPoint = false
    /**
     * Set when a first-query response arrives; from then on loadCachedVideoIfNeeded no longer
     * renders the cached video.
     */
    var firstQueryFlag = false
    var remainDuration = 0
    var progressOffset = 0f
    /**
     * Book ids of the last first-page response, taken only from items with a chapterId. getTagList
     * returns it, and preloadRecommendData asks for continue-watch info only once it is non-null.
     */
    var bookIds: MutableList<String>? = null
    var endIndex = -1
    /**
     * Read and written only through isRecommendLoaded and setRecommendLoaded.
     */
    var pendingRefresh = false
    /**
     * Videos plus operation cards, without ad cards; getDisplayList returns it when interval mode
     * is off and the immersive config has actions.
     */
    private var awardVideos: MutableList<VideoInfoVo> = ArrayList()
    var recPlayList: List<VideoInfoVo> = ArrayList()
    /**
     * Last value passed to setSlideOffset; getCacheRate returns it and reportPlayEvent sends it.
     */
    private var cacheRate = 0f
    private var wxShareConfig: WxShareConfigVo? = null
    /**
     * Last value passed to setScrollOffset; reportPlayEvent sends it as bufferProgress and
     * reportProgressException logs it.
     */
    private var localPlayProgress = 0f
    /**
     * Progress within the current reward circle, written by calculatePlayProgress and
     * setPlaybackProgress.
     */
    private var playProgress = 0f
    /**
     * Set through setLastIndex. loadDrawAd's success path looks for the video whose index equals
     * it, and falls back to the current chapter id when it is null.
     */
    var drawSlotId: Int? = 0
    var actionNameValue: String? = null
    var actionVo: ActionVo? = null
    /**
     * Paging state echoed back to the server: each response's forceData is stored here and sent
     * with the next page request, and getRecommendList clears it, together with pageFlag, for a
     * fresh first request.
     */
    var forceData: ForceData? = null
    /**
     * Takes each response's cardSwitch value and is sent back as lastRankIndex with the next
     * request.
     */
    var lastRankIndex: Int? = null

    var rankVideos: MutableList<VideoInfoVo> = ArrayList()

    /**
     * Takes each response's cardPosition value and is sent back as lastChapterIndex with the next
     * request.
     */
    private var lastChapterIndex: Int? = null

    /**
     * Refresh type used by the pre-request callbacks and by loadCachedVideoIfNeeded; starts at 2
     * and getRecommendList overwrites it with its own refreshType.
     */
    private var defaultCacheIndex = 2
    /**
     * Working list in recommendLiveDatas (filled, numbered, then cleared). insertCardToList can
     * add a card here, and its size feeds ad placement in the onInit onSuccess callback.
     */
    private var adVideos: MutableList<VideoInfoVo> = ArrayList()
    /**
     * Set through setDrawAdShown, including by both draw-ad load callbacks, and sent with player
     * error reports.
     */
    private var drawAdShown = false
    /**
     * Written by setDrawAdPaused and read back by getIsUpdating.
     */
    private var drawAdPaused = false
    /**
     * Countdown value driven by startToastCountdown. -1 means there is nothing to count, and
     * startResetTimer puts it back to -1.
     */
    private var drawAdIndex = -1
    /**
     * Playing seconds already known to the server, set by setLastPlayTime; getAllPlayTime raises
     * it to BBaseMC.actualReadTimeSeconds when that is larger.
     */
    private var remotePlayingDuration: Long = 0
    /**
     * Duration in seconds of the current stage (its duration times 60), 0 when no stage has
     * finished; calculatePlayProgress returns progress 1 while it is 0.
     */
    var currentStageDuration: Long = 0L
    var readDuration: Float = 0f
    /**
     * Duration sent in the report currently in flight; reportPlayingDuration refuses to start
     * another report while it is above zero.
     */
    private var syncingPlayingDuration: Float = 0f
    /**
     * Set when the first-query request succeeds or fails. The timeout in onRequest1113Start and
     * the late-subscriber branch of onPreRequestStatus check it, so kept or carried data is used
     * only if no result came first.
     */
    var isFirstQueryResult = false
    /**
     * Set true when reportPlayingDuration skips a report because one is in flight, and false when
     * a report starts.
     */
    private var isFirstPage = false
    var awardShown: Boolean = false
    /**
     * Countdown values driven by startCountdownForBegin and startEndCountdown; -1 means idle, and
     * startResetTimer restores that.
     */
    private var countdownSeconds = -1
    private var endCountdownTime = -1
    /**
     * Interval mode switch: while true and the ad list mode is not 1, getDisplayList uses
     * cachedVideos and getPlayingVideo uses currentVideo2.
     */
    var intervalEnabled: Boolean = false
    /**
     * Full display sequence with ad cards, operation cards and videos; returned by getVideoList,
     * and by getDisplayList in interval mode.
     */
    private var cachedVideos: MutableList<VideoInfoVo> = ArrayList()
    var bufferStartTime = 0L
    private var isLoading = false
    /**
     * Video set by setCurrentVideo; getVideoInfo, onExpose, syncRewardStatus and the reading
     * events read it.
     */
    private var currentVideo: VideoInfoVo? = null
    var selectedVideo: VideoInfoVo? = null

    /**
     * 阶段奖励全部满足条件后，距下一阶段剩余59秒时返回true，只返回一次
     */
    fun checkAwardReady(): Boolean {
        // Uses the list from getStageReadAwards, which is parsed once and cached; a null list
        // makes the method return false.
        val stageReadAwards = getStageReadAwards()
        // Every stage must have status 1 here; an empty list also passes, because all holds on no
        // items.
        val allCompleted = stageReadAwards?.all { it.status == 1 } ?: false
        if (allCompleted && !awardShown) {
            val awardStage = nextStage
            val dur = (awardStage?.duration ?: 0).toFloat()
            val remainingMinutes = dur * 60.0f - getAllPlayTime()
            // e.g. a 5-minute next stage gives 300 seconds; with 241 seconds played the gap is
            // 59.0 and toInt gives 59, so this returns true once and sets awardShown. A gap of
            // 59.9 also counts, and 60.0 does not.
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

    /**
     * Listener passed to the duration report that updateCurrentVideo starts.
     */
    private val eventListener = EventListener(this)

    /**
     * Returns channelPosition, not currentPosition.
     */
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
        // The value is posted from an IO coroutine, so observers receive it later on the main
        // thread rather than during this call.
        viewModelScope.launch(Dispatchers.IO) {
            commentCountLiveData.postValue(commentNumCheckDatabaseBeans)
        }
    }

    /**
     * 获取阶段奖励列表
     */
    fun getStageReadAwards(): List<StageReadAward>? {
        if (stageReadAwardList != null) return stageReadAwardList
        // Parses the stored JSON once and keeps the result, and updateStageTask later replaces the
        // kept list with its updated copy. If parsing throws, the error is only printed, the field
        // stays null and the next call tries again.
        try {
            val type: Type = object : TypeToken<List<StageReadAward>>() {}.type
            stageReadAwardList = JsonUtil.gson
                .fromJson(WelfareKV.stageReadAwardList, type)
        } catch (e: Exception) {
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
        // A null chapterInfo returns the event untouched. Videos whose omap recId equals the OCPC
        // recommendation id use castBookLabel for both source and column; others use homeLabel and
        // a "推荐"/"精选" column followed by the video's sceneSign.
        if (chapterInfo != null) {
            val systemSource = if (chapterInfo.omap?.recId == RecId.OCPC_REC.recId) {
                BBaseMC.castBookLabel
            } else {
                BBaseMC.homeLabel
            }
            val columnName = if (chapterInfo.omap?.recId == RecId.OCPC_REC.recId) {
                BBaseMC.castBookLabel
            } else {
                if (AppSettings.isRecommendColumn()) "推荐" else "精选"
            }

            // The video URL and the three performer flags come from currentVideo, not from
            // chapterInfo, so they describe whatever setCurrentVideo stored last.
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
                .danMuEnabled(VideoDanMuManager.isDanMuEnabled() && VideoDanMuManager.isDanMuOpen())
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
        // eventType 0 tracks loading start with the buffer status; any other value tracks loading
        // end with the cache status (0 for a cached video, 1 otherwise). Both use sourceTag as the
        // trigger scene and msTook as the load duration.
        when (eventType) {
            0 -> {
                LogUtil.logDebug(
                    "recommend_app_loading_tag",
                    "开始加载打点，触发加载场景==$sourceTag  场景标识=首页推荐  剧名称=${chapterInfo?.bookName}  第${chapterInfo?.chapterIndex}集  VIP=${CommInfoUtil.isVip()}"
                )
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

    fun getContinueWatchVo() = continueWatchVo

    fun setContinueWatchVo(continueWatch: ContinueWatchVo?) {
        continueWatchVo = continueWatch
    }

    fun getCommentCountCacheLiveData() = commentCheckLiveData


    /**
     * 首次播放标识
     */
    private var firstPlay = true

    /**
     * Writes currentPosition, the display-list position used for ad placement.
     */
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

    /**
     * Stored as localPlayProgress, which reportPlayEvent sends as bufferProgress.
     */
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
        val adIndex = if (getDisplayList().isNotEmpty()) {
            // Indexes past the end of the list are skipped rather than failing. e.g. cards [VIDEO,
            // VIDEO, AD, VIDEO, VIDEO] with currentIndex 4 scan 4, 3, 2, find the ad at 2 and
            // return 2; currentIndex 2 returns 0; a list with no ad returns currentIndex
            // unchanged.
            currentIndex.downTo(0).firstOrNull { index ->
                // 确保索引有效（不超过列表大小）
                index < getDisplayList().size && getDisplayList()[index].cardType == CardType.AD
            } ?: -1
        } else -1

        // 没有广告时返回原索引
        if (adIndex == -1) return currentIndex

        // 广告索引等于原索引时返回0，否则返回调整后的索引
        return if (adIndex == currentIndex) 0 else currentIndex - adIndex
    }

    /**
     * Read by syncRewardStatus for the stage index it records; this class only reads it.
     */
    var currentStage: StageReadAward? = null

    /**
     * Set only by updateCurrentVideo. It is the video used for duration reports, the history omap,
     * like requests, watch-full-series tracking and player error reports.
     */
    var currentVideo2 : VideoInfoVo? = null
        private set

    /**
     * Plain video list without ad or operation cards, rebuilt by attachAdFlag for each first page;
     * getDisplayList returns it when interval mode is off and the immersive config has no actions.
     */
    protected var normalVideos: MutableList<VideoInfoVo> = mutableListOf()

    var recordIndex = 0

/**
     * 获取继续观看信息
     */
    fun getContinueInfo(chaptersList: List<String>?, bookList: List<String>?) {
        // Requests only when the continue-watch switch is 1. On success continueWatchVo and
        // continueWatchLiveData get the same data; errors are printed and leave the earlier value.
        // Both lists are copied into new mutable lists for the request.
        LogUtil.logDebug("ContinueInfo", "获取继续观看参数 watchRecord = $chaptersList ,  excludeBookIds = $bookList")
        if (AppSettings.continueWatchSwitch() == 1) {
            HomeNetwork.get().fetchContinueWatch().withWatchRecords(chaptersList?.toMutableList(), bookList?.toMutableList())
                .onSuccess { result ->
                    continueWatchVo = result.data
                    continueWatchLiveData.value = result.data
                }
                .onError { e -> e.printStackTrace() }
                .doRequest()
        } else {
            LogUtil.logDebug("ContinueInfo", "继续观看开关关闭")
        }
        
    }

    fun getDisplayList(): MutableList<VideoInfoVo>{
        // Picks one of three backing lists and returns the list itself, not a copy, so callers
        // that add or remove items change this view model's state. Interval mode with an ad list
        // mode other than 1 gives cachedVideos. Otherwise a missing config, or one without
        // actions, gives normalVideos, and a config with actions gives awardVideos.
        val realList = if (intervalEnabled &&AppSettings.adListMode() !=1 ) cachedVideos else {
            val operationService = OperationService.getService()
            val immersiveConfig = operationService?.getImmersiveConfig()
            if (immersiveConfig?.actionList.isNullOrEmpty()) normalVideos else awardVideos
        }
        return realList
    }

    /**
     * 处理首页推荐预请求的状态变化
     */
    fun onPreRequestStatus(info: RecommendPreRequestInfo) {
        // Replays a pre-request's lifecycle onto the same handlers getRecommendList uses, with
        // defaultCacheIndex as refresh type and the request treated as a first query; status
        // strings other than these four are ignored.
        LogUtil.logDebug(
            "RecommendCache",
            "1113接口请求状态更新了!status=${info.status},hasData=${info.data != null},error=${info.error?.message}"
        )
        when (info.status) {
            "onStart" -> onRequest1113Start(defaultCacheIndex, true)
            "onSuccess" ->onRecommendResponse(info.data, defaultCacheIndex, true)
            "onFail" -> { info.error?.let { onRecommendRequestFail(it, defaultCacheIndex, true) }}
            "onEnd"->{
                // 晚订阅时使用 END 状态携带的数据
                if (!isFirstQueryResult && info.data != null) {
                    LogUtil.logDebug("RecommendCache", "晚订阅场景，使用 END 状态中携带的数据")
                    onRecommendResponse(info.data, defaultCacheIndex, true)
                }

                // After the end status, continue-watch loading and the delayed onRequestEnd run
                // through preloadRecommendData, as they do in getRecommendList's onFinish.
                preloadRecommendData()
            }
        }
    }

    fun handleCountdown(
        currentValue: Int,
        time: Int,
        callback: (Int) -> Unit
    ): Boolean {
        // Returns true only when currentValue differs from time, the next stage has an award and a
        // duration above 0, and the remaining seconds to that stage equal time. e.g. a 3-minute
        // next stage is 180 seconds; with 150 seconds played the gap is 30, so time 30 gives true.
        LogUtil.logDebug("打印","handleCountdown  " +
                " currentValue=$currentValue" +
                "  time=$time nextStage?.award=${nextStage?.award}" +
                "  nextStage?.duration=${nextStage?.duration}  差值：${(((nextStage?.duration ?: 0) * 60f - getAllPlayTime()).toInt())}")
        var reward: Boolean
        if (currentValue != time) {
            reward = false
            if ((nextStage?.award) ?: 0 > 0) {
                // 距下一阶段奖励的剩余秒数
                val diff = ((nextStage?.duration ?: 0) * 60f - getAllPlayTime()).toInt()
                // The callback gets the remaining seconds whenever the award check passes, even
                // when the result is false; the value goes negative once play has passed the
                // stage.
                callback(diff)
                if ((nextStage?.duration ?: 0) > 0 && diff == time) {
                    reward = true
                }
            }
        }else{
            reward = false
        }
        return reward
    }

    /**
     * 读取微信分享配置
     */
    fun loadWxShareConfig() {
        wxShareConfig = GsonUtils.fromJson(
            AppSettings.appChannel.toString(),
            WxShareConfigVo::class.java
        )
    }

    fun initVideoAndAdList(index: Int, item: VideoInfoVo, AWARDS: MutableSet<Int>) {
        // Builds one position of the mixed lists. First comes an AD card (into cachedVideos only)
        // when index is at or past the configured start and in AWARDS, then an OPERATION card
        // (into both lists) when the immersive config shows one at this index, then the video
        // itself into both. e.g. index 5 in both sets gives cachedVideos AD, OPERATION, video and
        // awardVideos OPERATION, video.
        if (index >= DrawAdConfig.homeDrawAdStartIndex) {
            if (index?.let { AWARDS.contains(it) } == true) {
                val videoInfoVo = VideoInfoVo()
                videoInfoVo.index = index
                // The AD card's bookId is "123" followed by the index, e.g. "1235" for index 5.
                videoInfoVo.bookId = "123"+index
                videoInfoVo.cardType = CardType.AD
                cachedVideos.add(videoInfoVo)
                LogUtil.logDebug("interval_chapter_home", "initVideoAndAdList add AD");
            }
        }

        val operationService = OperationService.getService()
        val immersiveConfig = operationService?.getImmersiveConfig()
        if (immersiveConfig != null) {
            if (immersiveConfig.showList.contains(index)) {
                // pickAction receives the previously picked action and this index's position in
                // showList. Its result replaces actionVo even when null, so the next pick starts
                // from it.
                val pickAction = OperationService.getService()?.pickAction(
                    actionVo ?: ActionVo(),
                    immersiveConfig.showList.indexOf(index),
                    immersiveConfig.actionList.orEmpty()
                )
                actionVo = pickAction
                if (pickAction!=null) {
                    VideoInfoVo().apply {
                        cardType = CardType.OPERATION
                        actionVo = pickAction
                    }.apply {
                        awardVideos.add(this)
                        cachedVideos.add(this)
                    }
                }

            }
        }


        awardVideos.add(item);
        LogUtil.logDebug("interval_chapter_home", "initVideoAndAdList add ${item.bookName}");
        cachedVideos.add(item)
    }

    suspend fun insertHistory(item: VideoInfoVo, sort: Int) {
        // The scene comes from the stored book entity when that has a non-empty one, otherwise
        // from currentVideo2's omap. The omap written is also currentVideo2's, not item's, and
        // chapterIndex is the sort argument. Being suspend, this has to run inside a coroutine, as
        // updateViewHistory does.
        var sequence = currentVideo2?.omap?.scene
        val bookEntity = item.bookId?.let { DataRepository.bookDao().queryBook(it) }
        val b = bookEntity?.scene
        if (!b.isNullOrEmpty()){
            sequence = bookEntity?.scene
        }
        LogUtil.logDebug("insertOrUpdateHistoryTag","insertHistory")
        DBHelper.insertOrUpdateHistory( bookId = item.bookId,
            bookName = item.bookName,
            coverWap = item.coverWap,
            authorName = item.author,
            introduction = item.introduction,
            chapterId = item.chapterId,
            chapterIndex = sort,
            inBookshelf = item.inBookShelf,
            bookStatus = item.finishStatus,
            scene =sequence,
            pageId = BBaseMC.homeLabel,
            bookTag = if (AppSettings.isRecommendTab()) "推荐" else "精选",
            omap = GsonUtils.toJson(currentVideo2?.omap),
            updateNum = item.updateNum,
            finishStatusCn =item.finishStatusCn,
            isAlias = item.isAlias,
            videoLinkType = item.videoLinkType,
            highlightId = item.highlightId,
            highlightSort = item.highlightSort,
            perfInfo = item.performerInfo,
            aiDramaMark = item.aiDramaMark
        )
    }

    fun updateCurrentVideo(value: VideoInfoVo?) {
        // The video and its list index are stored first, so refreshDataList can find it. Then,
        // unless isRefreshing is already set, a duration report starts when the playing-read task
        // has a taskId, its action equals 36 and value is non-null.
        currentVideo2 = value
        adjustedIndex = value?.index
        if (!isRefreshing) {
            if (TaskReportManager.playingReadTask?.taskId != null && TaskReportManager.playingReadTask?.action == 36 && value != null) {
                isRefreshing = true
                WelfareMS.get()?.reportPlayingDuration(TaskReportManager.playingReadTask?.taskId ?: 0, value.bookId.orEmpty(), value.chapterId.orEmpty(), eventListener, emptyMap(), syncingPlayingDuration.toInt(), 1)
            }
        }
   
        LogUtil.logDebug("interval_chapter_home", "mChapterInfoVo赋值 currentChapterIndex=${adjustedIndex} isReportReward=$isRefreshing value=$value")
    }

    fun getPlayingVideo(): VideoInfoVo?{
        // Uses the same condition as getDisplayList's first branch, so the video matches the list
        // in use: currentVideo2 with cachedVideos, currentVideo otherwise.
        return if (intervalEnabled && AppSettings.adListMode() !=1) currentVideo2 else currentVideo
    }

    /**
     * 上报播放受阻埋点
     */
    fun reportPlayBlocked(currentPosition: Int, position: Int, vid: String?,currentVid: String?) {
        // Null vids are left out of the JSON message. Any exception while building or tracking is
        // swallowed, so the caller's playback path goes on.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("currentPosition", currentPosition)
            jsonObject.put("position", position)
            vid?.let { jsonObject.put("vid", it) }
            currentVid?.let {  jsonObject.put("currentVid", it) }

            DzTrackEvents.get().error()
                .setCodeText("开始播放被拦截")
                .setMessage(jsonObject.toString())
                .setBookId(currentVideo2?.bookId)
                .setChaptersId(currentVideo2?.chapterId)
                .track()
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * 请求推荐列表
     */
    fun getRecommendList(
        refreshType: Int,
        watchRecord: List<String>?,
        excludeBookIds: List<String>?,
        isFirstQuery: Boolean?
    ) {
        LogUtil.logDebug(
            "RecommendCache",
            "获取推荐列表 before:isFirstQuery=$isFirstQuery ,excludeBookIds=${excludeBookIds?.size} refreshType==$refreshType"
        )
        // Remembered so that the pre-request callbacks and loadCachedVideoIfNeeded use the same
        // refresh type.
        defaultCacheIndex = refreshType
        if (isFirstQuery == true) {
            LogUtil.logDebug("RecommendCache", "全场景开启缓存复用，优先使用上次未曝光的视频缓存")
            // A first query shows a kept video at once, before any network result, through
            // renderCachedVideo.
            renderCachedVideo(refreshType)
        }
        // 预请求进行中时等待其结果即可
        if (isFirstQuery == true && RecommendApiRepository.isPreRequesting()) {
            LogUtil.logDebug("RecommendCache", "1113接口已经预加载了，等待请求完即可!!!!!!!!")
            // While the pre-request is running, its results arrive through onPreRequestStatus, so
            // a second request here would duplicate it.
            return
        }
        // Any earlier request with this tag is cancelled, and pageFlag and forceData are reset for
        // a fresh request; lastRankIndex and lastChapterIndex still carry over.
        DzNetWorkManager.cancelByTag("request_tag_1113")
        pageFlag = ""
        forceData = null
        PerfMonitor.get("首页推荐api").recordTime("tag_request_time_start")
        val videoMix = ShortVideoConfigUtil.getVideoConfig()?.videoMix ?: 0
        val needVideoClass = ShortVideoConfigUtil.getVideoConfig()?.needVideoClass ?: 0
        val params = RequestParams.RecommendParams(
            pageFlag = pageFlag,
            watchRecord = watchRecord,
            excludeBookIds = excludeBookIds,
            refreshType = refreshType,
            lastRankIndex = lastRankIndex,
            lastChapterIndex = lastChapterIndex,
            forceData = forceData,
            videoMix = videoMix,
            needVideoClass = needVideoClass
        )
        // The callbacks route into the same handlers the pre-request uses: onStart to
        // onRequest1113Start, success to onRecommendResponse, error to onRecommendRequestFail, and
        // onFinish to preloadRecommendData.
        HomeRecommendRepository.requestRecommend(params, false, object : RequestCallback<HttpResponseModel<RecommendVideoInfo>> {
            override fun onFinish() {
                preloadRecommendData()
            }

            override fun onError(e: RequestException?) {
                e?.printStackTrace()
                e?.let { onRecommendRequestFail(it, refreshType, isFirstQuery) }
            }

            override fun onSuccess(model: HttpResponseModel<RecommendVideoInfo>?) {
                onRecommendResponse(model, refreshType, isFirstQuery)
            }

            override fun onStart() {
                onRequest1113Start(refreshType, isFirstQuery)
            }
        })
    }

    /**
     * 获取弹窗相关组件
     */
    @JvmName("getDialogComponentFun")
    fun getDialogComponent(): PDialogComponent<*>? = dialogComponent

    /**
     * 检查是否所有阶段的状态均为 2 或 3
     */
    fun isAllAwardsDone(): Boolean {
        // Reads the field directly, so it stays false until getStageReadAwards or updateStageTask
        // has filled it; an empty list returns true because all holds on no items.
        return stageReadAwardList?.all {
            it.status == 2 || it.status == 3
        } ?: false
    }

    /**
     * 设置分享信息
     */
    fun setWxShareConfig(wxShareConfig: WxShareConfigVo?) {
        this.wxShareConfig = wxShareConfig
    }

    /** 是否处于免广状态 */
    private fun isFreeAdState() = with(AppSettings) {
        // Draw ads are off when vipStatus is 1, no home draw-ad id is configured, today's show
        // count has reached the maximum, or AdFreeState reports a free period. The reason is
        // logged only when debug logging is on.
        val isDisable =
            vipStatus == 1 || DrawAdConfig.homeDrawAdId.isEmpty() || DrawAdConfig.homeDrawAdShowNum >= DrawAdConfig.homeDrawAdMaxShowNum || AdFreeState.isFreeState()
        if (isDisable && LogUtil.isDebugEnabled()) {
            LogUtil.logInfo(
                "recommend_draw_ad_tag",
                "首页沉浸式广告处于免广状态, vipStatus=${vipStatus} homeDrawAdId=${DrawAdConfig.homeDrawAdId} maxShowNum=${DrawAdConfig.homeDrawAdMaxShowNum} minWatchTime=${DrawAdConfig.homeDrawAdMinWatchTimeSec}"
            )
        }
        isDisable
    }

    fun setDrawAdPaused(drawAdPaused: Boolean) {
        this.drawAdPaused = drawAdPaused
    }

    /**
     * Set from each response's isNewStyle in onRecommendResponse (false when missing) and exposed
     * read-only as isAdLoaded.
     */
    private var adLoaded = false

    private var adLoading = false

    /** 沉浸式广告位 Sky 实例 */
    val drawAdSkyAd
        get() = DrawAdManager.getSkyAd()

    /** 广告是否加载成功 */
    val isAdLoaded
        get() = adLoaded

    /** 设置广告是否正在加载 */
    fun setAdLoading(adLoading: Boolean) {
        // The flag is sent with player error reports by reportPlayEvent.
        this.adLoading = adLoading
    }

    /**
     * 检查当前是否只有最后一个阶段未完成，所有阶段均已完成时也返回 true
     */
    fun isOnlyLastStageUncompleted(): Boolean {
        // Goes by the code: a null list returns false, and an empty list returns true because all
        // holds on no items. e.g. statuses [2, 2, 1] with currentStage2 set return true, while [2,
        // 1, 1] or [2, 1, 2] return false.
        LogUtil.logDebug("打印","真正的"+"所有阶段完成判断: 00 taskProgress=$playProgress, nextStage=$nextStage"+" stageReadAwardList="+stageReadAwardList)
        // 阶段列表为空时返回 false；所有阶段状态均为 2 或 3 时返回 true
        val awards = stageReadAwardList ?: return false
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

    /**
     * Set in the request's onStart callback and cleared in onEnd; while it is set,
     * likeOrFavoriteCommunityVideo ignores new taps.
     */
    private var communityRequesting = false

    private var mPosition = 0

    /**
     * The JVM name is changed because the loadingLiveData property already compiles to a
     * getLoadingLiveData getter; Kotlin callers still write getLoadingLiveData(), which returns
     * loadingLiveData2.
     */
    @JvmName("getLoadingLiveDataFun")
    fun getLoadingLiveData(): CommLiveData<Boolean> {
        return loadingLiveData2
    }

    /** 是否有推荐数据 */
    fun hasRecommendData(): Boolean {
        // True only when the published main list exists and has at least one item.
        return !recommendLiveData.value?.dataList.isNullOrEmpty()
    }

    /**
     * The JVM name is changed because the currentVideoInfo property's setter already compiles to
     * setCurrentVideoInfo.
     */
    @JvmName("setCurrentVideoInfoFun")
    fun setCurrentVideoInfo(recommendVideoInfo: RecommendVideoInfo?) {
        currentVideoInfo = recommendVideoInfo
    }

    fun getHomeTag(): String? {
        return homeTag
    }

    fun setLastIndex(lastIndex: Int?) {
        drawSlotId = lastIndex
    }

    /**
     * The JVM name is changed because the channelPosition property's setter already compiles to
     * setChannelPosition.
     */
    @JvmName("setChannelPositionFun")
    fun setChannelPosition(channelPosition: Int) {
        this.channelPosition = channelPosition
    }

    fun isRecommendLoaded(): Boolean {
        return pendingRefresh
    }

    fun setRecommendLoaded(recommendLoaded: Boolean) {
        this.pendingRefresh = recommendLoaded
    }

    /**
     * 保存停留时间.
     */
    fun setLastPlayTime(playTime: Long) {
        // Stored as remotePlayingDuration, the server-side part of getAllPlayTime.
        remotePlayingDuration = playTime
    }

    fun getTagList(): MutableList<String>? {
        return bookIds
    }

    fun loadDrawAd(adContainer: FrameLayout, activity: Activity?) {
        // Nothing loads in the ad-free state. Callbacks are installed on DrawAdManager before
        // requestDrawAd, so a quick result finds them in place.
        if (isFreeAdState()) {
            LogUtil.logDebug(
                "recommend_draw_ad_tag", "loadDrawAd but 免广状态"
            )
            return
        }
        DrawAdManager.run {
            resetLoadState()
            setOnLoadSuccess {
                // 广告加载成功
                setDrawAdShown(true)
                pendingLoad = true
                // On success, the video whose index equals the last index (or, when that is null,
                // whose chapterId matches the current video) becomes currentPosition. The loop
                // does not stop, so the last match wins. The list is then republished so the page
                // redraws with the ad.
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
                getVideoListLiveData().value =
                    RecommendVideoInfo(true, "", forceData, false, getVideoList())
            }
            setOnLoadFail {
                setDrawAdShown(true)
                LogUtil.logDebug(
                    "retry_recommend_draw_ad_tag", "广告加载失败，开始轮询广告请求 code=$it"
                )
                // A failure still marks the ad shown. A closed slot refreshes the list instead of
                // retrying when more than retryIntervalSec seconds have passed since the last
                // load, e.g. 30 gives 30000 ms; any other failure, and a closed slot inside that
                // window, retries.
                if (it == ErrorCode.SLOT_IS_CLOSED_ERROR.code.toString()) {
                    // 广告位关闭时，距上次加载超过重试间隔则刷新视频列表
                    val curTime = System.currentTimeMillis()
                    if (curTime - AdDataStore.lastLoadTime > AdDataStore.retryIntervalSec * 1000) {
                        refreshDataList()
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
        onSuccess: ((VideoInfoVo) -> Unit)? = null
    ) {
        // Works only for community post videos (contentType "7") that carry discuss info and a
        // discussId, and handles one request at a time.
        val discussInfo = videoInfo.discussInfoVo
        val discussId = discussInfo?.discussId
        if (videoInfo.contentType != "7" || discussInfo == null || discussId == null) {
            LogUtil.logError("RecommendVM", "community interaction ignored: invalid video data")
            return
        }
        if (communityRequesting) {
            LogUtil.logDebug("RecommendVM", "community interaction ignored: request is in progress")
            return
        }
        // 根据当前点赞/收藏状态确定请求的操作类型
        val operationType = if (isLike) {
            // Toggle rule: a like sends 4 when already liked and 3 otherwise; a favourite sends 2
            // when already collected and 1 otherwise.
            if (discussInfo.likeStatus == 1) 4 else 3
        } else {
            if (discussInfo.colStatus == 1) 2 else 1
        }
        val communityMS = CommunityMS.get()
        if (communityMS == null) {
            LogUtil.logError("RecommendVM", "community interaction failed: CommunityMS is unavailable")
            return
        }
        // A non-numeric discussId is sent as a null id, because toLongOrNull returns null for it.
        communityMS.collectOrLike(
            CollectOrLikeRequestBean(discussId.toLongOrNull(), operationType),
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
                    // Local state changes only after the server answers with status 1; a failure
                    // or any other status leaves the local flags as they were.
                    if (bean?.status != 1) {
                        LogUtil.logError(
                            "RecommendVM",
                            "community interaction failed: status=${bean?.status}, message=${bean?.msg}"
                        )
                        return
                    }
                    // The toggle is applied to every list copy with this discussId. The callback
                    // and videoLiveData then get the first match.
                    val updatedVideo = updateDiscussState(discussId) { discuss ->
                        run {
                            if (isLike) {
                                discuss.likeStatus = if (discuss.likeStatus == 1) 0 else 1
                            } else {
                                discuss.colStatus = if (discuss.colStatus == 1) 0 else 1
                            }
                        }
                    }
                    if (updatedVideo != null) {
                        onSuccess?.invoke(updatedVideo)
                        updateVideoDesc(updatedVideo, if (isLike) "like" else "favorite")
                    }
                }
            }
        )
    }

    fun onCommunityDramaClick(discussInfo: DiscussInfoVo?) {
        // Only the first linked book is opened; with no discuss info or a blank bookId only a
        // warning is logged. The detail page also gets the post's id, title and types.
        val bookInfo = discussInfo?.bookList?.firstOrNull()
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
        DetailMR.get().videoList()?.apply {
            type = 0
            bookId = bookInfo?.bookId
            chapterId = bookInfo?.chapterId
            chapterIndex = bookInfo?.chapterIndex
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
        }?.start()
    }

    fun startContinueWatch(homeTag: String) {
        // Opens the detail page at the stored continue-watch episode with autoPlay on; with no
        // continueWatchVo the ids are null. homeTag goes into the column name and the second-tier
        // source.
        DetailMR.get().videoList()?.apply {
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
            // Only the exact tag "推荐" gives continue_wch_tj. Every
            // other tag gives continue_wch_jd.
            columnId = if (homeTag == "推荐") "continue_wch_tj" else "continue_wch_jd"
            backToRecommend = false
            omap = continueWatchVo?.continueWatch?.omap
            channelId = "continue_play"
            channelName = "继续观看浮层"
            channelPos = 0
            contentPos = 0
        }?.start()
    }

    fun setPlaybackProgress(progress: Float) {
        playProgress = progress
    }

    /**
     * Receives cards from insertCardToList only.
     */
    private var recommendList = mutableListOf<VideoInfoVo>()

    /**
     * Plain next page without operation cards, built by handleNextPageData. It is published when
     * the interval-and-not-logged-in case does not apply and the immersive config has no actions.
     */
    private var firstList = mutableListOf<VideoInfoVo>()

    /**
     * Holds the unsent comment draft. showCommunityCommentDialog hands it to the dialog and stores
     * whatever the dialog saves, so one draft is shared by all posts.
     */
    private var actionName: String? = null

    private var isPageResumed = false

    private var isLoadingMore = false

    private var hasRequestedData = false

    private var isFirstLoad = false

    private val indexList = mutableListOf<Int>()

    private var selectedPosition = 0

    private var lastSelectedPosition = 0

    private var pendingPosition: Int? = null

    /**
     * True when the last dispatched feed state was 1, false for 2 or 3.
     */
    val stateLiveData = CommLiveData<Boolean>()

    private var lastBookId: String? = null

    override fun onInit() {
        // The registered callback keeps operation cards in step with the operation service.
        // removeUnShown drops cards whose action was not shown from awardVideos and videoList, and
        // republishes only when something was removed.
        super.onInit()
        OperationService.getInstance()?.registerCallback(object : OperationCallback {
            override fun removeUnShown(unShownList: List<ActionVo>) {
                LogUtil.logDebug("首页推荐", "removeUnShown unShownList=" + unShownList)
                var isNeedRefresh = false
                unShownList.forEach {
                    val unShownVideo = awardVideos.find { video -> video.actionVo == it }
                    unShownVideo?.let { video ->
                        awardVideos.remove(video)
                        videoList.remove(video)
                        isNeedRefresh = true
                    }
                }

                if (isNeedRefresh) {
                    dataRefreshed = true
                    recommendLiveData.setValue(
                        RecommendVideoInfo(true, "", null, false, getDisplayList(), null, false, null)
                    )
                }
            }

            override fun onSuccess() {
                // The lists are emptied before fillVideoSet refills them, so a repeated onSuccess
                // rebuilds them rather than appending duplicates.
                videoList.clear()
                awardVideos.clear()
                cachedVideos.clear()
                // actionVo is reset so that pickAction starts afresh for the rebuilt list.
                actionVo = null
                // Ad indexes come from adVideos.size, the ad-relative position of
                // getCurrentIndex() and the configured interval; each initVideoAndAdList call gets
                // its own mutable copy of the set.
                val adIndexes = AdChapterSetCalculator.getAdInsertIndexSet(
                    adVideos.size,
                    computeAdjustedIndex(getCurrentIndex()),
                    getAdInterval()
                )
                recentVideos.forEachIndexed { index, videoInfoVo ->
                    initVideoAndAdList(index, videoInfoVo, adIndexes.toMutableSet())
                }

                LogUtil.logDebug("首页推荐", "onSuccess adInsertIndexSet=" + adIndexes)
                dataRefreshed = true
                recommendLiveData.setValue(
                    RecommendVideoInfo(true, "", null, false, getDisplayList(), null, false, null)
                )
            }

        })

    }

    val exposeTimestamp get() = dataTimestamp

    /**
     * 删除广告数据
     */
    fun recycleDrawAd() {
        LogUtil.logDebug("recommend_draw_ad_tag", "回收广告数据")
        DrawAdManager.recycle()
    }

    fun setSlideOffset(slideOffset: Float) {
        // Stored as cacheRate, returned by getCacheRate and sent with player error reports.
        this.cacheRate = slideOffset
    }

    fun insertCardToList(toListIndex: Int, containerId: Int?, targetList: MutableList<VideoInfoVo>?, isInsertBeforeAd: Boolean?): Boolean {
        // Proceeds only when targetList and containerId are non-null and no item in targetList
        // already has index containerId; videoList then becomes targetList itself.
        val shouldInsert = isEmptyListAtIndex(containerId, targetList)
        if (!shouldInsert) return false
        videoList = targetList!!
        val newCard = VideoInfoVo().apply {
            // e.g. toListIndex 4 gives a CARD with index 5 and bookId "1234".
            index = toListIndex + 1
            bookId = "123${toListIndex}"
            cardType = CardType.CARD
        }
        if (isInsertBeforeAd == true) {
            recommendList.add(newCard)
            firstList.add(newCard)
            featuredVideos.add(newCard)
        } else {
            adVideos.add(newCard)
        }
        AppSettings.setInsertCardEnabled(false)
        return true
    }

    fun isVisible(): Boolean {
        return dataRefreshed
    }

    fun releaseDrawAd() {
        DrawAdManager.release()
    }

    /**
     * Only for community posts with a discussId; other videos just log. The dialog height is 60%
     * of the top activity's window height, or of the screen height when there is no activity: a
     * 2000-pixel window gives 1200.
     */
    fun showCommunityCommentDialog(videoInfo: VideoInfoVo, callback: CommentDialogIntent.Callback, forceShowKeyboard: Boolean) {
        val discuss = videoInfo.discussInfoVo
        if (videoInfo.contentType == "7" && discuss?.discussId != null) {
            trackButtonClick(videoInfo, "comment")
            VideoMR.get().showCommentDialog().apply {
                setCallback(callback)
                val activity = LocalActivityMgr.getTopActivity()
                val height = if (activity != null) {
                    with(ScreenUtil.getWindowRect(activity)) { bottom - top }
                } else {
                    ScreenUtil.getScreenHeight()
                }
                setDialogHeight((height * 0.6).toInt())
                setDiscussId(discuss.discussId)
                setCommentNum(discuss.comNum?.toInt())
                setNeedRefreshNum(false)
                setPageId("community_video_detail")
                setPositionName("社区视频详情")
                setDraft(actionName)
                setSaveDraft { draft: String? -> actionName = draft }
                // The input box opens by itself when there are no comments yet or the
                // keyboard was forced.
                setShowInputBox(discuss.comNum == 0L || forceShowKeyboard)
            }.start()
        } else {
            LogUtil.logError("RecommendVM", "community comment ignored: invalid video data")
        }
    }

    fun currentPageSource(): String? {
        return pageSource
    }

    fun onExpose(position: Int, isMultipleInstances: Boolean) {
        // Runs on the main thread in viewModelScope, so it stops if the view model is cleared. It
        // always describes getVideoInfo(), the current video, and position is only reported. The
        // first play source falls back to "sy_tj" when the book row is missing or has none.
        viewModelScope.launch(Dispatchers.Main) {
            //道出书本id去查询
            val bookEntity = getVideoInfo()?.bookId?.let { com.dz.business.DBHelper.bookDao().queryBook(it) }
            val firstPlaySource = bookEntity?.firstPlaySource?.takeIf { it.isNotEmpty() } ?: "sy_tj"
            LogUtil.logDebug("XXX","剧曝光,isCacheVideo="+getVideoInfo()?.isCacheVideo)
            // Before tracking, the current video's omap is marked with its highlight id and with
            // whether it is a highlight (videoLinkType 2), so later events built from that omap
            // carry these too.
            getVideoInfo()?.apply {
                omap?.focusVideoId = this.highlightId
                omap?.isFocusVideo = if (this.videoLinkType == 2) "1" else "0"
                DzTrackEvents.instance.hiveExposure()
                    .omapNode(OmapNode().apply node@{
                        video_type = if (this@apply.isCacheVideo == true) 0 else 1
                        origin = BBaseMC.getHomeKey()
                        channelId = if (AppSettings.isRecommendTab) "tj" else "jx"
                        channelName = if (AppSettings.isRecommendTab) "推荐" else "精选"
                        channelPos = "0"
                        columnId = ""
                        columnName = ""
                        columnPos = ""
                        contentId = this@apply.bookId ?: ""
                        contentPos = position
                        contentType = "2"
                        partnerId = ""
                        playletId = this@apply.bookId ?: ""
                        playletName = this@apply.bookName ?: ""
                        tag = this@apply.tags
                        tagId = this@apply.tagIds
                        finishStatus = this@apply.finishStatusCn ?: ""
                        positionName = ""
                        this.firstPlaySource = firstPlaySource
                        firstCanFree = this@apply.firstCanFree ?: ""
                        lastPlaySource = "sy_tj"
                        playletSrcType = this@apply.fromType
                        likeNum = this@apply.likesNumActual
                        followNum = this@apply.videoStarsNumActual
                        is_cache = if (this@apply.isFromCache == true) "1" else "0"
                        setStrategyInfo(this@apply.omap)
                        // Episode fields depend on videoLinkType: 2 reports "-1" and a highlight
                        // label, 3 reports "-2" and the short video id, and any other value the
                        // real chapter.
                        part_id = when (this@apply.videoLinkType) {
                            2 -> "-1"
                            3 -> "-2"
                            else -> this@apply.chapterId ?: ""
                        }
                        part_num = when (this@apply.videoLinkType) {
                            2 -> "-1"
                            3 -> "-2"
                            else -> "${this@apply.chapterIndex}"
                        }
                        part_name = when (this@apply.videoLinkType) {
                            2 -> "高光"
                            3 -> "${this@apply.shortVideoID ?: ""}"
                            else -> this@apply.chapterName ?: ""
                        }
                        // showInfoType 1 reports the rank tip, 2 the recommendation reason, and
                        // anything else neither.
                        when (this@apply.showInfoType) {
                            1 -> {
                                is_rec_content = 0
                                rec_reason_content = ""
                                is_top_list = 1
                                top_list = this@apply.rankActionTips
                            }
                            2 -> {
                                is_rec_content = 1
                                rec_reason_content = this@apply.recReason
                                is_top_list = 0
                                top_list = ""
                            }
                            else -> {
                                is_rec_content = 0
                                rec_reason_content = ""
                                is_top_list = 0
                                top_list = ""
                            }
                        }})
                    .track()

                DzTrackEvents.instance.bookView()
                    .bookId(this@apply.bookId)
                    .bookName(this@apply.bookName)
                    .multipleInstances(isMultipleInstances)
                    .position(position)
                    .chapterId(if (this@apply.videoLinkType == 2) "-1" else this@apply.chapterId ?: "")
                    .chapterName(if (this@apply.videoLinkType == 2) "-1" else this@apply.chapterName ?: "")
                    .isNewVideo(this@apply.isNewVideo)
                    .cpPartnerName(this@apply.cpPartnerName)
                    .cpPartnerId(this@apply.cpPartnerId)
                    .pageName("首页")
                    .channelName(if (AppSettings.isRecommendTab) "推荐" else "精选")
                    .playletPosition(this@apply.playletPosition)
                    .recPageNum(recPageNum)
                    .isRecPlaylet(this@apply.isRecPlaylet)
                    .recReason(this@apply.recReason)
                    .rankActionTips(this@apply.rankActionTips)
                    .rankId(this@apply.rankId)
                    .recReasonType(this@apply.recReasonType)
                    .videoLinkType(this@apply.videoLinkType)
                    .highlightId(this@apply.highlightId)
                    .highlightSort("${this@apply.highlightSort}")
                    .isFromCache(this@apply.isFromCache)
                    .customIconType(this@apply.customIconType)
                    .iconInfo(this@apply.iconType,this@apply.iconName)
                    .cacheVideo(if (this@apply.isCacheVideo == true) 0 else 1)// 是否为缓存视频；1否，0是
                    .isShortVideo(if (this@apply.videoLinkType == 3) "是" else "否")
                    .shortVideoId(this@apply.shortVideoID)
                    .track()
                //手动运营位埋点
                if (this@apply.fromType == 1){
                    // Videos with fromType 1 also get a manual operation-slot exposure.
                    DzTrackEvents.instance.operationExposure()
                        .positionName("首页推荐手动运营位")
                        .bookName(this@apply.bookName)
                        .bookId(this@apply.bookId)
                        .track()
                }
            }
        }
    }

    /**
     * Every video of the feed so far. recommendLiveDatas clears it for a first page and
     * handleNextPageData appends to it, counting its absolute indexes from this size.
     */
    private val allVideos = mutableListOf<VideoInfoVo>()

    /**
     * 未配置倍速档位时每圈的时长
     */
    private val defaultStageCircle: Int = defaultCircle

    fun submitInteractionPop(
        bookId: String?,
        chapterId: String?,
        chapterIndex: Int,
        selectedIndex: Int,
        popId: Int?,
        onResult: ((Boolean, InteractionPopVo?, String) -> Unit)?
    ) {
        // Nothing happens, and onResult is not called, when bookId or chapterId is null. On
        // success the returned pop goes to getInteractionPopLiveData, and on failure a toast is
        // shown; onResult gets the outcome either way.
        if (bookId != null && chapterId != null) {
            InteractionPopHelper.submit(bookId, chapterId, chapterIndex, selectedIndex, popId) { success, popVo, errorMsg ->
                if (success) {
                    getInteractionPopLiveData().setValue(popVo)
                } else {
                    ToastManager.showToast("")
                }
                onResult?.invoke(success, popVo, errorMsg)
            }
        }
    }

    fun addFavorite(
        bookId: String,
        chapterId: String,
        scene: String,
        source: String,
        strategyInfo: StrategyInfo?,
        tierPlaySource: TierPlaySourceVo?,
        videoInfoVo: VideoInfoVo
    ) {
        // The stat is recorded at once on the calling thread; the request itself runs on an IO
        // coroutine in viewModelScope.
        StatTracker.record("favorite")
        viewModelScope.launch(Dispatchers.IO) {
            requestAddFavorite(
                bookId,
                videoInfoVo,
                chapterId,
                strategyInfo,
                scene,
                source,
                tierPlaySource,
                this@RecommendVM
            )
        }
    }

    fun getEmptyLiveData(): CommLiveData<BaseEmptyBean>? {
        return emptyLiveData
    }

    /**
     * 处理下一页数据逻辑
     */
    fun handleNextPageData(model: HttpResponseModel<RecommendVideoInfo>?) {
        // Handles one next page. It drops invalid community videos, clears the per-page buffers
        // and numbers the new videos from the current size of allVideos. It then interleaves ad
        // and operation cards, appends to cachedVideos and awardVideos, and publishes just this
        // page on recommendInfoLiveData. The callback target's onComplete runs even when data is
        // null.
        val data: RecommendVideoInfo? = model?.data
        if (data != null) {
            removeInvalidCommunityVideos(data.dataList)
            cacheRefreshLiveData.postValue(data.appCacheRefresh)
            LogUtil.logDebug(
                "RecommendCache",
                "下一页数据接口请求结束，视频数量:${data.dataList?.size}，请求到的书名：${data.dataList?.map { it.bookName }}"
            )
            cachedList.clear()
            rankVideos.clear()
            firstList.clear()
            featuredVideos.clear()
            val dataList = data.dataList
            if (dataList != null) {
                dispatchVideoSplitState(100, if (dataList.isEmpty()) 2 else 1)
                val oldSize: Int = allVideos.size
                // The aggregate card goes at cardIndex - 1, with a null cardIndex counting as 1.
                // When cardIndex is one past the last item, e.g. 11 with 10 items, it is placed at
                // the last item, index 9.
                dataList.forEachIndexed { index, videoInfo ->
                    if (index == (data.cardIndex ?: 1) - 1) {
                        updateFloatWindow(index, data.cardIndex, data.cardBooks, true)
                    }
                    allVideos.add(videoInfo)
                    firstList.add(videoInfo)
                    featuredVideos.add(videoInfo)
                    val fitPos: Boolean = index == dataList.size - 1
                    val hasFitPos: Boolean =
                        (data.cardIndex ?: 1) - 1 == dataList.size
                    if (fitPos && hasFitPos) {
                        updateFloatWindow(index, data.cardIndex, data.cardBooks, true)
                    }
                }
                LogUtil.logInfo(
                    "interval_chapter_home",
                    "加载更多返回 原:${oldSize}${dataList.size}${allVideos.size}"
                )
                // Ad positions are computed over the whole feed size after this page is added, and
                // are compared below with each video's absolute index.
                val adInsertIndexSet: Set<Int> = AdChapterSetCalculator.getAdInsertIndexSet(allVideos.size)
                LogUtil.logDebug(
                    "interval_chapter_home",
                    "getMoreDataList adInsertIndexSet=${adInsertIndexSet}"
                )
                featuredVideos.forEachIndexed { index, videoInfo ->
                    val absoluteIndex: Int = index + oldSize
                    // e.g. with 20 earlier videos, the fourth new one gets absolute index 23. If
                    // 23 is in the set and the ad insert mode is not 1, an AD card with bookId
                    // "12323" goes into cachedList just before it.
                    if (AppSettings.getAdInsertMode() != 1) {
                        if (adInsertIndexSet.contains(absoluteIndex)) {
                            val av = VideoInfoVo().apply {
                                this.index = absoluteIndex
                                bookId = "123$absoluteIndex"
                                cardType = CardType.AD
                            }
                            // 新增广告卡
                            cachedList.add(av)
                        }
                    }
                    // The video's index is overwritten with its absolute position, which
                    // refreshDataList and loadDrawAd later match against.
                    videoInfo.index = absoluteIndex
                    val config: ImmersiveConfig? =
                        OperationServiceHolder.getService()?.getImmersiveConfig()
                    //当前位置在运营展示列表中时，在视频前插入运营卡
                    if (config != null && config.showList.contains(absoluteIndex)) {
                        val actionVo2: ActionVo? = OperationServiceHolder.getService()
                            ?.pickAction(
                                actionVo ?: ActionVo(),
                                config.showList.indexOf(absoluteIndex),
                                config.actionList.orEmpty()
                            )
                        this.actionVo = actionVo2
                        if (actionVo2 != null) {
                            val videoInfo2: VideoInfoVo = VideoInfoVo()
                            videoInfo2.cardType = CardType.OPERATION
                            videoInfo2.actionVo = this.actionVo
                            rankVideos.add(videoInfo2)
                            cachedList.add(videoInfo2)
                        }
                    }
                    rankVideos.add(videoInfo)
                    cachedList.add(videoInfo)
                }
                featuredVideos.clear()
            } else {
                //影片数据为空
                dispatchVideoSplitState(100, 3)
            }
            cachedVideos.addAll(cachedList)
            cachedVideos.forEachIndexed { index, videoInfo ->
                LogUtil.logDebug("qqqqqqqqq", "获取所有的数据position==${index}    cardType==${videoInfo.cardType}")
            }
            awardVideos.addAll(rankVideos)
            awardVideos.forEachIndexed { index, videoInfo ->
                LogUtil.logDebug("qqqqqqqqq", "获取运营位所有的数据position==${index}    cardType==${videoInfo.cardType}")
            }
            if (preLoadSwitchLiveData.getValue() != data.preLoadFunSwitchVo) {
                preLoadSwitchLiveData.setValue(data.preLoadFunSwitchVo)
            }
            LogUtil.logDebug("RecommendCache", "最终视频列表长度:${allVideos.size}")
            LogUtil.logDebug("videoListLiveData", "更多数据赋值111")
            // The published list is this page only: cachedList (with ads) when interval mode is on
            // and the user is not logged in; otherwise firstList, or rankVideos when the immersive
            // config has actions.
            recommendInfoLiveData.setValue(
                RecommendVideoInfo(
                    data.hasMore,
                    "",
                    data.forceData,
                    data.needFlipPage,
                    if (intervalEnabled && !CommInfoUtil.isLogin()) {
                        cachedList
                    } else {
                        if (OperationServiceHolder.getService()?.getImmersiveConfig()?.actionList.isNullOrEmpty()) {
                            firstList
                        } else {
                            rankVideos
                        }
                    },
                    null,
                    false,
                    null,
                    null,
                    data.cardBooks,
                    data.cardIndex,
                )
            )
            // Paging state from this page is kept for the next loadNextPage.
            pageFlag = data.pageFlag
            forceData = data.forceData
            lastRankIndex = data.cardSwitch
            lastChapterIndex = data.cardPosition
        } else {
            dispatchVideoSplitState(100, 3)
        }
        getCallbackTarget()?.onComplete()
    }

    /**
     * 设置评论总数
     */
    fun setCommentNum(commentNum: Long, localCommentHideNum: Long) {
        // Both values go onto the current video from getVideoInfo; nothing happens when it is
        // null.
        getVideoInfo()?.curChapterCommentNum = commentNum
        getVideoInfo()?.localCommentHideNum = localCommentHideNum
    }

    fun addSubtractLikes(insertedAt: Boolean, code: Int) {
        // Community posts (contentType "7") toggle a like through likeOrFavoriteCommunityVideo.
        // Other videos send a like change for currentVideo2 on an IO coroutine, and nothing
        // happens when currentVideo2 is null.
        val tempVideoInfoVo = currentVideo2
        if (tempVideoInfoVo != null) {
            val contentTypeVideo: VideoInfoVo? =
                if (tempVideoInfoVo.contentType == "7") tempVideoInfoVo else null
            if (contentTypeVideo != null) {
                likeOrFavoriteCommunityVideo(true, contentTypeVideo, null)
                return
            }
        }
        currentVideo2?.let {
            viewModelScope.launch(Dispatchers.IO) {
                requestLikeChange(it, insertedAt, code, this@RecommendVM)
            }
        }
    }

    fun getSourceTag(): String? {
        return sourceTag
    }

    fun recommendLiveDatas(model: HttpResponseModel<RecommendVideoInfo>?, code: Int) {
        // Handles a first page or refresh and rebuilds every list from scratch. Order matters: the
        // lists are cleared first, the videos are renumbered from 0, and each one goes through
        // attachAdFlag, which refills normalVideos, awardVideos and cachedVideos. Null data only
        // dispatches state 3, and onComplete runs in every case.
        LogUtil.logDebug("RecommendCache", "${model?.data?.dataList?.size}")
        PageMonitorManager.getInstance("").reportPageRender("network_end")
        val data: RecommendVideoInfo? = model?.data
        if (data != null) {
            removeInvalidCommunityVideos(data.dataList)
            cachedVideos.clear()
            awardVideos.clear()
            allVideos.clear()
            adVideos.clear()
            val dataList = data.dataList
            if (dataList != null) {
                dispatchVideoSplitState(code, if (dataList.isEmpty()) 2 else 1)
                dataList.forEachIndexed { index, videoInfo ->
                    if (index == (data.cardIndex ?: 1) - 1) {
                        updateFloatWindow(index, data.cardIndex, data.cardBooks)
                    }
                    adVideos.add(videoInfo)

                    val fitPos: Boolean = index == dataList.size - 1
                    val hasFitPos: Boolean =
                        (data.cardIndex ?: 1) - 1 == dataList.size
                    if (fitPos && hasFitPos) {
                        updateFloatWindow(index, data.cardIndex, data.cardBooks)
                    }
                }
                //计算插入广告的位置
                val adInsertIndices = AdChapterSetCalculator.calculateAdInsertIndexSet(
                    adVideos.size,
                    computeAdjustedIndex(currentPosition), getAdInterval()
                )
                // Ad indexes use the video count, the ad-relative index of currentPosition and the
                // interval; adVideos is cleared afterwards, so it is empty between calls unless
                // insertCardToList adds to it.
                adVideos.forEachIndexed { index, videoInfo ->
                    videoInfo.index = index
                    allVideos.add(videoInfo)
                    attachAdFlag(index, videoInfo, adInsertIndices)
                }
                adVideos.clear()
            } else {
                //影片数据为空
                dispatchVideoSplitState(code, 3)
            }
            LogUtil.logDebug("videoListLiveData", "")
            if (preLoadSwitchLiveData.getValue() != data.preLoadFunSwitchVo) {
                preLoadSwitchLiveData.setValue(data.preLoadFunSwitchVo)
            }
            LogUtil.logDebug("RecommendCache", "最终视频列表长度,getDisplayList()=:${getDisplayList().size}")
            //写入数据到缓存
            val repositoryList: MutableList<VideoInfoVo> = mutableListOf()
            // Community short videos are kept out of the list saved to RecommendRepository;
            // everything else is saved in display order.
            allVideos.forEach {
                if (it.cardType == CardType.COMMUNITY_SHORT_VIDEO) {
                    //移除社区短中章
                } else {
                    repositoryList.add(it)
                }
            }
            RecommendRepository.saveVideos(repositoryList)
            recommendLiveData.setValue(
                RecommendVideoInfo(
                    data.hasMore,
                    "",
                    data.forceData,
                    false,
                    getDisplayList(),
                    null,
                    false,
                    code,
                    null,
                    data.cardBooks,
                    data.cardIndex
                )
            )
            pageFlag = data.pageFlag
            forceData = data.forceData
            lastRankIndex = data.cardSwitch
            lastChapterIndex = data.cardPosition
            // Codes 2 and 8 also push the raw data to rawRecommendLiveData.
            if (code == 2 || code == 8) {
                rawRecommendLiveData.setValue(data)
            }
        } else {
            dispatchVideoSplitState(code, 3)
        }
        getCallbackTarget()?.onComplete()
        PerfMonitor.getInstance("").start("tag_request_time_end")
    }

    /**
     * 用评论信息同步视频的点赞状态、点赞数与评论数
     */
    private fun updateLikeAndComment(videoInfo: VideoInfoVo, discussInfo: DiscussInfoVo) {
        videoInfo.likesChecked = discussInfo.likeStatus == 1
        videoInfo.likesNumActual = discussInfo.likeNum ?: 0L
        // likeNumStr is preferred over the video's existing likesNum string, and a null likeNum
        // becomes 0.
        videoInfo.likesNum = discussInfo.likeNumStr ?: discussInfo.likesNum
        videoInfo.curChapterCommentNum = discussInfo.comNum
    }

    /**
     * 按倍速档位计算当前阶段内的福利进度（0~1）
     */
    fun calculateWelfareProgress(playTime: Float, allTime: Float): Float {
        // Without a speed list the progress comes from playTime, e.g. 45 with 30-second circles
        // gives 15 / 30 = 0.5. With a list it comes from allTime: for stages [1 min at 10 s, 5 min
        // at 20 s] and allTime 100, the first ends at 60 and is passed and the second ends at 300
        // and applies, so 40 % 20 / 20 = 0. Past the last stage the circle stays the default,
        // counted from the last stage's end.
        val pendantConfig: WelfarePendantConfigVo? = FloattingManager.getPendantConfig()
        val speedList: List<SpeedItem>? = pendantConfig?.speedList
        if (speedList.isNullOrEmpty()) {
            return playTime % defaultStageCircle / defaultStageCircle
        }
        var currentStageCircle = defaultStageCircle
        var accumulatedTime = 0.0f
        for (item in speedList) {
            val stageEndTime: Float = (item.duration?.toFloat() ?: 0.0f) * 60
            val stageCircle: Int = item.perSpeed ?: defaultStageCircle
            if (allTime <= stageEndTime) {
                currentStageCircle = stageCircle
                break
            }
            accumulatedTime = stageEndTime
        }
        val timeInCurrentStage = max(0.0f, allTime - accumulatedTime)
        val circle = currentStageCircle.toFloat()
        val progress = timeInCurrentStage % circle / circle
        LogUtil.logDebug(
            "welfare",
            "计算后的播放进度: alltime=$allTime, accumulatedTime=$accumulatedTime, timeInCurrentStage=$timeInCurrentStage, currentStageCircle=$currentStageCircle, progress=$progress"
        )
        return progress
    }

    fun getTotalPlayTime(): Float {
        return PlayingStatisticsMgr.getPlayTime()
    }

    /** 目标时长 */
    private var targetDuration = 0L

    /** 上一阶段的时长 */
    private var lastStageDuration = 0L

    /** 同步给服务端的播放时长 */
    private var syncedDuration = 0f

    private var isSyncingReward = false

    private var isReporting = false

    private var syncedStage = 0

    private var progressStart = 0f

    private var progressEnd = 0f

    private var isPageVisible = false

    private var lastReportReason: String? = null

    private val rewardSyncCallback = RewardSyncCallback()

    /**
     * 进度异常时上报错误并重新同步奖励状态，10 秒内只处理一次
     */
    fun reportProgressException() {
        // Throttled: calls within 10 seconds of the last accepted one return at once, e.g. calls
        // at 0 s and 4 s report once, and one at 11 s reports again. An accepted call logs the
        // progress inputs, tracks an error event and resyncs reward state.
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
        // Records the current stage's index (0 when none) before syncing, and sends nothing
        // without a current video. A blank bookId re-emits rewardStatusLiveData's value so
        // observers refresh without a server call; otherwise syncedDuration is reported through
        // rewardSyncCallback.
        syncedStage = currentStage?.index ?: 0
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
                WelfareMS.instance?.reportPlayingDuration(
                    TaskReportManager.playingReadTask?.taskId ?: 0,
                    videoInfo.bookId.orEmpty(),
                    videoInfo.chapterId.orEmpty(),
                    rewardSyncCallback,
                    emptyMap(),
                    syncedDuration.toInt(),
                    1
                )
            }
        }
    }

    /**
     * 间隔插广开启时，检查间隔是否需要更新，需要则刷新列表
     */
    fun checkIntervalUpdate() {
        // Outside interval mode nothing changes; inside it the list is rebuilt only when
        // AdChapterSetCalculator says the interval needs updating.
        if (intervalEnabled) {
            val inter = getAdInterval()
            if (!AdChapterSetCalculator.needUpdate(inter)) return
            LogUtil.logDebug("interval_chapter_home", "间隔需要更新")
            refreshDataList()
        } else {
            LogUtil.logDebug("interval_chapter_home", "")
        }
    }

    /**
     * The JVM name is changed because the videoList property already compiles to getVideoList;
     * this function returns cachedVideos, not videoList.
     */
    @JvmName("getVideoListFun")
    fun getVideoList(): MutableList<VideoInfoVo> {
        return cachedVideos
    }

    fun preloadRecommendData() {
        LogUtil.logDebug("RecommendCache", "")
        // History ids are loaded on a background coroutine, and continue-watch info is requested
        // only once bookIds from a first-page response exist. Independently, onRequestEnd is
        // delivered after 1000 ms.
        CoroutineScope(Dispatchers.IO).launch {
            val historyIds = PersonalModuleService.instance?.loadHistoryBookIds()
            // 获取 1118 继续观看参数
            if (getTagList() != null) {
                LogUtil.logDebug("HomePreLoad", " 获取1118 继续观看参数 ")
                getContinueInfo(historyIds, getTagList())
            }
        }
        TaskManager.runDelayed(1000L) { (getCallbackTarget() as VmEvent?)?.onRequestEnd() }
    }

    fun toCommunityListItem(vo: DiscussInfoVo): CommunityListItemBean {
        // topicList is copied into a new list, and a null type name becomes an empty string.
        return CommunityListItemBean(
            discussId = vo.discussId,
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
        // The ad is shown only while today's show count is below the maximum and a sky ad exists.
        val max = DrawAdConfig.homeDrawAdMaxShowNum
        val num = DrawAdConfig.homeDrawAdShowNum
        if (num < max && drawAdSkyAd != null) {
            drawAdSkyAd?.show()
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
        // Marks the first query as answered, so the timeout in onRequest1113Start won't also apply
        // a kept response. For a preload, a kept response is rendered only while the upload flag
        // is off, and the flag is then turned on. With no kept response the error goes to the
        // callback target, and non-preload failures go straight there; a refresh event with
        // vodType 3 is tracked in every case.
        LogUtil.logDebug("RecommendCache", "1113接口请求onFail,message=${e.message}")
        isFirstQueryResult = true
        if (isPreload == true) {
            val cachedModel = HomeRecommendRepository.getCachedResponse()
            if (cachedModel != null) {
                if (SpeedUtil.isUploadEnabled() == false) {
                    recommendLiveDatas(cachedModel, refreshType)
                    SpeedUtil.setUploadEnabled(true)
                }
            } else {
                (getCallbackTarget() as VmEvent?)?.onRequestError(e, hasRecommendData())
            }
        } else {
            LogUtil.logDebug("HomePreLoad", "getDataList onError,message=${e.message}")
            (getCallbackTarget() as VmEvent?)?.onRequestError(e, hasRecommendData())
        }
        trackPageExposure(refreshType, 3)
    }

    /**
     * Tracks a click on the continue-watch layer with the stored episode; with no continueWatchVo
     * those fields are null.
     */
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
        // Does nothing in the ad-free state or in interval mode; otherwise a position listed as
        // missed by AdChapterSetCalculator sends an ad traffic report.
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
        // The callback target learns whether data is already on screen. For a preload, the AB
        // config's detailConf map is parsed into a config; a parse error is logged and leaves the
        // timeout off.
        PageMonitorManager.getMonitor("").recordStage("network_start")
        (getCallbackTarget() as VmEvent?)?.onRequestStart(hasRecommendData())
        if (isPreload == true) {
            val map = HmAbUtil.getConfigMap("homeListCache")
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
            // With the config's switch on, a timer of reqTimeOut seconds starts, e.g. 3 gives 3000
            // ms. If by then neither a first-query result nor a repository response has arrived,
            // the kept response is rendered, stage state is updated, forceData is cleared and the
            // upload flag is set.
            if (cacheConfig != null && cacheConfig.switch) {
                LogUtil.logDebug("RecommendCache", "首次请求启动倒计时，超时时间=${cacheConfig.reqTimeOut}")
                // 超时后接口仍未返回，则使用缓存数据
                TaskManager.runDelayed(cacheConfig.reqTimeOut * 1000L) {
                    LogUtil.logDebug("RecommendCache", "倒计时结束，接口请求是否结束: $isFirstQueryResult")
                    if (!isFirstQueryResult && !RecommendRepository.hasResponse()) {
                        val cachedModel = HomeRecommendRepository.getCachedResponse()
                        if (cachedModel != null) {
                            LogUtil.logDebug("RecommendCache", "")
                            recommendLiveDatas(cachedModel, refreshType)
                            updateStageTask("")
                            forceData = null
                            SpeedUtil.setUploadEnabled(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the same fields as trackContinueWatchClick as a raw $AppClick event; any error while
     * building it is printed and dropped.
     */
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

    /**
     * Stops local statistics and zeroes syncedDuration, the value syncRewardStatus reports.
     */
    fun stopPlayingStatistics() {
        PlayingStatisticsMgr.stopStatistics()
        syncedDuration = 0f
    }

    private var lastStageTarget = 0L

    /**
     * 加载后续的首页数据
     */
    fun loadNextPage(showLoading: Boolean) {
        // The request is built from the paging state kept from the last handled page, so that
        // page's response has to be processed first.
        LogUtil.logDebug(CACHE_TAG , "加载下一页数据:pageFlag=$pageFlag")
        val nextRequest = RequestParams.RecommendParams(
            pageFlag = pageFlag,
            lastRankIndex = lastRankIndex,
            lastChapterIndex = lastChapterIndex,
            forceData = forceData,
            videoMix = ShortVideoConfigUtil.logAndGetVideoConfig()?.videoMix ?: 0,
            needVideoClass = ShortVideoConfigUtil.logAndGetVideoConfig()?.needVideoClass ?: 0
        )
        HomeRecommendRepository.loadRecommendData(
            nextRequest,  true,
            object :
                RequestCallback<HttpResponseModel<RecommendVideoInfo>> {

                override fun onSuccess(data: HttpResponseModel<RecommendVideoInfo>?) {
                    data?.data?.dataList.let { removeInvalidCommunityVideos(it) }
                    // The response is saved to HomeRecommendRepository only while no scene has
                    // been set by updateStageTask.
                    if (currentPageSource().isNullOrEmpty()) {
                        HomeRecommendRepository.saveResponse(data)
                    }
                    //收集章节chapterId
                    val data2 = java.util.ArrayList<String>()
                    val checkCommentCountList = java.util.ArrayList<CommentNumCheckDatabaseBean>()
                    data?.data?.dataList?.forEach {
                        it.chapterId?.let { it2 ->
                            data2.add(
                                it2
                            )
                            val bookId = it.bookId
                            checkCommentCountList.add(
                                CommentNumCheckDatabaseBean(
                                    bookId = bookId,
                                    chapterId = it2
                                )
                            )
                        }
                    }
                    LogUtil.logDebug(CACHE_TAG," 首次启动预加载data =$data2")
                    LogUtil.logDebug(CACHE_TAG," 首次启动预加载data =$checkCommentCountList")
                    // This page's (bookId, chapterId) pairs and chapter ids are published before
                    // the page itself is handled.
                    commentCountLiveData.value = checkCommentCountList
                    chapterIdsLiveData.value = data2
                    //处理返回
                    handleNextPageData(data)

                }

                override fun onStart() {
                    // onRequestStart receives the inverse of showLoading.
                    getCallbackTarget()?.onRequestStart( !showLoading)
                }

                override fun onError(exception: RequestException?) {
                    exception?.let { getCallbackTarget()?.onRequestError(it, hasRecommendData()) }
                    // A failed page reports the error and dispatches the failed state; no list is
                    // changed.
                    dispatchVideoSplitState(100, 3)
                }

                override fun onFinish() {
                    // onRequestEnd is delivered 20 ms after the request finishes.
                    TaskManager.runDelayed(20L) {
                        getCallbackTarget()?.onRequestEnd()
                    }
                }

            })
    }

    /**
     * 监听首页数据获取
     */
    fun onRecommendResponse(
        data: HttpResponseModel<RecommendVideoInfo>?,
        launchType: Int,
        isFirstQuery: Boolean?
    ) {
        //移除缺少帖子id或视频地址的社区短视频
        data?.data?.dataList?.let { removeInvalidCommunityVideos(it) }
        // Handles a first-page response, from a direct request or from the pre-request. It records
        // the payload size, stamps SpeedUtil.initTime only on the first arrival and collects
        // chapter and book ids. The data is then applied or dropped as described below.
        dataTimestamp = data?.data?.let { BeanSizeUtil.sizeOf(it) } ?: -1
        LogUtil.logDebug(CACHE_TAG , "1113接口请求 onSuccess")
        if (SpeedUtil.initTime == 0L) {
            LogUtil.logDebug(CACHE_TAG , "主线程收到1113接口数据")
            SpeedUtil.initTime = System.currentTimeMillis()
            ColdStartTrace.logStage("主线程收到1113数据")
        }
        if(launchType==2){
            LogUtil.logInfo("network" , "1113启动刷新接口返回: ${data?.data}")
        }
        LogUtil.logDebug(CACHE_TAG , "getDataList onResponse!!")
        //收集章节chapterId
        val data2 = java.util.ArrayList<String>()
        // Book ids are collected only for items that also have a chapterId.
        val bookIds = ArrayList<String>()
        val checkCommentCountList = java.util.ArrayList<CommentNumCheckDatabaseBean>()
        data?.data?.dataList?.forEach {
            it.chapterId?.let { it2 ->
                data2.add(it2)
                it.bookId?.let { it3 ->
                    bookIds.add(it3)
                }
                val bookId = it.bookId
                checkCommentCountList.add(
                    CommentNumCheckDatabaseBean(
                        bookId = bookId,
                        chapterId = it2
                    )
                )
            }
        }
        LogUtil.logDebug(CACHE_TAG," 首次启动预加载data =$data2")
        LogUtil.logDebug(CACHE_TAG," 首次启动预加载data =$checkCommentCountList")
        this.bookIds = bookIds
        commentCountLiveData.value = checkCommentCountList
        chapterIdsLiveData.value = data2
        LogUtil.logDebug(CACHE_TAG ,"onSuccess isFirstQuery=$isFirstQuery")
        if (isFirstQuery == true) {
            firstQueryFlag = true
            isFirstQueryResult = true
            LogUtil.logDebug(
                "RecommendCache",
                "首次接口请求返回，数据量=${data?.data?.dataList?.size},缓存的书名=${data?.data?.dataList?.map { it.bookName }}"
            )
            // When this page already shows the kept answer, this first response is dropped.
            // pageFlag and forceData are cleared so the next page request carries no paging state.
            // The flag is the process's: a later page (the main page started again) shows nothing yet and takes its answer.
            if(!SpeedUtil.isUploadEnabled || !hasRecommendData()){
                LogUtil.logDebug(CACHE_TAG , "还未渲染缓存数据，直接使用接口数据")
                HomeRecommendRepository.saveResponse(data)
                if(RecommendRepository.isEnabled()){
                    recommendLiveDatas(data, launchType)
                }else {
                    SpeedUtil.errorCode = 1
                    recommendLiveDatas(data, launchType)
                }
            }else{
                LogUtil.logDebug(CACHE_TAG , "已经渲染缓存数据，抛弃本次接口请求结果")
                pageFlag = ""
                forceData = null
            }
        } else {
            recommendLiveDatas(data, launchType)
        }

        // These run whether the response was applied or dropped.
        adLoaded = data?.data?.isNewStyle ?: false
        actorStyle = data?.data?.actorStyle
        actorJump = data?.data?.actorJump

        OperationService.get()?.dismissAll()
        HomeInsertCardUtil.checkInsertCard(viewModelScope)
    }

    /**
     * 社区帖子上报首页曝光
     */
    fun trackPostExposure(videoInfo: VideoInfoVo, position: Int) {
        // Only videos that carry discuss info are tracked. Two events go out: a feed exposure with
        // the post's id and title, and a reading event labelled with the channel as page source.
        val discussInfoVo = videoInfo.discussInfoVo ?: return
        DzTrackEvents.instance.hivePv()
            .event("feed_exp")
            .positionId(707)
            .omap(OmapNode().apply {
                origin=BBaseMC.homeKey
                originName=BBaseMC.homeLabel
                channelId = if(AppSettings.isRecommendChannel()) "tj" else "jx"
                channelName = if(AppSettings.isRecommendChannel()) "推荐" else "精选"
                channelPos = channelPosition.toString()
                channelGroupId = "post"
                channelGroupName = "动态"
                channelGroupPos = position.toString()
                contentType = "post"
                post_id = discussInfoVo.discussId?.toString()
                post_title = discussInfoVo.title
                post_type = 1
            })
            .qmap(QmapNode().apply {
                eventType = "feed_exp"
            })
            .track()
        val channelLabel = if (!AppSettings.isRecommendChannel()) "精选" else "推荐"
        val pageSource = "首页-$channelLabel"
        DzTrackEvents.instance.reading()
            .contentId(discussInfoVo.discussId?.toString())
            .contentName(discussInfoVo.title)
            .contentType("短视频")
            .origin("首页")
            .channelName(pageSource)
            .columnName(pageSource)
            .sourcePage("首页")
            .source(pageSource)
            .sourceDetail(pageSource)
            .addParam("\$title", "筛选页")
            .position(position)
            .track()

    }

    /**
     * 计算播放进度
     */
    fun calculatePlayProgress(): Float {
        // time is local plus server plus in-flight duration, while playTime from getAllPlayTime
        // picks the circle length. Speed mode 1 uses 10/20/30 by playTime, mode 2 uses the first
        // speed item whose duration exceeds playTime, and any other mode uses 30.
        val time =
            getLocalPlayingDuration() + remotePlayingDuration + syncingPlayingDuration - lastStageTarget
        val playTime = getAllPlayTime()
        val recommendCircle = when (FloattingManager.getPlayerPendantConfig()?.speed) {
            1 -> {
                when {
                    playTime < 10f -> circleList[0]
                    playTime < 30f -> circleList[1]
                    else -> circleList[2]
                }
            }

            2 -> {
                FloattingManager.getPlayerPendantConfig()?.speedList?.firstOrNull { (it.duration ?: 1) > playTime }?.perSpeed
                    ?: defaultCircle
            }

            else -> defaultCircle
        }
        // With no finished stage (currentStageDuration 0) progress is 1. Mode 1 with a 20-second
        // circle subtracts 10 first: time 25 gives 15 / 20 = 0.75, but time 5 gives -5 % 20 = -5,
        // so -0.25.
        val progress = when {
            currentStageDuration == 0L -> {
                1f
            }

            FloattingManager.getPlayerPendantConfig()?.speed == 1 && recommendCircle == 20 -> {
                //圈长为20时先扣除10秒再取余
                (time - 10) % recommendCircle / recommendCircle.toFloat()
            }

            FloattingManager.getPlayerPendantConfig()?.speed == 2 -> {
                calculateWelfareProgress(
                    time.toFloat(),
                    playTime
                )
            }

            else -> {
                (time) % recommendCircle / recommendCircle.toFloat()
            }
        }
        this.playProgress = progress
        LogUtil.logDebug(
            "welfare",
            "计算后的播放进度 localPlayingDuration:${getLocalPlayingDuration()} ｜remotePlayingDuration:$remotePlayingDuration｜ syncingPlayingDuration:${syncingPlayingDuration} l｜castStageTarget:${lastStageTarget} time=${time} circle=${recommendCircle}"
        )
        LogUtil.logDebug(
            "welfare",
            "计算后的播放进度 progress:${playProgress} playerPendantConfig?.speed=${FloattingManager.getPlayerPendantConfig()?.speed}"
        )
        // A negative result, as in that example, is reported (throttled to once per 10 seconds)
        // and replaced by 0.1.
        if (playProgress < 0f) {
            reportProgressException()
            playProgress = 0.1f
        }
        return this.playProgress
    }

    fun getRecommendVideoLiveData(): CommLiveData<RecommendVideoInfo> {
        return recommendInfoLiveData
    }

    fun preloadDrawAd(
        position: Int,
        slideDown: Boolean,
        adContainer: FrameLayout,
        activity: Activity?
    ) {
        // Loads only when no sky ad is held yet, so repeated calls while one exists do nothing.
        if (drawAdSkyAd == null) {
            LogUtil.logInfo("recommend_draw_ad_tag", "preloadDrawAd position==$position slideDown==$slideDown")
            loadDrawAd(adContainer, activity)
        }
    }

    /**
     * 按钮点击上报
     */
    fun trackButtonClick(item: VideoInfoVo, position: String) {
        // Only for community posts; tracks the button name together with the post's title, id and
        // dmap fields.
        val discussInfoVo = item.discussInfoVo ?: return
        DzTrackEvents.instance.buttonClick()
            .buttonName(position)
            .title(discussInfoVo.title ?: "")
            .pageName("首页推荐")
            .addParam("contentType", "7")
            .addParam("postId", discussInfoVo.discussId)
            .addParam("sceneId", discussInfoVo.dmap?.sceneId)
            .addParam("logId", discussInfoVo.dmap?.logId)
            .addParam("extendMap", discussInfoVo.dmap?.extendMap)
            .track()
    }

    /**
     * 开始倒计时
     */
    fun startCountdownForBegin(launchType: Int): Boolean {
        // Starts from countdownSeconds and writes each tick back into it, so it ends at 0. It
        // returns false when the value is 0 or below, the initial -1 included.
        val result = startCountdown(countdownSeconds, launchType) { second ->
            countdownSeconds = second
        }
        return result
    }

    /**
     * 获取奖励信息
     */
    fun getStageReadAward(): StageReadAward? {
        return nextStage
    }

    fun removeInvalidCommunityVideos(dataList: MutableList<VideoInfoVo>?) {
        // Removes in place through the iterator, which allows deletion during the walk. Community
        // posts (contentType "7") without a discussId or with a blank video URL are removed, and
        // the others are tagged COMMUNITY_SHORT_VIDEO. Other content types and a null list are
        // left alone.
        dataList?.let { list ->
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val video = iterator.next()
                if (video.contentType == "7") {
                    val discussInfoVo = video.discussInfoVo
                    // 如果 videoUrl 或 discussId 为空，则删除该视频
                    if (discussInfoVo?.discussId == null || discussInfoVo.vurl.isNullOrBlank()) {
                        LogUtil.logError(
                            TAG ,
                            "1113 community short video is missing discussInfoVo, discussId, or vurl"
                        )
                        iterator.remove()
                    }else{
                        video.cardType = CardType.COMMUNITY_SHORT_VIDEO
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "RecommendVM"
        private const val CACHE_TAG = "RecommendCache"
    }

    /**
     * renderCachedVideo resets the raw, mixed and display lists to one video, and refreshDataList
     * rebuilds the mixed and display lists from raw. updateDiscussState searches every list here
     * except pendingVideoList.
     */
    var rawVideoList = mutableListOf<VideoInfoVo>()

    var mixedVideoList = mutableListOf<VideoInfoVo>()

    var pendingVideoList = mutableListOf<VideoInfoVo>()

    var displayVideoList = mutableListOf<VideoInfoVo>()

    var backupVideoList = mutableListOf<VideoInfoVo>()

    var preloadVideoList = mutableListOf<VideoInfoVo>()

    var extraVideoList = mutableListOf<VideoInfoVo>()

    /**
     * Nothing is tracked when currentVideo2 is null; for highlights (videoLinkType 2) the chapter
     * fields are sent as -1.
     */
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
        // Same as startCountdownForBegin but driven by endCountdownTime; skipCountdown only
        // reaches the log.
        return startCountdown(endCountdownTime, skipCountdown) {
            endCountdownTime = it
        }
    }

    /**
     * 下一阶段奖励
     */
    fun getNextStageAward(): StageReadAward? {
        // Returns the stage after the first status-1 stage. e.g. statuses [2, 1, 1] find index 1
        // and return the third stage; [2, 2, 1] find index 2 with nothing after it, so null; a
        // list with no status 1 also gives null.
        var temp: StageReadAward? = null
        getStageReadAwards()?.let { list ->
            val index = list.indexOfFirst { it.status == 1 }
            if (index != -1 && list.size > index + 1) {
                temp = list[index + 1]
            }
        }
        return temp
    }

    fun refreshDataList() {
        LogUtil.logDebug("interval_chapter_home", "refreshDataList")
        // The mixed and display lists are rebuilt only when the draw-ad mode is not 1 and the ad
        // count is exactly 0; a null count or any held ads recycle the draw ad instead. The
        // current position is then looked up and the list republished in every case.
        if (AppSettings.getDrawAdMode() != 1) {
            val adCount = com.dz.business.base.ad.AdManager.getInstance()?.getAdCount()
            if (adCount == 0) {
                val adInsertIndexSet = AdChapterSetCalculator.getAdInsertIndexSet(
                    rawVideoList.size,
                    computeAdjustedIndex(currentPosition),
                    getAdInterval()
                )
                LogUtil.logDebug("interval_chapter_home", "refreshDataList adInsertIndexSet=${adInsertIndexSet}")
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
        getDisplayList().forEachIndexed() { index, it ->
            if (adjustedIndex != null) {
                // currentPosition follows the stored adjustedIndex, or the current chapter id when
                // that is null; the loop runs to the end, so the last match wins.
                if (it.index == adjustedIndex) {
                    LogUtil.logDebug("interval_chapter_home", "refreshDataList currentPosition更新 old=${currentPosition} new=${index}")
                    currentPosition = index
                }
            } else if (it.chapterId == currentVideo2?.chapterId) {
                LogUtil.logDebug("interval_chapter_home", "refreshDataList currentPosition更新 old=${currentPosition} new=${index}")
                currentPosition = index
            }
        }

        LogUtil.logDebug("recommend_draw_ad_tag", "当前视频name==${getPlayingVideo()?.bookName}   currentPosition==${currentPosition}")

        dataRefreshed = true

        LogUtil.logDebug("videoListLiveData", "数据赋值2222")
        recommendLiveData.value =
            RecommendVideoInfo(true, "", forceData, false, getDisplayList())
    }

    /**
     * The column name "剧单" is reported with a "首页-" prefix, and any other name as is.
     */
    fun trackContinueWatchPopupShow() {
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
        // Same countdown as startCountdownForBegin, driven by drawAdIndex.
        return startCountdown(drawAdIndex, skipCountdown) {
            drawAdIndex = it
        }
    }

    fun getRecommendIndex(): Int {
        return cursor
    }

    fun renderCachedVideo(skipCountdown: Int) {
        // Shows one kept video at once. The lists are reset to it alone at index 0, it is saved
        // back and published with skipCountdown, and the repository cache is then cleared so the
        // same video renders only once.
        if (!RecommendRepository.canUseCache()) {
            LogUtil.logDebug("RecommendCache", "不满足使用缓存条件，放弃渲染缓存视频")
            return
        }
        val children = RecommendRepository.getCachedVideo()
        if (children == null) {
            LogUtil.logDebug("RecommendCache", "没有缓存数据，放弃渲染缓存视频")
            return
        }
        displayVideoList.clear()
        //rebuild videoList
        mixedVideoList.clear()
        rawVideoList.clear()
        pendingVideoList.clear()
        LogUtil.logDebug("RecommendCache", "渲染缓存的视频=" + children.bookName)
        children.index = 0
        trackPageExposure(skipCountdown, 1)
        rawVideoList.add(children)
        mixedVideoList.add(children)
        displayVideoList.add(children)
        RecommendRepository.saveVideoList(rawVideoList)
        LogUtil.logDebug("RecommendCache", "最终视频列表长度11,getDisplayList()=:" + getDisplayList().size)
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
        RecommendRepository.clearCache()
        SpeedUtil.setErrorCode(0)
    }

    private fun trackPageExposure(skipCountdown: Int, vodType: Int) {
        // In this class vodType is 1 for a kept-video render and 3 for a failed request.
        DzTrackEvents.home().refreshPage()
            .refreshType(skipCountdown)
            .vodType(vodType)
            .pageName("推荐页")
            .positionName("首页")
            .columnName(if (AppSettings.isRecommendTab()) "推荐" else "精选")
            .track()
    }

    fun loadCachedVideoIfNeeded() {
        // Skips the kept video once a first-query response has arrived.
        if (firstQueryFlag) {
            LogUtil.logDebug("RecommendCache", "1113接口已经返回数据了，不使用缓存视频")
            return
        }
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
        // One report at a time: while syncingPlayingDuration is above zero, a call only sets
        // isFirstPage and returns. Otherwise the current total and the per-key durations
        // (truncated to whole numbers, e.g. 12.7 becomes 12) are snapshot and sent for
        // currentVideo2.
        if (syncingPlayingDuration > 0) {
            //有正在上报的任务，取消本次上报，稍后再试
            isFirstPage = true
            LogUtil.logInfo("welfare_report", "有正在上报的任务，取消本次上报，稍后再试! syncingPlayingDuration:${syncingPlayingDuration}")
            return
        }
        isFirstPage = false
        syncingPlayingDuration = PlayingStatisticsMgr.getPlayingDuration()

        val totalList = PlayingStatisticsMgr.getPlayingDurationMap().mapValues { entry ->
            entry.value.toFloat().toLong()
        }
        currentVideo2?.let {
            reportCallback.value.setPlayEnd(playEnd)
            reportCallback.value.setScreenType(screenType)
            WelfareMS.instance?.reportPlayingDuration(
                TaskReportManager.playingReadTask?.taskId ?: 0,
                it.bookId.orEmpty(),
                it.chapterId.orEmpty(),
                reportCallback.value,
                totalList,
                syncingPlayingDuration.toInt(),
                1
            )
        } ?: run {
            // Without a current video the snapshot is dropped and the statistics are reset, so the
            // next call can start a report.
            LogUtil.logError("welfare_report", "播放任务上报失败！获取剧集信息为空")
            syncingPlayingDuration = 0f
            PlayingStatisticsMgr.reset()
        }
    }

    /**
     * 更新点赞评论信息
     */
    fun updateDiscussStatus(discussBean: DiscussInfoVo?) {
        // The comment count is copied to every list copy with this discussId, and their like and
        // comment fields are synced.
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
        // On success the removed book ids go out through chapterIdsLiveData, and each book's
        // favourite flag is cleared in the database on a worker thread; errors are ignored.
        PersonalNetwork.mine.removeCollect().setTierBookIds(bookIds, tierPlaySourceVo ?: TierPlaySourceVo())
            .onSuccess {
                chapterIdsLiveData.value = bookIds
                TaskManager.runOnWorkThread { bookIds.forEach { DBHelper.syncFavoriteState(it, false) } }
            }
            .onError { }.doRequest()
    }

    fun getBookIdsLiveData(): CommLiveData<List<String>> {
        return chapterIdsLiveData
    }

    private fun updateDiscussState(
        targetDiscussId: String,
        mutator: (DiscussInfoVo) -> Unit
    ): VideoInfoVo? {
        // 合并所有列表并去重，同一视频只更新一次
        val candidates = linkedSetOf<VideoInfoVo>()
        // The set keeps insertion order and drops entries equal to ones already added, so a video
        // held by several lists is changed once. The lists are searched in order: raw, mixed,
        // display, backup, extra, preload.
        candidates.addAll(rawVideoList)
        candidates.addAll(mixedVideoList)
        candidates.addAll(displayVideoList)
        candidates.addAll(backupVideoList)
        candidates.addAll(extraVideoList)
        candidates.addAll(preloadVideoList)
        // With no match nothing is changed and null is returned. Otherwise every match gets the
        // mutator and a like/comment resync, and the first match is published and returned.
        val sourceVideo = candidates.firstOrNull {
            it.discussInfoVo?.discussId == targetDiscussId
        } ?: run {
            LogUtil.logInfo(
                "RecommendVM",
                "community state update skipped: discussId=$targetDiscussId is not in recommendation list"
            )
            return null
        }
        val videosToUpdate = candidates.filter {
            it.discussInfoVo?.discussId == targetDiscussId
        }

        videosToUpdate.forEach { video ->
            video.discussInfoVo?.let { discussInfo ->
                mutator(discussInfo)
                updateLikeAndComment(video, discussInfo)
            }
        }

        videoInfoLiveData.value = sourceVideo
        return sourceVideo
    }

    fun trackDrawAdOperation(msg: String) {
        // No traffic event is sent in the ad-free state.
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
        // The callback object gets this video, the chapter ids and this view model.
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
        // Skipped when likes sync is disabled; otherwise the like is saved on a background task.
        if (!AppSettings.isLikesSyncDisabled()) {
            TaskManager.runTask {
                RecommendRepository.saveLikes(isLiked, likesKey)
            }
        }
    }

    /**
     * Emits a video whose like or favourite state changed.
     */
    val videoLiveData = CommLiveData<VideoInfoVo>()

    var videoInfoList: List<VideoInfoVo> = ArrayList()

    /**
     * Republished by restoreRecommendInfo as is, null included.
     */
    var cachedRecommendInfo: RecommendVideoInfo? = null

    private val reportCallbackDelegate: Lazy<ReportCallback> = reportCallback

    fun reportPlayEvent(
        code: Int,
        errorMsg: String,
        createTime: Long,
        contentLinkType: String?,
        isExpose: Boolean
    ) {
        // Nothing is reported when currentVideo2 is null. The report combines the error with this
        // view model's buffer, cache-rate and draw-ad state.
        currentVideo2?.apply {
            PlayerErrorTracker.reportPlayerError(
                code,
                errorMsg,
                createTime = createTime,
                bookId,
                bookName,
                chapterId,
                this.chapterIndex,
                this.content?.mp4Url,
                "首页推荐",
                contentLinkType = contentLinkType,
                readDuration = readDuration,
                bufferProgress = localPlayProgress,
                cacheRate,
                progressOffset,
                adLoading,
                isExpose,
                drawAdShown
            )
        }
    }

    // 更新阶段任务状态
    fun updateStageTask(scene: String?) {
        // The scene is stored before the empty check, so it changes even when there are no stages.
        this.pageSource = scene

        LogUtil.logDebug("task_stage", "更新阶段任务状态 scene:$scene")

        if (stageReadAwardList.isNullOrEmpty()) {
            LogUtil.logDebug("task_stage", "stageReadAwardList为空")
            return
        }

        stageReadAwardList?.apply {
            synchronized(this) {
                lastAward = currentStage2

                // Finished seconds are local plus server duration rounded up, e.g. 70.2 becomes
                // 71.
                val finishedDuration = getLocalPlayingDuration() + remotePlayingDuration

                val currentFinishedDuration = ceil(finishedDuration).toInt()
                // Status-1 stages whose duration in seconds fits within that are copied with
                // status 2, and the new list replaces the kept one.
                val awardList = stageReadAwardList!!.map {
                    // 检查这个阶段是否已经完成了
                    if (it.duration * 60 <= currentFinishedDuration && it.status == 1) {
                        it.copy(status = 2) // 更新完成状态
                    } else {
                        it
                    }
                }
                stageReadAwardList = awardList

                var currentStageIndex = -1

                awardList.apply {
                    // 从后往前查找第一个的状态是2、3阶段，这个阶段就是当前的阶段对象
                    // 找不到，则没有一个阶段任务完成了，默认第一个阶段就是当前阶段
                    val listIterator = listIterator(size)
                    while (listIterator.hasPrevious()) {
                        val stageAward = listIterator.previous()
                        if (stageAward.status == 2 || stageAward.status == 3) {
                            currentStageIndex = listIterator.nextIndex()
                            break
                        }
                    }

                    if (currentStageIndex == -1) {
                        // 没有找到阶段
                        currentStage2 = null
                        nextStage = this[0].apply {
                            index = 0
                        }
                    } else {
                        currentStage2 = this[currentStageIndex].apply {
                            index = currentStageIndex
                        }
                        nextStage = getOrNull(currentStageIndex + 1)?.apply {
                            index = currentStageIndex + 1
                        }
                    }

                    // e.g. stages of 1, 5 and 10 minutes, all status 1, with 71 finished seconds.
                    // The first becomes status 2 and current, and the second is next.
                    // currentStageDuration is 60, bufferStartTime 300 - 60 = 240, nextStageAward
                    // the second's award, and the reward status 2.
                    currentStageDuration = (currentStage2?.duration ?: 0) * 60L
                    // 距下个阶段还需的时长
                    bufferStartTime =
                        if (nextStage == null) 0L else (nextStage!!.duration * 60L - currentStageDuration)
                    nextStageAward = nextStage?.award ?: 0
                    // Reward status below: 1 when nothing is current (or the current is status 3)
                    // and a status-1 stage follows. It is 2 when the current stage is status 2,
                    // and 3 when the current is status 3 with no next stage; any other mix gives
                    // -1 and logs an error.
                    cursor = filter { it.status == 2 }.sumOf { it.award }

                    // 计算阶段奖励状态
                    rewardStatusLiveData.value = when {
                        (currentStage2 == null || currentStage2?.status == 3) && nextStage?.status == 1 -> {
                            1
                        }

                        currentStage2?.status == 2 -> {
                            2
                        }

                        currentStage2?.status == 3 && nextStage == null -> {
                            3
                        }

                        else -> {
                            LogUtil.logError("task_stage", "计算任务阶段错误")
                            -1
                        }
                    }

                    LogUtil.logDebug(
                        "task_stage",
                        "previous:${lastAward}\ncurrent:${currentStage2}\nnext:${nextStage}"
                    )

                    LogUtil.logDebug(
                        "task_stage",
                        "阶段任务状态更新结束.已完成时长:$finishedDuration rewardStatus:${rewardStatusLiveData.value} " +
                                "阶段任务:$this"
                    )
                }
            }
        }

        LogUtil.logDebug(
            "task_stage",
            "阶段任务状态更新结束。未领取金币:$cursor 下个阶段时长:$bufferStartTime 下个阶段金币:$nextStageAward"
        )
    }

    fun refreshOperation() {
        OperationService.get()?.stopOperations()
    }

    @JvmName("getDrawSlotIdFun")
    fun getDrawSlotId() = drawSlotId

    fun requestNewDrawSlotId() {

        // Requests ad config for position "3", and only logs the outcome. The interval timestamp
        // is set in milliseconds right away, not when the answer arrives.
        LogUtil.logDebug("retry_recommend_draw_ad_tag", "reqNewDrawSlotId 请求新的slotId")

        AdNetWork.get()
            .fetchAdConfig()
            .setAdPosition("3")
            .onSuccess { LogUtil.logDebug("retry_recommend_draw_ad_tag", "reqNewDrawSlotId onSuccess") }
            .onError { LogUtil.logDebug("retry_recommend_draw_ad_tag", "reqNewDrawSlotId onError ${it.message}") }
            .doRequest()

        DrawAdConfig.detailDrawAdLastIntervalTimeSec = System.currentTimeMillis()
    }

    /**
     * 上报可见视频卡片曝光事件
     */
    fun reportVisibleVideos(showIndex: Int, waterNames: List<String>?) {
        // Tracks the visible card and the one after it, VIDEO cards only. The end is clamped to
        // the list, e.g. size 5 with showIndex 4 covers only 4, and an empty list covers nothing.
        // Each exposure describes the current video at that position, and waterNames is not used.
        recommendLiveData.value?.dataList?.apply {
            val lastIndex = min(showIndex + 1, size - 1)
            for (index in showIndex..lastIndex) {
                this[index].takeIf { it.cardType == CardType.VIDEO }?.apply {
                    this@RecommendVM.onExpose(index, false)
                }
            }
        }
    }

    fun getDrawSlotCount() = actorJump

    /**
     * The JVM name is changed because the recommendInfoLiveData property's getter has this name;
     * this returns rawRecommendLiveData.
     */
    @JvmName("getRecommendInfoLiveDataFun")
    fun getRecommendInfoLiveData() = rawRecommendLiveData

    // 如果到了新的一天，则重置广告曝光数据
    fun resetAdDataOnNewDay() {
        // When the device date differs from the stored show date, the date is updated and both
        // show counters go back to 0; on the same day nothing changes.
        val currentDate = DeviceInfo2.currentDate()
        if (currentDate != DrawAdShowRecord.drawAdShowDate) {
            DrawAdShowRecord.drawAdShowDate = currentDate
            DrawAdShowRecord.drawAdShowNum = 0
            AppSettings.instance.setTodayAdCount(0)
        }
    }

    fun getLastChapterIndex() = actorStyle

    fun sendAdTrafficEvent(adId: String?, sourceTag: String?) {
        // Reported at ad position 101; a null ad id becomes an empty string.
        LogUtil.logDebug(
            "recommend_draw_ad_tag",
            "senADTrafficReachEvent首页上报广告流量请求事件埋点,pos=101,adId=$adId"
        )
        AdManager.instance.reportTrafficReach(101, adId.orEmpty(), sourceTag)
    }

    fun startResetTimer() {
        // After 4 seconds the three countdown values return to -1, so the countdown starters
        // return false until something sets them again.
        viewModelScope.launch(Dispatchers.Main) {
            delay(4000)
            countdownSeconds = -1
            endCountdownTime = -1
            drawAdIndex = -1
        }
    }

    fun updateViewHistory() {
        // Skips contentType "1" and "3". An existing history row is updated with the current
        // video's source and omap; otherwise a new row is inserted with chapterIndex defaulting to
        // 1. The cache manager is told in both cases.
        TaskManager.launchTask {
            val vo = getVideoInfo() ?: return@launchTask
            if (vo.contentType == "1" || vo.contentType == "3") {
                return@launchTask
            }
            val historyEntity = DBHelper.queryHistory(vo.bookId)
            val chapterIndex = vo.chapterIndex ?: 1
            if (historyEntity != null) {
                LogUtil.logDebug("insertOrUpdateHistoryTag", "推荐页面更新观看历史，historyEntity不为空")
                DBHelper.updateHistory(
                    bookId = vo.bookId,
                    inBookShelf = vo.inBookShelf,
                    fromId = BBaseMC.getHomeLabel(),
                    fromName = if (AppSettings.instance.isRecommendMode()) {
                        "推荐"
                    } else {
                        "精选"
                    },
                    topic = GsonUtils.toJson(this@RecommendVM.getVideoInfo()?.omap),
                    name = vo.bookName,
                    videoLinkType = vo.videoLinkType,
                    videoId = vo.highlightId,
                    highlightSort = vo.highlightSort,
                    performerInfo = vo.performerInfo
                )
            } else {
                LogUtil.logDebug("insertOrUpdateHistoryTag", "推荐页面更新观看历史，historyEntity为空")
                insertHistory(vo, chapterIndex)
            }
            VideoInfoCacheManager.onHistoryUpdated(vo.bookId, vo.chapterId)
        }
    }

    fun restoreRecommendInfo() {
        recommendLiveData.value = cachedRecommendInfo
    }

    fun updateViewHistoryProgress(playProgress: Long, totalDuration: Long, vo: VideoInfoVo?) {
        // Near the end (3000 or less left) or past it, the stored history position is 0, while the
        // raw progress is still passed. e.g. total 60000 with progress 58000 leaves 2000, so 0;
        // progress 50000 is kept.
        var historyProgress = playProgress
        val remaining = totalDuration - playProgress
        // 接近结尾或进度超出总时长时，历史进度记为0
        if (remaining >= 0L && remaining <= 3000L) {
            historyProgress = 0L
        } else if (remaining < 0L) {
            historyProgress = 0L
        }
        viewModelScope.launch(Dispatchers.IO) {
            DBHelper.updatePlayProgress(vo, playProgress, totalDuration, historyProgress)
        }
    }

    fun getAllPlayTime(): Float {
        // Has a side effect: when BBaseMC.actualReadTimeSeconds is above the server duration,
        // remotePlayingDuration is raised to it and stays raised. e.g. local 12.5, server 100 and
        // actual 130 give 142.5, which is also written to BBaseMC.allPlayTime.
        val localDuration = getLocalPlayingDuration()
        val remoteDuration = remotePlayingDuration
        LogUtil.logDebug(
            "getAllPlayTime",
            "获取所有播放时长  推荐页 localPlayingDuration:$localDuration ｜remotePlayingDuration:$remoteDuration  BBaseMC.actualReadTimeSeconds=${BBaseMC.actualReadTimeSeconds}"
        )
        BBaseMC.actualReadTimeSeconds?.toDouble()?.let { actualReadTime ->
            // 取实际阅读时长与远端播放时长中的较大值
            if (actualReadTime > remotePlayingDuration) {
                remotePlayingDuration = actualReadTime.toLong()
            }
        }
        val allPlayTime = getLocalPlayingDuration() + remotePlayingDuration
        BBaseMC.allPlayTime = allPlayTime
        return allPlayTime
    }

    override fun getPageId(): String {
        return "rcmd"
    }

    override fun getPageName(): String {
        return "推荐页"
    }

    /** 播放统计里本地累计的播放时长（秒） */
    private fun getLocalPlayingDuration(): Float = PlayingStatisticsMgr.getPlayingDuration()

    private fun getLocalProgress() = localPlayProgress

    /** 插广间隔：两条广告之间的视频条数 */
    private fun getAdInterval(): Int = DrawAdConfig.homeDrawAdLastInterval.toIntOrNull() ?: 3

    fun setDrawAdShown(drawAdShown: Boolean) {
        this.drawAdShown = drawAdShown
    }

    fun getLastIndex(): Int? = drawSlotId

    fun getPosition() = mPosition

    fun setDataRefreshed(dataRefreshed: Boolean) {
        this.dataRefreshed = dataRefreshed
    }

    fun getVideoListLiveData() = recommendLiveData

    /**
     * 首页数据：video keeps its place in the plain list (normalVideos, rebuilt from index 0) and in the
     * ad/operation lists (initVideoAndAdList).
     */
    private fun attachAdFlag(index: Int, videoInfo: VideoInfoVo, adIndexes: Set<Int>) {
        // Each video gets its own mutable copy of the index set when passed on.
        if (index == 0) normalVideos.clear()
        normalVideos.add(videoInfo)
        initVideoAndAdList(index, videoInfo, adIndexes.toMutableSet())
    }

    /** 重建混排列表：an AD placeholder goes before the video at each ad index. */
    private fun addVideoWithAdSlot(index: Int, videoInfo: VideoInfoVo, adIndexes: Set<Int>) {
        // e.g. with the set {3}, index 3 adds an AD card (index 3, bookId "1233") and then the
        // video to both lists, while index 2 adds only the video.
        if (adIndexes.contains(index)) {
            val ad = VideoInfoVo(index = index, cardType = CardType.AD).apply { bookId = "123$index" }
            mixedVideoList.add(ad)
            displayVideoList.add(ad)
        }
        mixedVideoList.add(videoInfo)
        displayVideoList.add(videoInfo)
    }

    /** The feed's state for the page: 1 data, 2 empty, 3 failed (code is the refresh type). */
    private fun dispatchVideoSplitState(code: Int, state: Int) {
        // The code is only logged; stateLiveData becomes true for state 1 and false for 2 or 3.
        LogUtil.logDebug(CACHE_TAG, "dispatchVideoSplitState code=$code state=$state")
        stateLiveData.value = state == 1
    }

    /**
     * 倒计时：ticks once a second from seconds down to 0, handing each value on; false when there is
     * nothing to count (seconds <= 0).
     */
    private fun startCountdown(seconds: Int, type: Int, onTick: (Int) -> Unit): Boolean {
        // e.g. 3 ticks 3, 2, 1, 0 one second apart, with no wait after 0. The method returns true
        // as soon as the coroutine is launched, and ticks stop if the view model is cleared.
        if (seconds <= 0) return false
        LogUtil.logDebug(TAG, "startCountdown seconds=$seconds type=$type")
        viewModelScope.launch(Dispatchers.Main) {
            for (second in seconds downTo 0) {
                onTick(second)
                if (second > 0) delay(1000)
            }
        }
        return true
    }

    /** 聚合卡: the server's card books at cardIndex (1-based) become the card the adapter swaps in. */
    private fun updateFloatWindow(index: Int, cardIndex: Int?, cardBooks: List<BaseBookInfo>?, isMore: Boolean = false) {
        // Nothing happens when cardBooks is null or empty; isMore only reaches the log.
        LogUtil.logDebug(TAG, "updateFloatWindow index=$index cardIndex=$cardIndex isMore=$isMore")
        if (cardBooks.isNullOrEmpty()) return
        HomeInsertCardUtil.setReplaceCard(VideoInfoVo(index = index, cardType = CardType.CARD, cardBooks = cardBooks))
    }

    /** A like/favourite changed a video's description: the page redraws it. */
    private fun updateVideoDesc(videoInfo: VideoInfoVo, type: String) {
        // type only reaches the log; observers of videoLiveData get the video.
        LogUtil.logDebug(TAG, "updateVideoDesc type=$type bookId=${videoInfo.bookId}")
        videoLiveData.value = videoInfo
    }

    /** A card goes in at containerId only while that place of the list is still free. */
    private fun isEmptyListAtIndex(containerId: Int?, targetList: MutableList<VideoInfoVo>?): Boolean {
        // e.g. containerId 5 with items indexed 1 to 4 returns true, and false once an item
        // already has index 5.
        return targetList != null && containerId != null && targetList.none { it.index == containerId }
    }
}
