package com.dz.business.detail.vm

import com.blankj.utilcode.util.GsonUtils
import com.dz.business.DataRepository
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.ContinuousConfigVo
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.download.DownloadService2
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.load.DBHelper
import com.dz.business.base.track.ErrorTracker
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.network.DetailNetwork
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.video.VideoDetailVM
import com.dz.business.video.VideoVM
import com.dz.business.video.network.VideoNetwork
import com.dz.business.video.track.VideoTrackParams
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.sky.InterstitialAd
import com.dz.platform.ad.vo.MallAdVo

/**
 * View model of the detail player page (opened with a VideoListIntent): the drama's episodes
 * (pageData, loaded by 1139), the episode playing (currentChapter), and the page's
 * play mode (normal, immersive, picture-in-picture) that its delegates and layers follow.
 */
open class VideoListVM : VideoVM<VideoListIntent>() {

    companion object {
        /** Immersive as the page set it (controls dimmed); the user's own immersive setting hides them. */
        fun isImmersive(mode: PlayMode?): Boolean = mode == PlayMode.IMMERSIVE && !AppSettings.isPortraitUserImmersive()

        fun isImmersiveByUser(mode: PlayMode?): Boolean = mode == PlayMode.IMMERSIVE && AppSettings.isPortraitUserImmersive()

        fun isAnyImmersive(mode: PlayMode?): Boolean = mode == PlayMode.IMMERSIVE

        /** The welfare pendant hides while the page plays immersive or in the small window. */
        fun shouldHideWelfare(mode: PlayMode?): Boolean = mode == PlayMode.IMMERSIVE || mode == PlayMode.PIP
    }

    val playModeLiveData = CommLiveData<PlayMode>()

    /** The episodes of the drama, in order. */
    val pageData = mutableListOf<ChapterInfoVo>()

    /** Posted when pageData is (re)loaded; the value is the position to start at. */
    val chaptersLiveData = CommLiveData<Int>()

    var currentChapter: ChapterInfoVo? = null

    /** The tracking fields of the episode playing, shared by the page's events. */
    val videoTrack = VideoTrackParams()

    private var videoDetailBean: VideoDetailBean? = null

    /** Whether the episode should play; the page's player follows it. */
    val playingLiveData = CommLiveData<Boolean>()

    private var pauseReason: String? = null

    /** The play speed the page's players take. */
    var playbackRatio = 1f

    /** The resolution playing (the menu marks it): the one chosen last, else the episode's own (its content's mp4UrlRate). */
    val currentScene: String? get() = AppSettings.getDefaultResolutionText().ifEmpty { null } ?: currentChapter?.content?.mp4UrlRate

    /** The strategy the page was opened with (the recharge page reports it). */
    val strategyInfo: StrategyInfo? get() = getRouteIntent()?.cOmap

    suspend fun isChapterDownloaded(bookId: String, chapterId: String): Boolean =
        DownloadService2.get()?.checkChapterDownloaded(bookId, chapterId) == true

    fun getVideoListIntent(): VideoListIntent? = getRouteIntent()

    fun getVideoDetailBean(): VideoDetailBean? = videoDetailBean

    /** The drama (1131) an episode of this page belongs to. */
    fun getBookInfoByChapter(chapter: ChapterInfoVo?): VideoInfoVo? =
        videoDetailBean?.videoInfo?.takeIf { chapter?.bookId == null || it.bookId == chapter.bookId }

    /** Reports that the page has room for an ad at a position (traffic reach). */
    fun reportAdFlow(position: Int, adId: String, blockConfigId: String?) = AdManager.reportTrafficReach(position, adId, blockConfigId)

    /** Posted when the drama's detail (1131) arrives. */
    private val videoDetailLiveData = CommLiveData<VideoDetailBean>()

    fun getVideoDetailLiveData(): CommLiveData<VideoDetailBean> = videoDetailLiveData

    fun setPlayMode2(mode: PlayMode) {
        playModeLiveData.value = mode
    }

    fun pause(reason: String) {
        LogUtil.logDebug("player_detail", "pause: $reason")
        pauseReason = reason
        playingLiveData.value = false
    }

    /** Lifts the pause that a resume otherwise respects. */
    fun prepareResume() {
        pauseReason = null
    }

    /** Plays on unless a pause still holds. */
    fun resume(reason: String) {
        LogUtil.logDebug("player_detail", "resume: $reason (held by ${pauseReason})")
        if (pauseReason == null) playingLiveData.value = true
    }

    /** The focus flag of the drama's play history ("1" the drama was followed), which its play reports carry. */
    var selectedMode: String? = null

    /** Whether the drama's detail (1131) is still on its way. */
    private var requestPending = false

    fun isRequestPending(): Boolean = requestPending

    /** The page starts over (its error view's retry): the drama's detail and episodes are asked again. */
    fun resetSession() {
        loadChapters()
    }

    /** The drama's continuous-unlock config (1131): the unlock-retain dialog's switches and texts. */
    fun getConfigVo(): ContinuousConfigVo? = videoDetailBean?.continuousConfig

    fun getCurrentChapterInfo(): ChapterInfoVo? = currentChapter

    /** The unlock the page asks of its unlock delegates (handed on to VideoDetailVM.unlockLiveData). */
    val unlockLiveData = CommLiveData<VideoDetailVM.UnlockRequest>()

    /** The episode is to be unlocked by a reward ad; type is where it was asked (3 the unlock-retain dialog). */
    fun startUnlockRewardAd(chapter: ChapterInfoVo, from: String?, type: Int, adRequestId: String?) {
        LogUtil.logDebug("player_detail", "unlock ad for ${chapter.chapterId} (type $type, from $from)")
        unlockLiveData.value = VideoDetailVM.UnlockRequest(1, type, chapter, adRequestId)
    }

    /** Tells the server (1141) what the viewer did with the unlock-retain dialog (5 gave the unlock up). */
    fun reportIaaRetainAction(closeType: Int, scene: String) {
        val config = getConfigVo()
        LogUtil.logDebug("player_detail", "retain action $closeType in $scene")
        VideoNetwork.get().getOperateReport()
            .withAdClosed(
                bookId = currentChapter?.bookId, continuousAd = null, chapterIndex = currentChapter?.chapterIndex,
                closeType = closeType, continuousPointId = config?.continuousPointId, iaaCoin = config?.iaaCoin
            ).start()
    }

    /** What happened to the play (a dialog over it, a retry), for the play log. */
    fun recordPlayEvent(event: String) {
        LogUtil.logDebug("player_detail", "play event: $event")
    }

    /** The player failed: reported, and the page sets it up again (resetAfterPlayerError). */
    fun onPlayError(message: String) {
        LogUtil.logError("player_detail", "$message: ${currentChapter?.chapterId}")
        ErrorTracker.reportParamError("二级播放页", "player", currentChapter?.chapterId.orEmpty(), message)
    }

    /** Loads the drama's detail and episodes; the one the intent names (else the one the server marks) starts. */
    fun loadChapters() {
        val intent = getRouteIntent()
        requestPending = true
        DetailNetwork.instance.getVideoDetail()
            .setParams(intent?.bookId, intent?.chapterId)
            .onSuccess { model ->
                requestPending = false
                videoDetailBean = model.data
                model.data?.let { videoDetailLiveData.value = it }
            }
            .onError { requestPending = false }
            .start()
        DetailNetwork.instance.getChapterList()
            .setParams(intent?.bookId, intent?.chapterId)
            .onSuccess { model ->
                val list = model.data?.chapterList.orEmpty()
                pageData.clear()
                pageData.addAll(list)
                val start = list.indexOfFirst { it.isDefault == 1 }.coerceAtLeast(0)
                currentChapter = list.getOrNull(start)
                statusPoster.statusDismiss().post()
                chaptersLiveData.value = start
            }
            .onError {
                LogUtil.logError("player_detail", "1139 failed: ${it.message}")
                statusPoster.netError(it).setActionListener { resetSession() }.post()
            }
            .start()
    }

    /** Posted to move the page to a position (and whether to scroll there). */
    val jumpLiveData = CommLiveData<Pair<Int, Boolean>>()

    /** The episode given plays: the page goes to its position. */
    fun playChapter(chapterId: String, smoothScroll: Boolean) {
        val position = pageData.indexOfFirst { it.chapterId == chapterId }
        if (position >= 0) jumpLiveData.value = position to smoothScroll
    }

    /** The charge state (isCharge) of the episode playing, posted as it becomes current. */
    private val chapterLiveData = CommLiveData<Int>()

    fun getChapterLiveData(): CommLiveData<Int> = chapterLiveData

    /** The episode at a page position becomes the current one. */
    fun setCurrentPosition(position: Int) {
        currentChapter = pageData.getOrNull(position) ?: return
        videoTrack.bookId = currentChapter?.bookId
        videoTrack.bookName = currentChapter?.bookName
        videoTrack.chapterId = currentChapter?.chapterId
        videoTrack.chapterIndex = currentChapter?.chapterIndex
        chapterLiveData.value = currentChapter?.isCharge
        currentChapter?.let { saveHistory(it) }
    }

    /** The episode playing is the drama's place in the watch history, as the feed's RecommendVM.insertHistory keeps it. */
    private fun saveHistory(chapter: ChapterInfoVo) {
        val info = videoDetailBean?.videoInfo
        val intent = getRouteIntent()
        TaskManager.runOnWorkThread {
            val bookId = chapter.bookId ?: intent?.bookId
            // The book's stored scene wins, as in the feed (the history write saves it to the book again).
            val scene = bookId?.let { DataRepository.bookDao().queryBook(it)?.scene }.takeUnless { it.isNullOrEmpty() }
            DBHelper.insertOrUpdateHistory(
                bookId = bookId, bookName = chapter.bookName ?: info?.bookName,
                coverWap = info?.coverWap, authorName = info?.author, introduction = info?.introduction,
                chapterId = chapter.chapterId, chapterIndex = chapter.chapterIndex, inBookshelf = info?.inBookShelf,
                bookStatus = info?.finishStatus, scene = scene ?: intent?.cOmap?.scene, pageId = intent?.origin, bookTag = intent?.originName,
                omap = GsonUtils.toJson(intent?.cOmap), updateNum = info?.updateNum, finishStatusCn = info?.finishStatusCn,
                isAlias = info?.isAlias, videoLinkType = info?.videoLinkType ?: 1, highlightId = info?.highlightId,
                highlightSort = info?.highlightSort ?: -1, perfInfo = info?.performerInfo, aiDramaMark = info?.aiDramaMark
            )
        }
    }

    /** While a mall ad is loaded or showing (a new one is not asked for meanwhile). */
    private var adLoaded2 = false

    fun setAdLoaded2(loaded: Boolean) {
        adLoaded2 = loaded
    }

    fun isAdLoaded2(): Boolean = adLoaded2

    /** The mall ad's impression: the ad, where it was asked for (source) and its slot. */
    fun trackInterstitialAd(ad: InterstitialAd, source: String, mallAd: MallAdVo) {
        DzTrackEvents.get().adShow().withShowAd(ad).fillMallAd(source, mallAd).track()
    }

    /** The mall ad's show, reported once it is closed. */
    fun reportInterstitialShow(ad: InterstitialAd, source: String, mallAd: MallAdVo) {
        DzTrackEvents.get().adClose().withAd(ad).fillMallAd(source, mallAd).track()
    }

    fun reportInterstitialClick(ad: InterstitialAd, source: String, mallAd: MallAdVo) {
        DzTrackEvents.get().adClick().withClickAd(ad).fillMallAd(source, mallAd).track()
    }

    private fun AdTE.fillMallAd(source: String, mallAd: MallAdVo): AdTE =
        withAdPositionText(source).withAdSotId(mallAd.adId).withBlockConfigId(mallAd.blockConfigId)
            .withBookId(currentChapter?.bookId).withChapterId(currentChapter?.chapterId)

    /** The route intent follows the episode playing, so a reopened page starts there. */
    fun syncChapterToIntent() {
        getRouteIntent()?.apply {
            chapterId = currentChapter?.chapterId
            chapterIndex = currentChapter?.chapterIndex
        }
    }
}
