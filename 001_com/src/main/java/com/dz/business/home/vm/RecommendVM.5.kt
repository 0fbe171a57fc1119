package com.dz.business.home.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.ForceData
import com.dz.business.base.data.InteractionPopHelper
import com.dz.business.base.data.bean.ActionVo
import com.dz.business.base.data.bean.AppCacheRefreshVo
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.ImmersiveConfig
import com.dz.business.base.data.bean.InteractionPopVo
import com.dz.business.base.data.bean.PreLoadFunSwitchVo
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.SpeedItem
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.bean.WelfarePendantConfigVo
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.operation.OperationServiceHolder
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.StatTracker
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.home.repository.RecommendRepository
import com.dz.business.video.VideoVM
import com.dz.business.welfare.floatting.FloattingManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.monitor.PageMonitorManager
import com.dz.foundation.base.utils.monitor.PerfMonitor
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.AdChapterSetCalculator
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * 推荐页 ViewModel：处理推荐列表首屏/分页数据、广告与运营卡插入、点赞收藏以及福利进度计算
 */
class RecommendVM : VideoVM<RouteIntent>(), EventCallbackBinder<VmEvent> {

    var lastRankIndex: Int? = null
    var lastChapterIndex: Int? = null
    var drawAdShown = false
    var currentVideo2: VideoInfoVo? = null
    var actionVo: ActionVo? = null
    var forceData: ForceData? = null

    var intervalEnabled = false
    var currentPosition = 0
        private set

    private val recommendLiveData: CommLiveData<RecommendVideoInfo> = CommLiveData()
    private val recommendInfoLiveData: CommLiveData<RecommendVideoInfo> = CommLiveData()
    /**
     * 预加载开关状态
     */
    private val preLoadSwitchLiveData: CommLiveData<PreLoadFunSwitchVo> =
        CommLiveData()

    private val allVideos = mutableListOf<VideoInfoVo>()
    private val awardVideos = mutableListOf<VideoInfoVo>()
    private val adVideos = mutableListOf<VideoInfoVo>()

    private val cachedVideos = mutableListOf<VideoInfoVo>()
    private val firstList = mutableListOf<VideoInfoVo>()

    private val featuredVideos = mutableListOf<VideoInfoVo>()
    private val cachedList = mutableListOf<VideoInfoVo>()

    private val rankVideos = mutableListOf<VideoInfoVo>()

    /**
     * 缓存刷新数据的 LiveData
     */
    private val cacheRefreshLiveData: CommLiveData<AppCacheRefreshVo> =
        CommLiveData()

    /**
     * 标记位
     */
    private var pageFlag: String = ""

    private lateinit var rawRecommendLiveData: CommLiveData<RecommendVideoInfo>

    /**
     * 未配置倍速档位时每圈的时长
     */
    private val defaultStageCircle: Int

    private var sourceTag: String? = null

    private var emptyLiveData: CommLiveData<BaseEmptyBean>? = null

    fun submitInteractionPop(
        bookId: String?,
        chapterId: String?,
        chapterIndex: Int,
        selectedIndex: Int,
        popId: Int?,
        onResult: ((Boolean, InteractionPopVo?, String) -> Unit)?
    ) {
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
                val adInsertIndexSet: Set<Int> = AdChapterSetCalculator.getAdInsertIndexSet(allVideos.size)
                LogUtil.logDebug(
                    "interval_chapter_home",
                    "getMoreDataList adInsertIndexSet=${adInsertIndexSet}"
                )
                featuredVideos.forEachIndexed { index, videoInfo ->
                    val absoluteIndex: Int = index + oldSize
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
                    videoInfo.index = absoluteIndex
                    val config: ImmersiveConfig? =
                        OperationServiceHolder.getService()?.getImmersiveConfig()
                    //当前位置在运营展示列表中时，在视频前插入运营卡
                    if (config != null && config.showList.contains(absoluteIndex)) {
                        val actionVo2: ActionVo? = OperationServiceHolder.getService()
                            ?.pickAction(
                                actionVo,
                                config.showList.indexOf(absoluteIndex),
                                config.actionList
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
            pageFlag = data.pageFlag
            forceData = data.forceData
            lastRankIndex = data.cardSwitch
            lastChapterIndex = data.cardPosition
        } else {
            dispatchVideoSplitState(100, 3)
        }
        getVmEvent()?.onComplete()
    }

    /**
     * 设置评论总数
     */
    fun setCommentNum(commentNum: Long, localCommentHideNum: Long) {
        getVideoInfoVo().commentNum = commentNum
        getVideoInfoVo().localCommentHideNum = localCommentHideNum
    }

    fun addSubtractLikes(insertedAt: Boolean, code: Int) {
        val tempVideoInfoVo = currentVideo2
        if (tempVideoInfoVo != null) {
            val contentTypeVideo: VideoInfoVo? =
                if (tempVideoInfoVo.contentType == "7") tempVideoInfoVo else null
            if (contentTypeVideo != null) {
                selectVideoWithCallback(true, contentTypeVideo)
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
                    getAdStartIndex(currentPosition), getAdIntervalCount()
                )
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
            LogUtil.logDebug("RecommendCache", "最终视频列表长度,getVideoDataList()=:${getVideoDataList().size}")
            //写入数据到缓存
            val repositoryList: MutableList<VideoInfoVo> = mutableListOf()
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
                    getVideoDataList(),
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
            if (code == 2 || code == 8) {
                rawRecommendLiveData.setValue(data)
            }
        } else {
            dispatchVideoSplitState(code, 3)
        }
        getVmEvent()?.onComplete()
        PerfMonitor.getInstance("").start("tag_request_time_end")
    }

    /**
     * 用评论信息同步视频的点赞状态、点赞数与评论数
     */
    private fun updateLikeAndComment(videoInfo: VideoInfoVo, discussInfo: DiscussInfoVo) {
        videoInfo.likesChecked = discussInfo.likeStatus == 1
        videoInfo.likesNumActual = discussInfo.likeNum
        videoInfo.likesNum = discussInfo.likeNumStr ?: discussInfo.likesNum
        videoInfo.curChapterCommentNum = discussInfo.comNum
    }

    /**
     * 按倍速档位计算当前阶段内的福利进度（0~1）
     */
    fun calculateWelfareProgress(playTime: Float, allTime: Float): Float {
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
}
