package com.dz.business.home.ui.page

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.community.intent.CommentDialogIntent
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.enums.EnterTypeMode
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.ui.player.PrerenderConfig
import com.dz.business.base.ui.player.listener.PlayerListener
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.base.utils.HomeInsertCardUtil
import com.dz.business.home.R
import com.dz.business.home.adapter.NewRecommendBaseVideoViewHolder
import com.dz.business.home.adapter.NewRecommendPageAdapter
import com.dz.business.home.databinding.HomeFragmentRecommendNewBinding
import com.dz.business.home.ui.component.ContinueWatchFloatComp
import com.dz.business.home.ui.component.PlayerControllerComp
import com.dz.business.home.ui.component.RecommendPlayerController
import com.dz.business.home.vm.HomeVideoTrackHelper
import com.dz.business.home.vm.RecommendVM
import com.dz.business.repository.entity.HistoryEntity
import com.dz.foundation.ui.theme.SkinThemeSupport
import com.dz.platform.ad.data.DrawAdConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** 推荐: the home page's recommend channel (HomeVM's "recommend" tab) — a full-screen feed, one item per page. */
class NewRecommendFragment : BaseLazyFragment<HomeFragmentRecommendNewBinding, RecommendVM>(), SkinThemeSupport {

    private var playerRatio = 0.0
    private var continueWatchFloat: ContinueWatchFloatComp? = null
    private var recommendPlayerController: RecommendPlayerController? = null
    private var loadJob: Job? = null
    private var pageAdapter: NewRecommendPageAdapter? = null
    private var currentPosition = -1
    /** 沉浸式广告: the draw ad renders into this container; the ad's place in the list (HomeAdVideoViewHolder) takes it in. */
    private val drawAdContainer by lazy { FrameLayout(requireContext()) }

    /**
     * 点赞/追剧 on the shown drama: the like (1702) and the follow (1409) go to the server through the view model.
     * 评论 on a community video (its button hands on no data) opens the shown post's comments.
     */
    private val gestureListener = object : PlayerControllerComp.OnGestureListener {
        override fun onGestureClick(view: View, data: Any?) {
            if (view.id == R.id.btnComment) pageAdapter?.getItemOrNull(currentPosition)?.let { mViewModel.showCommunityCommentDialog(it, object : CommentDialogIntent.Callback {}, false) }
            val vo = data as? VideoInfoVo ?: return
            when (view.id) {
                R.id.btnLike -> mViewModel.addSubtractLikes(vo.likesChecked != true, currentPosition)
                R.id.btnFavorite -> mViewModel.addFavorite(vo.bookId.orEmpty(), vo.chapterId.orEmpty(), "sy", "首页推荐", vo.omap, null, vo)
            }
        }

        /** 看全集: the drama's player page opens at the episode last watched (loadHistoryAndStart). */
        override fun onFullChapterClick(text: String) {
            val vo = pageAdapter?.getItemOrNull(currentPosition) ?: return
            mViewModel.trackWatchFullSeriesClick(text)
            HomeVideoTrackHelper.trackWatchAllClick(vo, currentPosition)
            lifecycleScope.launch { loadHistoryAndStart(vo, vo.fromType ?: 0, this@NewRecommendFragment, EnterTypeMode.OTHER) }
        }
    }

    /** 观看时长: the shown drama is counted while its episode plays (the welfare watch tasks, the feed's welfare progress). */
    private val playListener = object : PlayerListener {
        override fun onStart(position: Int, vid: String?) {
            pageAdapter?.getItemOrNull(currentPosition)?.bookId?.let { PlayingStatisticsMgr.startStatistics(it) }
        }
        override fun onPause(position: Int, vid: String?) = mViewModel.stopPlayingStatistics()
        override fun onStop(position: Int, vid: String?) = mViewModel.stopPlayingStatistics()
        override fun onRelease(position: Int, vid: String?) = mViewModel.stopPlayingStatistics()
        override fun onComplete(position: Int, vid: String?) = mViewModel.stopPlayingStatistics()
        override fun onError(errortype: Int, errorMsg: String, vid: String?, videoType: Int, url: String?) = mViewModel.stopPlayingStatistics()
        override fun onRetry(position: Int, vid: String?) {}
        override fun onProgress(progress: Float, totalProgress: Int, vid: String?) {}
        override fun onInfo(what: Int, vid: String?, position: Long, extra: Int, extInfoJson: String?, prohibitPlay: (Boolean) -> Unit) {}
        override fun onBufferUpdate(buffered: Int, videoType: Int, vid: String?) {}
        override fun onSpeedChanged(speed: Float, lastSpeed: Float, playerPosition: Int, vid: String?) {}
    }

    val viewModel: RecommendVM
        @JvmName("viewModelValue") get() = mViewModel

    fun getViewModel(): RecommendVM = mViewModel

    /** Seconds the continue-watch card has been shown. */
    fun getPlayerRatio() = playerRatio

    fun setWatchRatio(ratio: Double) {
        playerRatio = ratio
    }

    fun getContinueWatchFloat() = continueWatchFloat

    fun getRecommendPlayerController() = recommendPlayerController

    fun getLoadJob() = loadJob

    override fun supportSkinTheme() = false

    override fun initView() {
        val controller = RecommendPlayerController().apply {
            initPlayers(true, PrerenderConfig(), lifecycle)
        }
        recommendPlayerController = controller
        pageAdapter = NewRecommendPageAdapter(requireContext(), controller, this, lifecycleScope).apply {
            setRecommendVM(mViewModel)
        }
        mViewBinding.rvRecommend.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mViewBinding.rvRecommend.adapter = pageAdapter
        PagerSnapHelper().attachToRecyclerView(mViewBinding.rvRecommend)
    }

    override fun initListener() {
        mViewBinding.rvRecommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position >= 0) selectPage(position)
            }
        })
    }

    override fun initData() {
        lifecycleScope.launch { collectPreRequests(this@NewRecommendFragment) }
        mViewModel.getRecommendList(2, null, null, true) // 2: the start's refresh
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.recommendLiveData.observe(lifecycleOwner) { info ->
            pageAdapter?.setData(info?.dataList)
            replaceWithAnswersCard(info) // 聚合卡: the answer's card books (updateFloatWindow) take the place of the video at the card's index
            mViewBinding.rvRecommend.post { selectPage(if (currentPosition >= 0) currentPosition else 0) }
        }
        // 下一页 (1113 with the paging state): its videos go after the shown ones.
        mViewModel.getRecommendVideoLiveData().observe(lifecycleOwner) { info ->
            pageAdapter?.appendItems(info?.dataList)
            replaceWithAnswersCard(info) // its 聚合卡 (updateFloatWindow with isMore)
        }
        // A like or follow answered: the shown drama's buttons show its new state.
        mViewModel.videoLiveData.observe(lifecycleOwner) { vo ->
            if (vo !== pageAdapter?.getItemOrNull(currentPosition)) return@observe
            recommendPlayerController?.updateLikesStatus(vo?.likesChecked == true, null)
            recommendPlayerController?.updateFavoriteStatus(vo?.inBookShelf == true, null)
        }
        // 继续观看 (1118): the card shows over the feed until its time is up (waitContinueWatchPopup); a tap resumes the drama.
        mViewModel.continueWatchLiveData.observe(lifecycleOwner) { vo ->
            if (vo?.continueWatch == null) return@observe
            val float = continueWatchFloat ?: ContinueWatchFloatComp(requireContext()).also {
                continueWatchFloat = it
                (mViewBinding.root as ViewGroup).addView(it)
                it.setOnClickListener {
                    mViewModel.trackContinueWatchClick()
                    mViewModel.startContinueWatch(mViewModel.getHomeTag().orEmpty())
                }
            }
            float.bindData(vo)
            showContinueWatchFloat()
            loadJob?.cancel()
            loadJob = lifecycleScope.launch { waitContinueWatchPopup() }
        }
    }

    /**
     * The answer's 聚合卡 takes the place of the answer's video at the card's index, which counts the answer's videos
     * without the ad and operation cards put among them.
     */
    private fun replaceWithAnswersCard(info: RecommendVideoInfo?) {
        val card = HomeInsertCardUtil.getReplaceCard()?.takeIf { !info?.cardBooks.isNullOrEmpty() } ?: return
        val video = info?.dataList?.filter { it.cardType != CardType.AD && it.cardType != CardType.OPERATION }?.getOrNull(card.index)
        pageAdapter?.data?.indexOfFirst { it === video }?.takeIf { it >= 0 }?.let { pageAdapter?.replaceWithCard(it) }
    }

    /** The item at position became the shown page: its controller is the one played and reported. */
    private fun selectPage(position: Int) {
        if (position == currentPosition && recommendPlayerController?.playerComp != null) return
        val holder = mViewBinding.rvRecommend.findViewHolderForAdapterPosition(position) as? NewRecommendBaseVideoViewHolder ?: return
        if (currentPosition != position) recommendPlayerController?.releaseOrSwitchVideo(false)
        // Sliding on towards the first ad place (DrawAdConfig's start index) loads the draw ad ahead.
        val slideDown = position > currentPosition
        if (slideDown && position + 1 >= DrawAdConfig.homeDrawAdStartIndex) mViewModel.preloadDrawAd(position, slideDown, drawAdContainer, activity)
        currentPosition = position
        if (position == (pageAdapter?.itemCount ?: 0) - 1) mViewModel.loadNextPage(false) // the last one shown: the next page is asked
        pageAdapter?.setCurrentPosition(position)
        mViewModel.setRankIndex(position)
        holder.mData?.let {
            mViewModel.setCurrentVideo(it)
            mViewModel.updateCurrentVideo(it)
            mViewModel.updateViewHistory() // the drama played here goes into the watch history
        }
        recommendPlayerController?.playerComp = holder.getPlayerController()
        recommendPlayerController?.setListeners(playListener, null)
        holder.getPlayerController()?.onGestureListener = gestureListener
        recommendPlayerController?.setPrerenderPosition(position)
        pageAdapter?.bindPlayer(holder)
    }

    /** Opens the drama's player page at the episode last watched (entity), else the recommended one. */
    fun startVideoPlayback(startType: Int, vo: VideoInfoVo, entity: HistoryEntity?, enterTypeMode: EnterTypeMode) {
        recommendPlayerController?.pausePlay()
        DetailMR.get().videoList()?.apply {
            bookId = vo.bookId
            chapterId = entity?.cur_cid ?: vo.chapterId
            chapterIndex = entity?.cur_index ?: vo.chapterIndex
            origin = "sy"
            originName = "首页"
            firstTierPlaySource = "首页"
            secondTierPlaySource = "首页-推荐"
            thirdTierPlaySource = "首页-推荐-${enterTypeMode.value}"
            playletSrcType = startType
        }?.start()
    }
}
