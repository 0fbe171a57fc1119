package com.dz.business.home.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.load.DBHelper
import com.dz.business.base.network.AdNetWork
import com.dz.business.base.operation.OperationService
import com.dz.business.base.track.PlayerErrorTracker
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.video.VideoVM
import com.dz.business.video.utils.VideoInfoCacheManager
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.platform.ad.data.DrawAdShowRecord
import kotlinx.coroutines.b1
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.min

class RecommendVM : VideoVM<RouteIntent>(), EventCallbackBinder<VmEvent> {
    private var remotePlayingDuration = 0L

    private var currentStageDuration = 0L

    private var bufferStartTime = 0L

    private var nextStageAward = 0

    private var cursor = 0

    private var pageSource: String? = null

    var lastAward: StageReadAward? = null

    var currentStage2: StageReadAward? = null

    var nextStage: StageReadAward? = null

    private var readDuration: Float = 0f

    private var localPlayProgress = 0f

    private var actorStyle: Int? = null

    private var cacheRate: Float = 0f

    private var actorJump: Int? = null

    private var progressOffset: Float = 0f

    private var adLoading: Boolean = false

    private var drawAdShown: Boolean = false

    private var currentVideo2: VideoInfoVo? = null

    private var communityRequesting: Boolean = false

    private var awardShown: Boolean = false

    val recommendLiveData = CommLiveData<RecommendVideoInfo>()

    val videoLiveData = CommLiveData<VideoInfoVo>()

    var videoInfoList: List<VideoInfoVo> = ArrayList()

    private val rawRecommendLiveData: CommLiveData<RecommendVideoInfo>

    var cachedRecommendInfo: RecommendVideoInfo? = null

    private val reportCallbackDelegate: Lazy<ReportCallback>

    val rewardStatusLiveData: CommLiveData<Int>

    fun reportPlayEvent(
        code: Int,
        errorMsg: String,
        createTime: Long,
        contentLinkType: String?,
        isExpose: Boolean
    ) {
        // Nothing is reported while no current video is set.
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
        this.pageSource = scene

        LogUtil.logDebug("task_stage", "更新阶段任务状态 scene:$scene")

        // Returning here also keeps this[0] below from throwing on an empty list.
        if (stageReadAwardList.isNullOrEmpty()) {
            LogUtil.logDebug("task_stage", "stageReadAwardList为空")
            return
        }

        stageReadAwardList?.apply {
            synchronized(this) {
                lastAward = currentStage2

                val finishedDuration = getLocalPlayingDuration() + remotePlayingDuration

                // Stage durations are minutes and are compared as seconds; rounding up lets 299.2
                // seconds of play count as 300 and finish a 5-minute stage.
                val currentFinishedDuration = ceil(finishedDuration).toInt()
                val awardList = stageReadAwardList!!.map {
                    // 检查这个阶段是否已经完成了
                    if (it.duration * 60 <= currentFinishedDuration && it.status == 1) {
                        it.copy(status = 2) // 更新完成状态
                    } else {
                        it
                    }
                }
                // The list is replaced with new copies, so references to earlier stage objects
                // keep their old status.
                stageReadAwardList = awardList

                var currentStageIndex = -1

                awardList.apply {
                    // 从后往前查找第一个的状态是2、3阶段，这个阶段就是当前的阶段对象
                    // 找不到，则没有一个阶段任务完成了，默认第一个阶段就是当前阶段
                    val listIterator = listIterator(size)
                    while (listIterator.hasPrevious()) {
                        val stageAward = listIterator.previous()
                        if (stageAward.status == 2 || stageAward.status == 3) {
                            // After previous(), nextIndex() is the index of the element just
                            // returned.
                            currentStageIndex = listIterator.nextIndex()
                            break
                        }
                    }

                    // No stage has status 2 or 3, so the first stage is the next one and there is
                    // no current one.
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
                        // Null when the current stage is the last one.
                        nextStage = getOrNull(currentStageIndex + 1)?.apply {
                            index = currentStageIndex + 1
                        }
                    }

                    currentStageDuration = (currentStage2?.duration ?: 0) * 60L
                    // 距下个阶段还需的时长
                    bufferStartTime =
                        if (nextStage == null) 0L else (nextStage!!.duration * 60L - currentStageDuration)
                    nextStageAward = nextStage?.award ?: 0
                    // Sum of awards of every stage at status 2, not only the current one.
                    cursor = filter { it.status == 2 }.sumOf { it.award }

                    // 计算阶段奖励状态
                    rewardStatusLiveData.value = when {
                        (currentStage2 == null || currentStage2?.status == 3) && nextStage?.status == 1 -> {
                            1
                        }

                        // 2 means the current stage is at status 2.
                        currentStage2?.status == 2 -> {
                            2
                        }

                        // 3 means the last stage is at status 3 and no stage follows it.
                        currentStage2?.status == 3 && nextStage == null -> {
                            3
                        }

                        else -> {
                            // Any other mix of statuses reaches here and publishes -1.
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

    private var drawSlotId: Int? = null

    fun getDrawSlotId() = drawSlotId

    fun requestNewDrawSlotId() {

        LogUtil.logDebug("retry_recommend_draw_ad_tag", "reqNewDrawSlotId 请求新的slotId")

        AdNetWork.get()
            .fetchAdConfig()
            .setAdPosition("3")
            .onSuccess(ReqNewDrawSlotId1)
            .onError(ReqNewDrawSlotId2)
            .doRequest()

        // The time is recorded when the request is sent, before any response arrives.
        DrawAdConfig.detailDrawAdLastIntervalTimeSec = System.currentTimeMillis()
    }

    /**
     * 上报可见视频卡片曝光事件
     */
    fun reportVisibleVideos(showIndex: Int, waterNames: List<String>?) {
        recommendLiveData.value?.dataList?.apply {
            // Reports the shown card and the one after it, clamped to the list end; when showIndex
            // is past the end the range is empty and nothing is reported.
            val lastIndex = min(showIndex + 1, size - 1)
            for (index in showIndex..lastIndex) {
                // Only video cards are reported; other card types in the range are skipped.
                this[index].takeIf { it.cardType == CardType.VIDEO }?.apply {
                    this@RecommendVM.trackVideoExposure(this)
                }
            }
        }
    }

    fun getDrawSlotCount() = actorJump


    var sourceTag: String? = null

    fun getRecommendInfoLiveData() = rawRecommendLiveData

    // 如果到了新的一天，则重置广告曝光数据
    fun resetAdDataOnNewDay() {
        val currentDate = DeviceInfo2.currentDate()
        // On a new date the shown count and today's ad count both go back to 0.
        if (currentDate != DrawAdShowRecord.drawAdShowDate) {
            DrawAdShowRecord.drawAdShowDate = currentDate
            DrawAdShowRecord.drawAdShowNum = 0
            AppSettings.instance.setTodayAdCount(0)
        }
    }

    fun getLastChapterIndex() = actorStyle

    val reportCallback: ReportCallback
        get() = reportCallbackDelegate.value

    fun sendAdTrafficEvent(adId: String?, sourceTag: String?) {
        LogUtil.logDebug(
            "recommend_draw_ad_tag",
            "senADTrafficReachEvent首页上报广告流量请求事件埋点,pos=101,adId=$adId"
        )
        AdManager.instance.sendTrafficReachEvent(101, adId, sourceTag)
    }

    fun startResetTimer() {
        // After 4000 ms the last play, rank and chapter indexes all go back to -1.
        viewModelScope.launch(b1.c()) {
            delay(4000)
            setLastPlayIndex(-1)
            setLastRankIndex(-1)
            setLastChapterIndex(-1)
        }
    }

    fun updateViewHistory() {
        TaskManager.launchTask {
            val vo = videoInfo ?: return@launchTask
            // Content types "1" and "3" never touch the history table or the cache.
            if (vo.contentType == "1" || vo.contentType == "3") {
                return@launchTask
            }
            val historyEntity = DBHelper.queryHistory(vo.bookId)
            // Chapter 1 is used when the video has no chapter index.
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
                    topic = com.blankj.utilcode.util.f.h(this@RecommendVM.videoInfo?.omap),
                    name = vo.bookName,
                    videoLinkType = vo.videoLinkType,
                    videoId = vo.highlightId,
                    highlightSort = vo.highlightSort,
                    performerInfo = vo.performerInfo
                )
            } else {
                LogUtil.logDebug("insertOrUpdateHistoryTag", "推荐页面更新观看历史，historyEntity为空")
                // With no history row, the video is loaded instead of updated.
                loadVideoSuspend(vo, chapterIndex)
            }
            VideoInfoCacheManager.onHistoryUpdated(vo.bookId, vo.chapterId)
        }
    }

    fun restoreRecommendInfo() {
        recommendLiveData.value = cachedRecommendInfo
    }

    fun updateViewHistoryProgress(playProgress: Long, totalDuration: Long, vo: VideoInfoVo?) {
        var historyProgress = playProgress
        val remaining = totalDuration - playProgress
        // 接近结尾或进度超出总时长时，历史进度记为0
        if (remaining > 0L && remaining <= 3000L) {
            historyProgress = 0L
        } else if (remaining < 0L) {
            historyProgress = 0L
        }
        viewModelScope.launch(b1.b()) {
            // The raw progress is still saved next to the adjusted history progress.
            DBHelper.updatePlayProgress(vo, playProgress, totalDuration, historyProgress)
        }
    }

    fun getAllPlayTime(): Float {
        val localDuration = getLocalPlayingDuration()
        val remoteDuration = remotePlayingDuration
        LogUtil.logDebug(
            "getAllPlayTime",
            "获取所有播放时长  推荐页 localPlayingDuration:$localDuration ｜remotePlayingDuration:$remoteDuration  BBaseMC.actualReadTimeSeconds=${BBaseMC.actualReadTimeSeconds}"
        )
        // The remote duration is only ever raised to the actual read time, never lowered.
        BBaseMC.actualReadTimeSeconds?.toDouble()?.let { actualReadTime ->
            // 取实际阅读时长与远端播放时长中的较大值
            if (actualReadTime > remotePlayingDuration) {
                remotePlayingDuration = actualReadTime.toLong()
            }
        }
        val allPlayTime = getLocalPlayingDuration() + remotePlayingDuration
        // The sum is also written back to BBaseMC so other readers see the same total.
        BBaseMC.allPlayTime = allPlayTime
        return allPlayTime
    }

    override fun getPageId(): String {
        return "rcmd"
    }

    override fun getPageName(): String {
        return "推荐页"
    }

    private var firstLoadDone = false
}
