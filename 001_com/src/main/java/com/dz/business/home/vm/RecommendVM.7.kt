package com.dz.business.home.vm

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.ForceData
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.home.RequestCallback
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.network.RecommendRequest
import com.dz.business.base.operation.OperationService
import com.dz.business.base.utils.HomeInsertCardUtil
import com.dz.business.base.video.data.CommentNumCheckDatabaseBean
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.home.repository.HomeRecommendRepository
import com.dz.business.home.repository.RecommendRepository
import com.dz.business.home.utils.ShortVideoConfigUtil
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.track.utis.ColdStartTrace
import com.dz.business.video.VideoVM
import com.dz.business.welfare.floatting.FloattingManager
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.BeanSizeUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.router.RouteIntent

class RecommendVM : VideoVM<RouteIntent>(), EventCallbackBinder<VmEvent> {

    private var playProgress = 0f
    private var remotePlayingDuration = 0L
    private var lastStageTarget = 0L
    private var syncingPlayingDuration = 0f
    private var bookIds: List<String>? = null
    private var nextStage: StageReadAward? = null
    private var firstQueryFlag = false
    private var forceData: ForceData? = null
    private val defaultCircle: Int
    private val circleList: List<Int>

    private var currentStageDuration = 0L

    private var channelPosition = 0

    private var adLoaded = false
    private var actorStyle: Int? = null
    private var actorJump: Int? = null

    private var lastRankIndex: Int? = null
    private var lastChapterIndex: Int? = null
    private var isFirstQueryResult: Boolean = false

    private var dataTimestamp = 0L
    private var countdownSeconds: Int = 0

    private var pageFlag: String = ""

    /**
     * 加载后续的首页数据
     */
    fun loadNextPage(showLoading: Boolean) {
        LogUtil.logDebug(CACHE_TAG , "加载下一页数据:pageFlag=$pageFlag")
        val nextRequest = RecommendRequest.Params(
            pageFlag = pageFlag,
            lastRankIndex = lastRankIndex,
            lastChapterIndex = lastChapterIndex,
            forceData = forceData,
            isMix = ShortVideoConfigUtil.logAndGetVideoConfig()?.videoMix ?: 0,
            needVideoClass = ShortVideoConfigUtil.logAndGetVideoConfig()?.needVideoClass ?: 0
        )
        HomeRecommendRepository.loadRecommendData(
            nextRequest,  true,
            object :
                RequestCallback<HttpResponseModel<RecommendVideoInfo>> {

                override fun onSuccess(data: HttpResponseModel<RecommendVideoInfo>?) {
                    data?.data?.dataList.let { handleVideoList(it) }
                    // The response is cached only when no scene name is set.
                    if (getSceneName() == "") {
                        HomeRecommendRepository.saveResponse(data)
                    }
                    //收集章节chapterId
                    val data2 = java.util.ArrayList<String>()
                    val checkCommentCountList = java.util.ArrayList<CommentNumCheckDatabaseBean>()
                    // Only items with a chapterId are collected. These lists are built from the
                    // same dataList that was handed to handleVideoList above.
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
                    commentCountLiveData.value = checkCommentCountList
                    chapterIdsLiveData.value = data2
                    //处理返回
                    handleRecommendResponse(data)

                }

                override fun onStart() {
                    // The flag passed is the inverse of showLoading.
                    vmEvent?.onRequestStart( !showLoading)
                }

                override fun onError(exception: RequestException) {
                    vmEvent?.onRequestError(
                        exception,
                        hasData()
                    )
                    updateVideoIndex(100,3)
                }

                override fun onFinish() {
                    // onRequestEnd runs 20 ms after onFinish, through TaskManager, instead of
                    // inside the callback.
                    TaskManager.runDelayed(20L) {
                        onRequestEnd()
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
        // The response is already stripped of invalid community videos here, so the id lists built
        // below never include them. This holds BeanSizeUtil.sizeOf of the response body, or -1
        // when there is no body.
        dataTimestamp = data?.data?.let { BeanSizeUtil.sizeOf(it) } ?: -1
        LogUtil.logDebug(CACHE_TAG , "1113接口请求 onSuccess")
        // initTime is zero only until the first response reaches the main thread. It is set once,
        // so later responses do not move the cold-start mark.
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
        val bookIds = ArrayList<String>()
        val checkCommentCountList = java.util.ArrayList<CommentNumCheckDatabaseBean>()
        data?.data?.dataList?.forEach {
            // Items without a chapterId add nothing to any list. A null bookId still goes into the
            // comment-count bean but is left out of bookIds.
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
        // The local list replaces the field, so bookIds holds only the latest response.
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
            // When the cached data has already been rendered, this first response is dropped.
            // pageFlag and forceData are cleared so the next page request carries no paging state.
            if(!SpeedUtil.isUploadEnabled){
                LogUtil.logDebug(CACHE_TAG , "还未渲染缓存数据，直接使用接口数据")
                HomeRecommendRepository.saveResponse(data)
                if(RecommendRepository.isEnabled()){
                    applyFirstQueryData(data)
                }else {
                    // Sets errorCode 1 when RecommendRepository is disabled and the first response
                    // is applied through the normal path.
                    SpeedUtil.errorCode = 1
                    applyResponseData(data , launchType)
                }
            }else{
                LogUtil.logDebug(CACHE_TAG , "已经渲染缓存数据，抛弃本次接口请求结果")
                pageFlag = ""
                forceData = null
            }
        } else {
            applyResponseData(data , launchType)
        }

        // adLoaded is false when the response or its isNewStyle is missing.
        adLoaded = data?.data?.isNewStyle ?: false
        actorStyle = data?.data?.actorStyle
        actorJump = data?.data?.actorJump

        OperationService.get()?.dismissAll()
        HomeInsertCardUtil.checkInsertCard(viewModelScope)
    }

    private val commentCountLiveData = CommLiveData<List<CommentNumCheckDatabaseBean>>()
    private val chapterIdsLiveData = CommLiveData<List<String>>()
    private val recommendInfoLiveData = CommLiveData<RecommendVideoInfo>()

    /**
     * 社区帖子上报首页曝光
     */
    fun trackPostExposure(videoInfo: VideoInfoVo, position: Int) {
        // Only posts are tracked; items without discussInfoVo send no events.
        val discussInfoVo = videoInfo.discussInfoVo ?: return
        DzTrackEvents.instance.hivePv()
            .event("feed_exp")
            .positionId(707)
            .omap(OmapNode().apply {
                origin=BBaseMC.homeKey
                originName=BBaseMC.homeLabel
                // The channel id and name are read from AppSettings on every call, so they follow
                // the current channel.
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
        val time =
            getLocalPlayingDuration() + remotePlayingDuration + syncingPlayingDuration - lastStageTarget
        val playTime = computePlayTime()
        val recommendCircle = when (FloattingManager.getPlayerPendantConfig()?.speed) {
            1 -> {
                // Speed mode 1 picks the circle by play time: under 10 gives circleList[0], under
                // 30 gives circleList[1], otherwise circleList[2]. circleList must hold at least
                // three entries.
                when {
                    playTime < 10f -> circleList[0]
                    playTime < 30f -> circleList[1]
                    else -> circleList[2]
                }
            }

            2 -> {
                // Speed mode 2 takes the first speedList entry whose duration is greater than
                // playTime. A missing duration counts as 1. With no match, or no list,
                // defaultCircle is used.
                FloattingManager.getPlayerPendantConfig()?.speedList?.firstOrNull { (it.duration ?: 1) > playTime }?.perSpeed
                    ?: defaultCircle
            }

            else -> defaultCircle
        }
        val progress = when {
            // With no current stage duration the ring is reported as full.
            currentStageDuration == 0L -> {
                1f
            }

            FloattingManager.getPlayerPendantConfig()?.speed == 1 && recommendCircle == 20 -> {
                //圈长为20时先扣除10秒再取余
                (time - 10) % recommendCircle / recommendCircle.toFloat()
            }

            FloattingManager.getPlayerPendantConfig()?.speed == 2 -> {
                calculateSpeedProgress(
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
        // Negative progress comes from time falling below lastStageTarget or from the 10 second
        // deduction. It is reported through handleNegativeProgress and then set to 0.1, not 0.
        if (playProgress < 0f) {
            handleNegativeProgress()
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
        // A draw ad is loaded only when none is held, so repeated calls while one exists do
        // nothing.
        if (drawAdSkyAd == null) {
            LogUtil.logInfo("recommend_draw_ad_tag", "preloadDrawAd position==$position slideDown==$slideDown")
            loadDrawAd(adContainer, activity)
        }
    }

    /**
     * 按钮点击上报
     */
    fun trackButtonClick(item: VideoInfoVo, position: String) {
        // Clicks on items without discussInfoVo are not reported.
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
        // countdownSeconds is 0 unless it is set elsewhere in this class. Each tick's second is
        // passed on to setLastPlayIndex.
        val result = startCountdown(countdownSeconds, launchType) { second ->
            setLastPlayIndex(second)
        }
        return result
    }

    /**
     * 获取奖励信息
     */
    fun getStageReadAward(): StageReadAward? {
        return nextStage
    }

    /**
     * Only contentType "7" items are checked. Those missing a discussId or with a blank vurl are
     * removed from the list in place, and the rest are tagged COMMUNITY_SHORT_VIDEO. A null list
     * is left untouched.
     */
    fun removeInvalidCommunityVideos(dataList: MutableList<VideoInfoVo>?) {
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
                        // Removal goes through the iterator, because removing from the list during
                        // iteration would throw ConcurrentModificationException.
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
}
