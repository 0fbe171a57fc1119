package com.dz.business.home.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.DBHelper
import com.dz.business.base.BBaseMC
import com.dz.business.base.community.CommunityMR
import com.dz.business.base.community.intent.CommentDialogIntent
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ActionVo
import com.dz.business.base.data.bean.AppCacheRefreshVo
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.interfaces.OperationCallback
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.operation.OperationService
import com.dz.business.base.video.data.CommentNumCheckDatabaseBean
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent
import com.dz.business.home.utils.DrawAdManager
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.video.VideoVM
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.AdChapterSetCalculator
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendVM :
    VideoVM<RouteIntent>(),
    EventCallbackBinder<VmEvent> {
    private var actionNameValue: String? = null

    private var pageSource: String? = null
    val recommendLiveData = CommLiveData<RecommendVideoInfo>()
    private val commentCountLiveData = CommLiveData<List<CommentNumCheckDatabaseBean>>()
    private val commentCheckLiveData = CommLiveData<List<CommentNumCheckDatabaseBean>>()
    val continueWatchLiveData = CommLiveData<ContinueWatchVo>()
    private var columnName: String = "推荐"

    private var localPlayProgress = 0f
    private var recommendList = mutableListOf<VideoInfoVo>()
    private var adVideos = mutableListOf<VideoInfoVo>()

    //阶梯阅读金币奖励
    private var nextStage: StageReadAward? = null
    private var currentStageDuration: Long = 0L
    private var cacheRate = 0f
    private var firstList = mutableListOf<VideoInfoVo>()
    private var featuredVideos = mutableListOf<VideoInfoVo>()
    private var cachedList = mutableListOf<VideoInfoVo>()

    //缓存刷新
    private var lastRefreshTime = 0L
    val cacheRefreshLiveData = CommLiveData<AppCacheRefreshVo>()

    private var videoList = mutableListOf<VideoInfoVo>()

    private var currentStage: Int = 0

    private var syncingPlayingDuration = 0f
    private var actionName: String? = null

    private var dialogComponent: PDialogComponent<*>? = null
    private var isPageResumed = false
    private var isLoadingMore = false
    private var hasRequestedData = false
    private var isFirstLoad = false
    private val indexList = mutableListOf<Int>()
    private var selectedPosition = 0
    private var lastSelectedPosition = 0
    private var pendingPosition: Int? = null
    val stateLiveData = CommLiveData<Boolean>()
    private var dataTimestamp = 0L
    private var lastBookId: String? = null

    override fun onInit() {
        super.onInit()
        OperationService.getInstance()?.registerCallback(object : OperationCallback {
            override fun removeUnShown(unShownList: List<ActionVo>) {
                LogUtil.logDebug("首页推荐", "removeUnShown unShownList=" + unShownList)
                var isNeedRefresh = false
                unShownList.forEach {
                    // Matching uses actionVo equality and find returns only the first hit, so each
                    // unshown entry removes at most one video.
                    val unShownVideo = awardVideos.find { video -> video.actionVo == it }
                    unShownVideo?.let { video ->
                        awardVideos.remove(video)
                        videoList.remove(video)
                        isNeedRefresh = true
                    }
                }

                // Observers are notified only if at least one video was actually removed; an empty
                // or unmatched list leaves the page untouched.
                if (isNeedRefresh) {
                    dataRefreshed = true
                    recommendLiveData.setValue(
                        RecommendVideoInfo(true, "", null, false, recommendList, null, false, null)
                    )
                }
            }

            override fun onSuccess() {
                // Both lists are emptied before fillVideoSet refills them, so a repeated onSuccess
                // rebuilds them rather than appending duplicates.
                videoList.clear()
                awardVideos.clear()
                actionVo = null
                // The ad slots are computed once, before the loop, so every video in the rebuild
                // is placed against the same index set.
                val adIndexes = AdChapterSetCalculator.getAdInsertIndexSet(
                    adVideos.size,
                    getAdjustedIndex(currentIndex),
                    videoCount
                )
                recentVideos.forEachIndexed { index, videoInfoVo ->
                    fillVideoSet(index, videoInfoVo, adIndexes)
                }

                LogUtil.logDebug("首页推荐", "onSuccess adInsertIndexSet=" + adIndexes)
                // Set before the new list is published, so isVisible() already returns true for
                // anyone reacting to it. Nothing in this class resets it to false.
                dataRefreshed = true
                recommendLiveData.setValue(
                    RecommendVideoInfo(true, "", null, false, recommendList, null, false, null)
                )
            }

        })

    }

    val exposeTimestamp get() = dataTimestamp
    private var actorStyle: Int? = null
    private var actorJump: Int? = null

    /**
     * 删除广告数据
     */
    fun recycleDrawAd() {
        LogUtil.logDebug("recommend_draw_ad_tag", "回收广告数据")
        DrawAdManager.recycle()
    }

    fun setSlideOffset(slideOffset: Float) {
        this.cacheRate = slideOffset
    }

    private var dataRefreshed = false

    fun insertCardToList(toListIndex: Int, containerId: Int?, targetList: MutableList<VideoInfoVo>?, isInsertBeforeAd: Boolean?): Boolean {
        // When this is false, nothing is changed and the insert-card setting stays as it was.
        val shouldInsert = isEmptyListAtIndex(containerId, targetList)
        if (!shouldInsert) return false
        // From here videoList refers to the caller's list itself, not a copy, so later removals
        // from videoList (as in removeUnShown) also change the caller's list.
        videoList = targetList!!
        val newCard = VideoInfoVo().apply {
            // For example, toListIndex 4 gives index 5 and bookId "1234".
            index = toListIndex + 1
            bookId = "123${toListIndex}"
            cardType = CardType.CARD
        }
        // Both null and false send the card to adVideos.
        if (isInsertBeforeAd == true) {
            recommendList.add(newCard)
            firstList.add(newCard)
            featuredVideos.add(newCard)
        } else {
            adVideos.add(newCard)
        }
        // Turned off only after a card was actually added.
        AppSettings.setInsertCardEnabled(false)
        return true
    }

    fun isVisible(): Boolean {
        return dataRefreshed
    }

    fun releaseDrawAd() {
        DrawAdManager.release()
    }

    fun showCommunityCommentDialog(videoInfo: VideoInfoVo, callback: CommentDialogIntent.Callback, forceShowKeyboard: Boolean) {
        val discuss = videoInfo.discussInfoVo
        // The dialog needs content type "7" and a discussion id. Otherwise only an error is logged
        // and no click is tracked.
        if (videoInfo.contentType == "7" && discuss?.discussId != null) {
            trackButtonClick(videoInfo, "comment")
            CommunityMR.getInstance().showCommentDialog().apply {
                setCallback(callback)
                val activity = LocalActivityMgr.getTopActivity()
                // Uses the top activity's window height when there is one, else the full screen
                // height. For example, a 2000 px window gives a 1200 px dialog.
                val height = if (activity != null) {
                    with(ScreenUtil.getWindowRect(activity)) { bottom - top }
                } else {
                    ScreenUtil.getScreenHeight()
                }
                setDialogHeight((height * 0.6).toInt())
                setDiscussId(discuss.discussId)
                setCommentNum(discuss.comNum)
                setNeedRefreshNum(false)
                setPageId("community_video_detail")
                setPositionName("社区视频详情")
                // The draft is kept in one field, so text left unsent in one dialog is offered
                // again the next time any comment dialog opens here.
                setDraft(actionName)
                setSaveDraft { actionName = it }
                // The input box opens by itself only when there are no comments yet and the
                // keyboard was not forced.
                setShowInputBox(discuss.comNum == 0L && !forceShowKeyboard)
                if (forceShowKeyboard) {
                    setCommunityListItemBean(discuss.toCommunityListItem())
                }
            }.start()
        } else {
            LogUtil.logError("RecommendVM", "community comment ignored: invalid video data")
        }
    }

    fun currentPageSource(): String? {
        return pageSource
    }

    fun onExpose(position: Int, isMultipleInstances: Boolean) {
        // videoInfo is read when the coroutine runs, not when onExpose is called.
        viewModelScope.launch(Dispatchers.Main) {
            //道出书本id去查询
            val bookEntity = videoInfo?.bookId?.let { DBHelper.bookDao().findBook(it) }
            // Falls back to "sy_tj" when the book is not stored locally or its recorded source is
            // empty.
            val firstPlaySource = bookEntity?.firstPlaySource?.takeIf { it.isNotEmpty() } ?: "sy_tj"
            LogUtil.logDebug("XXX","剧曝光,isCacheVideo="+videoInfo?.isCacheVideo)
            videoInfo?.apply {
                omap?.focusVideoId = this.highlightId
                omap?.focusVideo = if (this.videoLinkType == 2) "1" else "0"
                DzTrackEvents.instance.hiveExposure()
                    .omapNode(OmapNode().apply node@{
                        // The flag is inverted: 0 means a cached video and 1 means a normal one,
                        // matching cacheVideo below.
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
                        _cache = if (this@apply.isFromCache == true) "1" else "0"
                        strategyInfo = this@apply.omap
                        // A highlight clip (type 2) reports part "-1" and a short video (type 3)
                        // reports "-2". Any other type reports the real chapter.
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
                        // At most one of the two flags is set: 1 reports rank tips, 2 reports the
                        // recommendation reason, and any other value clears both.
                        when (this@apply.showInfoType) {
                            1 -> {
                                _rec_content = 0
                                rec_reason_content = ""
                                _top_list = 1
                                top_list = this@apply.rankActionTips
                            }
                            2 -> {
                                _rec_content = 1
                                rec_reason_content = this@apply.recReason
                                _top_list = 0
                                top_list = ""
                            }
                            else -> {
                                _rec_content = 0
                                rec_reason_content = ""
                                _top_list = 0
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
                    .icon(this@apply.iconType,this@apply.iconName)
                    .cacheVideo(if (this@apply.isCacheVideo == true) 0 else 1)// 是否为缓存视频；1否，0是
                    .isShortVideo(if (this@apply.videoLinkType == 3) "是" else "否")
                    .shortVideoId(this@apply.shortVideoID)
                    .track()
                //手动运营位埋点
                if (this@apply.fromType == 1){
                    // Sent only for items with fromType 1, on top of the regular exposure events.
                    DzTrackEvents.instance.operationExposure()
                        .positionName("首页推荐手动运营位")
                        .bookName(this@apply.bookName)
                        .bookId(this@apply.bookId)
                        .track()
                }
            }
        }
    }

}
