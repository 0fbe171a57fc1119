package com.dz.business.home.vm

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.dz.business.DataRepository
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.ForceData
import com.dz.business.base.data.bean.ActionVo
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.home.data.RecommendPreRequestInfo
import com.dz.business.base.home.RequestCallback
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.load.DBHelper
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.network.RequestParams
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.base.operation.OperationService
import com.dz.business.home.repository.HomeRecommendRepository
import com.dz.business.home.repository.RecommendApiRepository
import com.dz.business.home.utils.ShortVideoConfigUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.video.VideoVM
import com.dz.business.video.track.VideoTrackParams
import com.dz.business.welfare.WelfareMS
import com.dz.business.welfare.report.TaskReportManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.monitor.PerfMonitor
import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.platform.common.base.ui.dialog.PDialogComponent

class RecommendVM : VideoVM<RouteIntent>(), EventCallbackBinder<VmEvent> {
    var playProgress = 0f

   var  continueWatchVo: ContinueWatchVo? = null



    var wxShareConfig: WxShareConfigVo? = null
    var currentStage: StageReadAward? = null
    var bookIds: List<String>? = null
    var nextStage: StageReadAward? = null

    var dialogComponent: PDialogComponent<*>? = null

    var isRefreshing = false

    var currentVideo : VideoInfoVo? = null

    var localPlayProgress = 0f

    var progressOffset = 0f

    var lastRankIndex: Int? = null

    var lastChapterIndex: Int? = null

    var dataRefreshed = false

    var drawAdShown = false

    var currentVideo2 : VideoInfoVo? = null
        private set

    var actionVo: ActionVo? = null
    var forceData: ForceData? = null
    val recommendLiveData = CommLiveData<RecommendVideoInfo>()
    val videoInfoLiveData = CommLiveData<VideoInfoVo>()

    var intervalEnabled = false
        val continueWatchLiveData =CommLiveData<ContinueWatchVo>()

    var currentPosition = 0

    var adjustedIndex: Int? = null
    var columnName = "推荐"
    protected var normalVideos: MutableList<VideoInfoVo> = mutableListOf()
    protected var awardVideos: MutableList<VideoInfoVo> = mutableListOf()
    // 含广告卡与运营卡的列表
    protected var cachedVideos: MutableList<VideoInfoVo> = mutableListOf()

    var defaultCacheIndex:Int = 2


    var syncingPlayingDuration: Float = 0f

    private var isFirstQueryResult: Boolean = false

    var pageFlag = ""






    val trackParams: VideoTrackParams


    val eventListener: EventListener


    lateinit var sourceTag: String

    var recordIndex = 0



/**
     * 获取继续观看信息
     */
    fun getContinueInfo(chaptersList: List<String>?, bookList: List<String>?) {
        LogUtil.logDebug("ContinueInfo", "获取继续观看参数 watchRecord = $chaptersList ,  excludeBookIds = $bookList")
        // Nothing is requested unless the switch equals 1. On error the trace is only printed, and
        // continueWatchVo and the live data keep their old values.
        if (AppSettings.continueWatchSwitch() == 1) {
            BBaseNetWork.get().fetchNotice().continueWatchInfo(chaptersList,bookList)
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


    fun getDisplayList(): List<VideoInfoVo>{
        // cachedVideos is used only when intervalEnabled is set and adListMode is not 1. Otherwise
        // awardVideos is used if operation actions exist, else normalVideos, which also covers a
        // missing service.
        val realList = if (intervalEnabled &&AppSettings.adListMode() !=1 ) cachedVideos else {
            val operationService = OperationService.getService()
            val immersiveConfig = operationService?.getImmersiveConfig()
            if (immersiveConfig?.actionList.isNullOrEmpty()) normalVideos else awardVideos
        }
        return realList
    }


    fun getCurrentIndex(): Int {
        // adjustedIndex takes precedence, then the index of currentVideo2, then 0.
        return adjustedIndex ?: (currentVideo2?.index ?: 0)
    }


    /**
     * 处理首页推荐预请求的状态变化
     */
    fun onPreRequestStatus(info: RecommendPreRequestInfo) {
        LogUtil.logDebug(
            "RecommendCache",
            "1113接口请求状态更新了!status=${info.status},hasData=${info.data != null},error=${info.error?.message}"
        )
        // Pre-request states reuse the handlers of a direct request, with defaultCacheIndex as
        // refresh type and isFirstQuery always true. So a pre-request's result is handled like a
        // first query.
        when (info.status) {
            "onStart" -> startRequestWithTimeout(defaultCacheIndex, true)
            "onSuccess" ->onRecommendResponse(info.data, defaultCacheIndex, true)
            "onFail" -> { info.error?.let { onRecommendRequestFail(it, defaultCacheIndex, true) }}
            "onEnd"->{
                // 晚订阅时使用 END 状态携带的数据
                if (!isFirstQueryResult && info.data != null) {
                    LogUtil.logDebug("RecommendCache", "晚订阅场景，使用 END 状态中携带的数据")
                    onRecommendResponse(info.data, defaultCacheIndex, true)
                }

                // Preloading runs on every END state, whether or not any data arrived.
                preloadRecommendData()
            }
        }
    }



    /**
     * Returns true only when currentValue differs from time, the next stage has a positive award
     * and duration, and the seconds left equal time. For example, with a duration of 5 and 240
     * played, diff is 5*60-240 = 60, so the result is true when time is 60. The callback still
     * receives a negative diff when the duration is 0.
     */
    fun handleCountdown(
        currentValue: Int,
        time: Int,
        callback: (Int) -> Unit
    ): Boolean {
        LogUtil.logDebug("打印","handleCountdown  " +
                " currentValue=$currentValue" +
                "  time=$time nextStage?.award=${nextStage?.award}" +
                "  nextStage?.duration=${nextStage?.duration}  差值：${(((nextStage?.duration ?: 0) * 60f - computePlayTime()).toInt())}")
        var reward: Boolean
        if (currentValue != time) {
            reward = false
            if ((nextStage?.award) ?: 0 > 0) {
                // 距下一阶段奖励的剩余秒数
                val diff = ((nextStage?.duration ?: 0) * 60f - computePlayTime()).toInt()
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
            AppSettings.appChannel,
            WxShareConfigVo::class.java
        )
    }


    /**
     * Cards are appended in a fixed order: the AD placeholder, then the operation card, then the
     * item. AD cards go only into cachedVideos, while operation cards go into both cachedVideos
     * and awardVideos. normalVideos is never touched here.
     */
    fun initVideoAndAdList(index: Int, item: VideoInfoVo, AWARDS: MutableSet<Int>) {
        if (index >= DrawAdConfig.homeDrawAdStartIndex2) {
            if (index?.let { AWARDS.contains(it) } == true) {
                val videoInfoVo = VideoInfoVo()
                videoInfoVo.index = index
                // Gives each placeholder a distinct id per slot; index 7 gives "1237".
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
                val pickAction = OperationService.getService()?.pickAction(
                    actionVo,
                    immersiveConfig.showList.indexOf(index),
                    immersiveConfig.actionList
                )
                // The pick is stored even when it is null, and is passed as the previous action to
                // the next pick.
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
        var sequence = currentVideo2?.omap?.scene
        val bookEntity = item.bookId?.let { DataRepository.bookDao().queryBook(it) }
        val b = bookEntity?.scene
        // A non-empty scene stored for the book overrides the scene from currentVideo2's omap. The
        // omap itself always comes from currentVideo2, never from item.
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
            bookTag = if (AppSettings.showRecommendTabName()) "推荐" else "精选",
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
        currentVideo2 = value
        adjustedIndex = value?.index
        // isRefreshing is set before the report is sent, so no further read-task report goes out
        // while it stays true. A report is sent only for action 36 with a task id and a non-null
        // value.
        if (!isRefreshing) {
            if (TaskReportManager.getPlayingReadTask()?.taskId != null && TaskReportManager.getPlayingReadTask()?.action == 36 && value != null) {
                isRefreshing = true
                WelfareMS.get()?.reportReadTask(syncingPlayingDuration.toInt(), value.bookId, value.chapterId, eventListener, emptyMap(), 1)
            }
        }
   
        LogUtil.logDebug("interval_chapter_home", "mChapterInfoVo赋值 currentChapterIndex=${adjustedIndex} isReportReward=$isRefreshing value=$value")
    }

    fun getPlayingVideo(): VideoInfoVo?{
        // Uses the same condition as getDisplayList, so the playing video matches the list on
        // screen. Keep the two in step.
        val value = if (intervalEnabled && AppSettings.adListMode() !=1) currentVideo2 else currentVideo
        return value
    }


    /**
     * 上报播放受阻埋点
     */
    fun reportPlayBlocked(currentPosition: Int, position: Int, vid: String?,currentVid: String?) {
        // Any failure while building or tracking the event is swallowed, so reporting never throws
        // to the caller. A null vid or currentVid is left out of the message.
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

    var firstLoadDone: Boolean = false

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
        // Stored so that later pre-request callbacks use this call's refresh type.
        defaultCacheIndex = refreshType
        // Cached, not yet shown videos are rendered before the pre-request check. A first query
        // that returns early below still shows them.
        if (isFirstQuery == true) {
            LogUtil.logDebug("RecommendCache", "全场景开启缓存复用，优先使用上次未曝光的视频缓存")
            renderCachedVideo(refreshType)
        }
        // 预请求进行中时等待其结果即可
        if (isFirstQuery == true && RecommendApiRepository.isPreRequesting()) {
            LogUtil.logDebug("RecommendCache", "1113接口已经预加载了，等待请求完即可!!!!!!!!")
            // No new request is sent. The running pre-request reports back through
            // onPreRequestStatus, which uses the defaultCacheIndex set above.
            return
        }
        // Any request still carrying this tag is cancelled before a new one is issued.
        DzNetWorkManager.cancelByTag("request_tag_1113")
        // Paging state is cleared here, so this request always carries an empty pageFlag and a
        // null forceData.
        pageFlag = ""
        forceData = null
        PerfMonitor.get("首页推荐api").recordTime("tag_request_time_start")
        // Both flags are sent as 0 when no short-video config exists.
        val videoMix = ShortVideoConfigUtil.getShortVideoConfig()?.videoMix ?: 0
        val needVideoClass = ShortVideoConfigUtil.getShortVideoConfig()?.needVideoClass ?: 0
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
        HomeRecommendRepository.requestRecommend(params, false, object : RequestCallback<HttpResponseModel<RecommendVideoInfo>> {
            override fun onEnd() {
                preloadRecommendData()
            }

            override fun onFail(e: RequestException) {
                e.printStackTrace()
                onRecommendRequestFail(e, refreshType, isFirstQuery)
            }

            override fun onSuccess(model: HttpResponseModel<RecommendVideoInfo>) {
                onRecommendResponse(model, refreshType, isFirstQuery)
            }

            override fun onStart() {
                startRequestWithTimeout(refreshType, isFirstQuery)
            }
        })
    }
}
