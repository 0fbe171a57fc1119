package com.dz.business.home.ui.page

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.enums.EnterTypeMode
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.ui.player.PrerenderConfig
import com.dz.business.home.adapter.NewRecommendBaseVideoViewHolder
import com.dz.business.home.adapter.NewRecommendPageAdapter
import com.dz.business.home.databinding.HomeFragmentRecommendNewBinding
import com.dz.business.home.ui.component.ContinueWatchFloatComp
import com.dz.business.home.ui.component.RecommendPlayerController
import com.dz.business.home.vm.RecommendVM
import com.dz.business.repository.entity.HistoryEntity
import com.dz.foundation.ui.theme.SkinThemeSupport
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
            mViewBinding.rvRecommend.post { selectPage(if (currentPosition >= 0) currentPosition else 0) }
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

    /** The item at position became the shown page: its controller is the one played and reported. */
    private fun selectPage(position: Int) {
        if (position == currentPosition && recommendPlayerController?.playerComp != null) return
        val holder = mViewBinding.rvRecommend.findViewHolderForAdapterPosition(position) as? NewRecommendBaseVideoViewHolder ?: return
        if (currentPosition != position) recommendPlayerController?.releaseOrSwitchVideo(false)
        currentPosition = position
        pageAdapter?.setCurrentPosition(position)
        mViewModel.setRankIndex(position)
        holder.mData?.let {
            mViewModel.setCurrentVideo(it)
            mViewModel.updateCurrentVideo(it)
        }
        recommendPlayerController?.playerComp = holder.getPlayerController()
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
