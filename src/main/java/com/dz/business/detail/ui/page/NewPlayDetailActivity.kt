package com.dz.business.detail.ui.page

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.bcommon.CommonPopupManager
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.bean.WelfarePendantConfigVo
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.detail.DetailEvents
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.home.HomeActionListener
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.home.HomeService
import com.dz.business.base.home.LikesActionListener
import com.dz.business.base.main.MainEvents
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.detail.adapter.AdVideoViewHolder
import com.dz.business.detail.adapter.DetailVideoAdapter
import com.dz.business.detail.adapter.NewDetailVideoViewHolder
import com.dz.business.detail.delegate.DetailDelegate
import com.dz.business.detail.delegate.pip.PipDelegate
import com.dz.business.detail.enums.BottomStyle
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.layer.FunctionLayer
import com.dz.business.detail.layer.InfoLayer
import com.dz.business.detail.presenter.NewBannerAdPresenter
import com.dz.business.detail.util.DrawAdManager
import com.dz.business.detail.util.NewerTaskWidgetManager
import com.dz.business.detail.util.WelfareAnchorAdLoader
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.video.danmu.VideoDanMuManager
import com.dz.business.welfare.WelfareMS
import com.dz.business.video.enums.PlayState
import com.dz.business.video.utils.VideoInfoHelper
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.AdShowIndexUtil
import com.dz.platform.ad.callback.BaseAdCallback
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.platform.ad.sky.InterstitialAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.vo.MallAdVo
import com.dz.platform.player.config.PlayerConfigBuilder
import com.dz.platform.player.listener.PlayerListener3
import com.dz.platform.player.player.PlayerPool
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import com.dz.business.base.ad.callback.RewardAdCallback
import com.dz.business.base.data.bean.RemoveAdWayVo
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.utils.AdRequestIdUtil
import com.dz.business.detail.R
import com.dz.business.detail.ui.component.FunctionTipsComp
import com.dz.business.detail.ui.component.IaaUnlockRetainDialogComp
import com.dz.business.video.VideoDetailVM
import com.dz.business.video.network.VideoNetwork
import com.dz.business.video.unlock.UnlockDelegate
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException
import com.dz.platform.ad.sky.RewardAd
import com.dz.platform.common.toast.ToastManager

/**
 * The detail player page (DetailMR.videoList): the drama's episodes one page each, swiped
 * vertically; the episode on screen plays, the one swiped away stops.
 */
class NewPlayDetailActivity : BaseDetailPlayerActivity(), DetailDelegate.DetailCallback {

    lateinit var mPageAdapter: DetailVideoAdapter

    private val playerPool = PlayerPool()

    /** The page position playing (-1 before the first). */
    var currentPosition = -1

    /** The holder of the episode playing. */
    var videoViewHolder: NewDetailVideoViewHolder? = null

    private lateinit var pipDelegate: PipDelegate

    /** The bottom banner ad, made once the drama's detail carries its config (loadBottomAd). */
    var bannerAdPresenter: NewBannerAdPresenter? = null

    /** The welfare anchor ad over the episodes (143), made once the drama's detail carries its config. */
    var welfareAnchorAdLoader: WelfareAnchorAdLoader? = null

    /** The ad steps that start a while after the drama's detail arrived (DelayedInitSequenceA/B). */
    private var delayedInitJob: Job? = null

    /** The welfare pendant on the page once loaded (WelfareWidgetCallback), null after its close. */
    var welfarePendantView: View? = null

    /** While the welfare pendant is being added (until its load answers). */
    var isWelfareWidgetLoading = false

    /** The coin pendant waits for the episode's charge state before it shows. */
    var isSharing = false

    /** A click on the pendant still has to open the welfare page at the watch task. */
    var isActive = true

    /** The pendant's close button as the pendant last reported it. */
    private var welfareCloseView: View? = null

    /** The pause ad's wait (PauseAdLoader) while the episode is paused. */
    private var pauseAdJob: Job? = null

    /** While a dialog over the page (the menu, the subtitle panel) is open. */
    var dramaListSwitching = false

    /** What the resolution choices call (a paid resolution opens recharge). */
    val resolutionCallback = RechargeCallback(this)

    /** The drama playing (its episode's, else the one the page was opened for). */
    val playingBookId: String?
        get() = mViewModel.currentChapter?.bookId ?: mViewModel.getVideoListIntent()?.bookId

    override fun initView() {
        playerPool.init(this, PlayerConfigBuilder())
        mPageAdapter = DetailVideoAdapter(mViewModel.pageData)
        mViewBinding.vp.adapter = mPageAdapter
        pipDelegate = PipDelegate(mViewModel, this)
        pipDelegate.bind(this, this)
        pipDelegate.setPlayerView(mViewBinding.vp)
    }

    override fun initListener() {
        mViewBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                playAt(position)
            }
        })
        // A page selected before it is laid out (a jump, the first page) plays once it is there.
        val pages = mViewBinding.vp.getChildAt(0) as RecyclerView
        pages.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (pages.getChildAdapterPosition(view) == mViewBinding.vp.currentItem) {
                    view.post { playAt(mViewBinding.vp.currentItem) }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    override fun initData() {
        mViewModel.loadChapters()
        lifecycleScope.launch { collectCaptureRecords() }
        isWelfareWidgetLoading = true
        WelfareMS.get()?.addWelfareWidget("player", this, WelfareWidgetCallback(this, true))
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.chaptersLiveData.observe(lifecycleOwner) { _ ->
            mPageAdapter.clearAds()
            mPageAdapter.notifyDataSetChanged()
            ChapterPlayAction(this)()
        }
        mViewModel.jumpLiveData.observe(lifecycleOwner) { (position, smooth) ->
            mViewBinding.vp.setCurrentItem(mPageAdapter.pageOf(position), smooth)
        }
        mViewModel.playModeLiveData.observe(lifecycleOwner) { mode ->
            videoViewHolder?.infoLayer?.onPlayModeChanged(mode)
            functionTipsComp.onPlayModeChanged(mode)
        }
        mViewModel.getVideoDetailLiveData().observe(lifecycleOwner) { detail ->
            videoViewHolder?.bindInfo(detail.videoInfo, mViewModel.playbackRatio)
            lifecycleScope.launch { loadBottomAd(detail) }
            bindUnlock(detail)
            // The first detail starts sequence A; a reload of the page (applyVideoDetail) starts B.
            val first = delayedInitJob == null
            delayedInitJob?.cancel()
            delayedInitJob = lifecycleScope.launch {
                if (first) DelayedInitSequenceA(this@NewPlayDetailActivity)() else DelayedInitSequenceB(this@NewPlayDetailActivity)()
            }
        }
        mViewModel.unlockLiveData.observe(lifecycleOwner) { request ->
            if (!unlockBound) return@observe
            unlockAsked = true
            unlockVM.unlockLiveData().value = request
        }
        unlockVM.statusLiveData().observe(lifecycleOwner) { status ->
            if (status == 32 || status == 35) {
                mViewModel.resume("unlocked")
                mViewModel.currentChapter?.let { lifecycleScope.launch { handleUnlockLike(it) } }
            }
        }
        // The unlock ad was left before its end (AdDelegate tells so with an empty message).
        DetailEvents.get().getErrorEvent().observe(lifecycleOwner) { result ->
            if (unlockAsked && result.isSuccess == false && result.msg.isNullOrEmpty()) {
                unlockAsked = false
                onUnlockAdLeftEarly()
            }
        }
        DetailEvents.get().getMallAdEvent().observe(lifecycleOwner) { mallAd -> showMallAd(mallAd, "播放页") }
        // The small window's 10-second rewind and forward (PipDelegate's controls) move the episode playing.
        mViewModel.eventLiveData.observe(lifecycleOwner) { event ->
            val player = videoViewHolder?.player ?: return@observe
            when (event) {
                "user_click_backward_10" -> player.seekTo((player.currentPosition - 10_000L).coerceAtLeast(0L))
                "user_click_forward_10" -> player.seekTo(player.currentPosition + 10_000L)
            }
        }
        mViewModel.playingLiveData.observe(lifecycleOwner) { playing ->
            if (playing) videoViewHolder?.player?.start() else videoViewHolder?.player?.pause()
            pauseAdJob?.cancel()
            pauseAdJob = if (playing) null else lifecycleScope.launch { PauseAdLoader(this@NewPlayDetailActivity)() }
        }
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        // A server answer's toast (the HTTP interceptor posts it) shows over the page.
        MainEvents.get().toastVoEvent.observeForeverNoSticky(lifecycleTag, ToastAction)
        // A follow or unfollow made on another page (the drama page opened over this one), heard as the drama page hears
        // it: the 追剧 button and the history row that the next episode writes keep the drama's state.
        HomeEvents.get().nameEvent.observe(lifecycleTag) { bookId -> updateFollowState(bookId, true) }
        HomeEvents.get().tagListEvent.observe(lifecycleTag) { bookIds -> bookIds.forEach { updateFollowState(it, false) } }
    }

    private fun updateFollowState(bookId: String, follow: Boolean) {
        val info = getBookInfo()?.takeIf { it.bookId == bookId } ?: return
        info.inBookShelf = follow
        videoViewHolder?.functionLayer?.favoriteStatus(follow, VideoInfoHelper.getAddCollectionText(info))
    }

    /** The tips over the player (download, VIP, menu, plot and recommendation tips). */
    private val functionTipsComp: FunctionTipsComp get() = mViewBinding.comVipTips

    /** The buffering tip's wait (LayTimeTask) was asked for and has not run yet. */
    var isLayTipsRequested = false

    /** The episode playing waits for data. */
    val isBuffering: Boolean get() = videoViewHolder?.player?.isBuffering == true

    /** The buffering tip showed on this page. */
    var hasReportedPlay = false

    /** A stutter tip ends immersive play (where the episode allows it). */
    fun showStutterTip(scene: String) = CancelImmersiveAction(scene, this).invoke()

    /** Immersive play comes back once the tip has shown its time (FunctionTipsComp hides it after that). */
    fun startImmersiveTimer(scene: String) {
        mViewBinding.root.postDelayed({
            LogUtil.logDebug("player_immersive", scene)
            if (mViewModel.playModeLiveData.value == PlayMode.NORMAL) ApplyPlayModeAction(this, PlayMode.IMMERSIVE)()
        }, 3000L) // the tip's own time (FunctionTipsComp.setCompJob)
    }

    /** The video module's unlock delegates (an episode unlocked by a reward ad) and their state. */
    private val unlockVM by lazy { ViewModelProvider(this)[VideoDetailVM::class.java] }

    private var unlockBound = false

    /** An unlock was asked of the delegates and has not ended yet. */
    private var unlockAsked = false

    /** Once the drama's detail brings its unlock-ad config, the unlock delegates take the page's unlock asks. */
    private fun bindUnlock(detail: VideoDetailBean) {
        if (unlockBound || detail.adConfig == null) return
        unlockVM.setData(detail, detail.adConfig, detail.continuousConfig)
        UnlockDelegate(unlockVM).bind(this, this)
        unlockBound = true
    }

    /** An unlock ad left before its end leaves the episode locked: the unlock-retain dialog offers it again where its config allows. */
    private fun onUnlockAdLeftEarly() {
        val config = mViewModel.getConfigVo()
        if (IaaUnlockRetainDialogComp.shouldShowRetainDialog(mViewModel.currentChapter, config, 1)) {
            showIaaUnlockRetainIntent(
                config?.defaultUnlockVideoNum ?: 1, true, 1, "解锁广告未看完", config?.coinData?.toJson().orEmpty()
            )
        }
    }

    /** The like state of an episode changed (a click, or read back after its unlock): the page's copy follows. */
    fun updateLikeState(isClick: Boolean, chapter: ChapterInfoVo, fromUnlock: Boolean) {
        LogUtil.logDebug("tag_likes", "like ${chapter.chapterId}=${chapter.isLiked} click=$isClick unlock=$fromUnlock")
        mViewModel.pageData.firstOrNull { it.chapterId == chapter.chapterId }?.isLiked = chapter.isLiked
    }

    /**
     * A way to remove the ads (under the bottom banner): its reward video, and once rewarded the
     * server (1141) grants the ad-free time; when its answer allows, the "watch one more" dialog
     * offers another (OneMoreRewardCallback), and its close lets the episode play on. A video that
     * does not reward lets the episode play on at once (ShowOneMoreRetryCallback).
     */
    fun playRewardAdForFreeTime(info: RemoveAdWayVo) {
        val adId = info.adId
        val adManager = com.dz.business.base.ad.AdManager.get()
        if (adId.isNullOrEmpty() || adManager == null) {
            ShowOneMoreRetryCallback(this).invoke()
            return
        }
        mViewModel.pause("removeAdReward")
        val adRequestId = AdRequestIdUtil.createRewardAdsRequestId()
        adManager.loadAndShowRewardAd( // position 20: the ad service's ad-free ("免广") reward video
            this, 20, adId, adRequestId, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null,
            // The ad service's show callback, as AdMsImpl calls it: onAdClosed is the show, onAdError the video
            // watched to its end, onLoadFailed no ad or a close before the end (22), onAdClicked a failed show.
            object : RewardAdCallback {
                override fun onLoadFailed(errorCode: Int, desc: String) = ShowOneMoreRetryCallback(this@NewPlayDetailActivity).invoke()
                override fun onStartLoad() {}
                override fun onAdLoaded(ad: RewardAd) {}
                override fun onAdClicked() = ShowOneMoreRetryCallback(this@NewPlayDetailActivity).invoke()
                override fun onAdClosed(errorCode: Int?, ad: RewardAd) {}
                override fun onAdError(errorCode: Int?, desc: String) {
                    VideoNetwork.get().getOperateReport()
                        .withBottomAd(info.operationId ?: 0, adRequestId, adId, rewardScene = info.getRewardScene())
                        .onSuccess { model ->
                            val report = model.data
                            if (report?.lookAgainFlag == true) {
                                DetailMR.get().adLookAgainDialog()?.apply {
                                    titleStr = report.winTitleDoc
                                    subTitleStr = report.lookAgainContentDoc
                                    btnStr = report.lookAgainDoc
                                    adPosStr = adId
                                }?.onSure(OneMoreRewardCallback(info, this@NewPlayDetailActivity))
                                    ?.onClose(OneMoreShowCallback(this@NewPlayDetailActivity))?.start()
                            } else {
                                report?.winTitleDoc?.let { ToastManager.showToast(it) }
                                ShowOneMoreRetryCallback(this@NewPlayDetailActivity).invoke()
                            }
                        }
                        .onError { ShowOneMoreRetryCallback(this@NewPlayDetailActivity).invoke() }
                        .start()
                }
            }
        )
    }

    /** The draw ads between the episodes: the portrait slot's first ones are asked for. */
    fun initDrawAd() {
        DrawAdManager.firstLoadCallback = { mViewBinding.vp.post { placeDrawAd() } }
        DrawAdManager.loadDrawAd(lifecycleScope, this, mViewModel, false, false, false, getBookInfo()?.bookName, getBookInfo()?.tags)
    }

    /**
     * A cached draw ad takes its own page after the episode playing, where the config's slots have one: after the
     * episode that ends the first start-index episodes, then after every interval episodes; never after the last one.
     */
    fun placeDrawAd() {
        val next = currentPosition + 1
        val played = mPageAdapter.chapterIndexOf(currentPosition) + 1
        val start = DrawAdConfig.detailDrawAdStartIndex
        val interval = (DrawAdConfig.detailDrawAdLastInterval.toIntOrNull() ?: 3).coerceAtLeast(1)
        if (videoViewHolder == null || played < start || (played - start) % interval != 0) return
        if (next >= mPageAdapter.itemCount || mPageAdapter.isAdPage(next)) return
        val ad = DrawAdManager.getMaxCachedAd(false) ?: return
        DrawAdManager.removeCacheDrawAd(ad, "绑定")
        mPageAdapter.insertAd(next, ad)
    }

    /** The draw ad's page on screen (null while an episode's is). */
    var adViewHolder: AdVideoViewHolder? = null

    /** A draw ad's page came on screen: the episode before stops, the ad plays, and the next ad is asked for. */
    private fun showDrawAdPage(position: Int, holder: AdVideoViewHolder) {
        if (position == currentPosition) return
        videoViewHolder?.releaseVideo()
        videoViewHolder = null
        currentPosition = position
        adViewHolder = holder
        holder.videoPosition = System.currentTimeMillis()
        holder.getSkyAd()?.apply { setShown(true) }?.resume()
        initDrawAd()
    }

    /** The draw ads follow the app from here on: a switch to the background is reported with them. */
    fun attachToViewModel() {
        DrawAdManager.registerAppStateListener()
    }

    /** Where the welfare anchor ad shows (both its styles). */
    private val welfareAnchorContainer: FrameLayout by lazy { findViewById(R.id.fl_welfare_anchor) }

    /** The welfare anchor ad: its chapters are placed and the first ad is asked for. */
    fun initWelfareAnchorAd() {
        val adVo = mViewModel.getVideoDetailBean()?.welfareAnchorAdVo ?: return
        val loader = welfareAnchorAdLoader ?: WelfareAnchorAdLoader(adVo, 143, mViewModel).also { welfareAnchorAdLoader = it }
        AdShowIndexUtil.interval = adVo.getAdConf()?.intervalChapter?.interval ?: 0
        loader.initAdShowIndices()
        loader.preLoadAd(this, "进入播放页")
    }

    /**
     * The pause ad, 5 s into a pause (PauseAdLoader): the page has no pause-ad slot (the drama's
     * detail configures none), so the paused episode stays without an ad.
     */
    fun loadPauseAdView() {
        if (mViewModel.playingLiveData.value == true) return
        LogUtil.logDebug("detail_pause_ad", "no pause ad slot for ${playingBookId}")
    }

    /** The mall ad (an interstitial) posted for the page: loaded, then shown over it. */
    fun showMallAd(mallAd: MallAdVo, source: String) {
        val adId = mallAd.adId
        if (adId.isNullOrEmpty() || mViewModel.isAdLoaded2()) return
        mViewModel.setAdLoaded2(true)
        AdManager.loadInterstitialAd(
            this, adId, null, null, mallAd.blockConfigId, playingBookId, mViewModel.currentChapter?.chapterId,
            loadCallback = object : BaseAdCallback<InterstitialAd> {
                override fun onAdReady(adData: InterstitialAd) {
                    AdManager.showInterstitialAd(this@NewPlayDetailActivity, adData, null, MallAdCallback(this@NewPlayDetailActivity, source, mallAd))
                }

                override fun onAdLoaded(skyAd: SkyAdWrapper?) {}

                override fun onAdRendered(skyAd: SkyAdWrapper?) {}

                override fun onLoadError(code: Int, msg: String) {
                    mViewModel.setAdLoaded2(false)
                }

                override fun onStartLoad() {}
            }
        )
    }

    /** Plays on in a small window (DetailPlayerService.setPipEnable). */
    fun enterPip() {
        pipDelegate.enterPip()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        bannerAdPresenter?.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The delegate tells the entry itself once the system accepted it; the way back comes from here.
        if (!isInPictureInPictureMode) mViewModel.sendEvent("pip_exit")
    }

    override fun getWelfarePendant(): View? = welfarePendantView

    /** The player plays in the small window: a pendant loaded then waits off the page. */
    fun isPlayerOccupied(): Boolean = isInPictureInPictureMode

    val newerTaskWidgetManager = NewerTaskWidgetManager()

    /** The coin pendant follows the page's mode: hidden while immersive or in the small window. */
    fun refreshWelfarePendant() {
        welfarePendantView?.visibility = if (VideoListVM.shouldHideWelfare(mViewModel.playModeLiveData.value)) View.GONE else View.VISIBLE
    }

    /** A fresh pendant: none waits for the episode's charge state any more. */
    fun resetWelfareState() {
        isSharing = false
    }

    fun showWelfarePendant(config: WelfarePendantConfigVo?) {
        LogUtil.logDebug("operation_pendant", "show pendant ${config?.id}")
        welfarePendantView?.visibility = View.VISIBLE
    }

    /** A drag starts: the close button goes when no pendant is left. */
    fun hideWelfareCloseIfNoPendant(active: View, isDragging: Boolean) {
        if (welfarePendantView == null) welfareCloseView?.visibility = View.GONE
    }

    /** A drag ends: the pendant moved, its close button hides. */
    fun hideWelfareCloseView(active: View, isDragging: Boolean) {
        welfareCloseView?.visibility = View.GONE
    }

    fun updateWelfareCloseButton(view: View, visible: Boolean) {
        welfareCloseView = view
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun viewsWhenPipChanged(): List<View>? = videoViewHolder?.let { listOf(it.infoLayer) }

    /** What the drama's info over the episode asks of the page, and its taps. */
    val infoListener = object : InfoLayer.Listener {
        override fun getResolutionText(): String? = mViewModel.currentScene

        override fun onResolutionClick(view: View) {
            lifecycleScope.launch { checkChapterDownloaded() }
        }

        override fun onDanmuClick() {
            LogUtil.logDebug("player_detail", "danmu: ${VideoDanMuManager.isDanMuOpen()}")
        }

        override fun onSpeedClick(view: View) = openMenu()

        override fun getSpeed(): Float = mViewModel.playbackRatio

        override fun onDramaClick(view: View) = openDramaList()

        /** A recommended episode: its drama opens in full. */
        override fun onWatchFullClick(view: View, data: ChapterInfoVo?) {
            DetailMR.get().videoList()?.apply { bookId = data?.bookId }?.start()
        }

        /** The drama's name: its detail page opens. */
        override fun onNameClick(view: View) {
            TheatreMR.instance.theaterDetail()?.apply {
                bookId = playingBookId
                chapterId = mViewModel.currentChapter?.chapterId
                chapterIndex = mViewModel.currentChapter?.chapterIndex
            }?.start()
        }

        override fun isExpanded(): Boolean = false

        override fun isBackgroundAllowed(): Boolean = false

        override fun isNormalPlayAllowed(): Boolean = true

        override fun isPipMode(): Boolean = isInPictureInPictureMode

        override fun getBottomStyle2(): BottomStyle = BottomStyle.DRAMA
    }

    /** The episode's buttons: a like goes to HomeService (the page's copy follows), 追剧 puts the drama on the shelf (1409). */
    val functionListener = object : FunctionLayer.FunctionLayerListener {
        override fun onLikeClick() {
            val chapter = mViewModel.currentChapter ?: return
            chapter.isLiked = videoViewHolder?.functionLayer?.isLike() != true
            HomeService.get()?.addSubtractLikes(videoId = playingBookId, chapterId = chapter.chapterId, bookId = playingBookId,
                likeCount = if (chapter.isLiked == true) 1 else 0, dislikeCount = if (chapter.isLiked == true) 0 else 1, onListener = object : LikesActionListener {})
            videoViewHolder?.functionLayer?.likesStatus(chapter.isLiked == true, chapter.getRealLikesNum())
            updateLikeState(true, chapter, false)
        }

        override fun onFavoriteClick() {
            HomeService.get()?.addFavorite(playingBookId.orEmpty(), mViewModel.currentChapter?.chapterId.orEmpty(), StrategyInfo(), "", "",
                object : HomeActionListener {
                    override fun onStart() {}

                    override fun onSuccess(favorite: BaseEmptyBean) {
                        val info = getBookInfo() ?: return
                        info.inBookShelf = true
                        videoViewHolder?.functionLayer?.favoriteStatus(true, VideoInfoHelper.getAddCollectionText(info))
                        FavoriteFollowTipAction(this@NewPlayDetailActivity)()
                    }

                    override fun onFail(exception: RequestException) {}
                }, TierPlaySourceVo("", "", ""))
        }

        override fun onShareClick(shareIv: View, from: String) {}

        override fun onBackClick() {}

        override fun onFavoriteChanged(isStatus: Boolean) {}

        override fun onPayClick() {}

        override fun isBackgroundAllowed(): Boolean = false

        override fun isNormalPlayAllowed(): Boolean = true

        override fun isPipMode(): Boolean = isInPictureInPictureMode

        override fun getBottomStyle2(): BottomStyle = BottomStyle.DRAMA
    }

    /** The drama's info from its detail (1131), once loaded. */
    fun getBookInfo(): VideoInfoVo? = mViewModel.getVideoDetailBean()?.videoInfo

    /** The menu of the episode playing; it tells whether the episode is downloaded already. */
    fun openMenu() {
        lifecycleScope.launch {
            showMenuDialog(mViewModel.isChapterDownloaded(playingBookId.orEmpty(), mViewModel.currentChapter?.chapterId.orEmpty()))
        }
    }

    /** The drama's episode list; the episode picked there plays. */
    fun openDramaList() {
        DetailMR.get().dramaListDialog()?.apply {
            bookId = playingBookId
            bookName = getBookInfo()?.bookName
            chapterList = mViewModel.pageData
            currentChapterId = mViewModel.currentChapter?.chapterId
        }?.onChapterSelect { chapter -> chapter.chapterId?.let { mViewModel.playChapter(it, false) } }?.start()
    }

    /** The episode plays at the speed chosen, and so do the next ones. */
    fun setPlaybackSpeed(speed: Float, speedStr: String) {
        LogUtil.logDebug("player_detail", "speed: $speedStr")
        mViewModel.playbackRatio = speed
        videoViewHolder?.player?.setSpeed(speed)
        videoViewHolder?.infoLayer?.onEvent("event_holder_speed_changed")
    }

    /** The episode plays over again at its end instead of going on (while a dialog is over the page). */
    fun setPlayerPlayEnabled(loop: Boolean) {
        videoViewHolder?.player?.setLooping(loop)
    }

    /** Whether the pages can be swiped (not while a dialog or a dragged pendant is over them). */
    fun setPlayingState(enabled: Boolean, reason: String) {
        LogUtil.logDebug("player_detail", "swipe ${if (enabled) "on" else "off"}: $reason")
        mViewBinding.vp.isUserInputEnabled = enabled
    }

    /** The drama's WeChat share, when the page was given one. */
    var shareConfig: WxShareConfigVo? = null

    /** Shares the drama to WeChat (channel 0 a chat, 1 Moments). */
    fun onShareClick(channel: Int) {
        LogUtil.logDebug("player_detail", "share channel $channel")
        shareConfig?.let { CommonPopupManager.get()?.show(it, null) }
    }

    /** An event to the layers of the episode playing. */
    fun sendDetailViewHolderEvent(event: String) {
        videoViewHolder?.run { infoLayer.onEvent(event); functionLayer.onEvent(event) }
    }

    /** The page shows the drama again from the episode given (after a recharge, a download). */
    fun applyVideoDetail(videoId: String?) {
        mViewModel.getVideoListIntent()?.chapterId = videoId ?: mViewModel.currentChapter?.chapterId
        mViewModel.loadChapters()
    }

    fun applyPlayMode(mode: PlayMode) {
        mViewModel.playModeLiveData.value = mode
    }

    /** Immersive play ends (the guide dialog was tapped): controls and info show again. */
    fun exitImmersiveMode(reason: String) {
        LogUtil.logDebug("player_immersive", "exit immersive: $reason")
        mViewModel.setPlayMode2(PlayMode.NORMAL)
    }

    /** The episode whose unlock or like state changed last (handleUnlockLike). */
    var chapterChangedInfo: ChapterInfoVo? = null

    /** Where the episode playing is (ms). */
    val playerPosition2: Long get() = videoViewHolder?.player?.currentPosition ?: 0L

    /** Where the episode was when its player was let go (ms). */
    var lastPlayTime2 = 0L

    /** Where the episode is: the player's position, else where it was let go (ms). */
    val currentDuration: Long get() = videoViewHolder?.player?.currentPosition?.takeIf { it > 0 } ?: lastPlayTime2

    /** Where the next player set up for the episode starts (seekPlayerTo), once. */
    private var pendingSeek = -1L

    /** The player is let go and the page's pool makes a fresh one for the episode (after a player error). */
    fun resetPlayer() {
        lastPlayTime2 = currentDuration
        videoViewHolder?.player?.let { player ->
            player.release()
            playerPool.removePlayer(player.id)
        }
        videoViewHolder?.releaseVideo()
    }

    /** The episode goes to the position given: at once while it plays, else once its player is set up. */
    fun seekPlayerTo(positionMs: Long) {
        val player = videoViewHolder?.player
        if (player != null) player.seekTo(positionMs) else pendingSeek = positionMs
    }

    /** The episode at the page position plays again; on a fresh player when the one before was let go (isFinished). */
    fun resumePlay(position: Int, isFinished: Boolean) {
        if (isFinished) videoViewHolder = null
        playAt(position)
        mViewModel.resume("resumePlay")
    }

    /** The episode plays on unless a pause still holds (a dialog over the page closed). */
    fun checkResumePlay() {
        mViewModel.resume("checkResumePlay")
    }

    /** The episode at the position plays on a player of the page's pool; the one before stops. */
    private fun playAt(position: Int) {
        if (position == currentPosition && videoViewHolder != null) return
        val page = (mViewBinding.vp.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position)
        if (page is AdVideoViewHolder) return showDrawAdPage(position, page)
        val holder = page as? NewDetailVideoViewHolder ?: return
        val chapter = holder.mData ?: return
        videoViewHolder?.releaseVideo()
        adViewHolder?.getSkyAd()?.pause()
        adViewHolder = null
        currentPosition = position
        mViewModel.setCurrentPosition(mPageAdapter.chapterIndexOf(position))
        SyncChapterAction(this)()
        // A new episode: the anchor ad shows where the episode is one of its slots.
        welfareAnchorAdLoader?.let { loader ->
            loader.checkAdIntervalData()
            loader.tryShowWelfareAnchorAd(this, welfareAnchorContainer, welfareAnchorContainer, { shown -> shown() }, { _, hidden -> hidden() })
        }
        val player = playerPool.acquirePlayer(position, true, false, chapter.chapterId) ?: return
        player.onStateChanged = { state ->
            mViewModel.playStateLiveData.value =
                if (state == PlayerListener3.STATE_PLAYING) PlayState.PLAYING else PlayState.PAUSING
            // 观看时长: the drama counts while its episode plays (the welfare watch tasks, the day's play time).
            if (state == PlayerListener3.STATE_PLAYING) PlayingStatisticsMgr.startStatistics(chapter.bookId.orEmpty()) else PlayingStatisticsMgr.stopStatistics()
            if (state == PlayerListener3.STATE_ERROR) lifecycleScope.launch { resetAfterPlayerError() }
            // A seek asked before the player was set up applies once its video is prepared (not while it opens).
            if (state == PlayerListener3.STATE_PREPARED && pendingSeek >= 0) player.seekTo(pendingSeek).also { pendingSeek = -1L }
        }
        player.onBufferingChanged = { buffering -> if (buffering) startLayTimeTask() }
        player.setSpeed(mViewModel.playbackRatio)
        videoViewHolder = holder
        holder.tvMenu.setOnClickListener { openMenu() }
        holder.tvEpisodes.setOnClickListener { openDramaList() }
        holder.infoLayer.listener = infoListener
        holder.functionLayer.listener = functionListener
        holder.bindInfo(getBookInfo(), mViewModel.playbackRatio)
        holder.playVideo(player)
        mViewBinding.vp.post { placeDrawAd() }
        lifecycleScope.launch {
            // A downloaded episode tells so once; else the VIP tip where the settings have it on.
            val downloaded = mViewModel.isChapterDownloaded(chapter.bookId.orEmpty(), chapter.chapterId.orEmpty())
            functionTipsComp.updateTips(downloaded, chapter.chapterId, showToast = downloaded)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mViewModel.playingLiveData.value != false) videoViewHolder?.player?.start()
        mViewBinding.root.postDelayed(ResumeReportAction, 1000L)
    }

    override fun onPause() {
        super.onPause()
        // The small window keeps playing while the page is paused behind it.
        if (!isInPictureInPictureMode) videoViewHolder?.player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoViewHolder = null
        playerPool.release()
        welfareAnchorAdLoader?.destroy()
        DrawAdManager.onDestroy(false)
    }
}
