/*
 * Shows novel search results in a RecyclerView, asking NovelResultVM for pages when second-mode
 * key or history events arrive and when load-more fires. Each searchProvider result becomes
 * fall-style or list-style cells, and an empty first page becomes a single empty cell. Alongside
 * the list it manages a reward tip. Eligibility is computed from HotWordCache limits and
 * AppSettings counters, and an eligible tip starts the view model countdown. The flags hasLoaded,
 * isEmptyResult, pendingShow and wasStopped, together with the view model reward state (0, 1 or
 * 2), decide when the tip may be shown or hidden across pause, resume and stop.
 */
package com.dz.business.search.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.HotWordCache
import com.dz.business.base.data.AppSettings
import com.dz.business.base.search.SearchConfig
import com.dz.business.base.search.SearchEvents
import com.dz.business.base.search.data.SearchNovelResultBean
import com.dz.business.base.search.data.SearchNovelVo
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.search.R
import com.dz.business.search.databinding.SearchTheatreNovelResultBinding
import com.dz.business.search.ui.component.NovelSearchResultFallListItem
import com.dz.business.search.ui.component.NovelSearchResultListItem
import com.dz.business.search.ui.component.SearchEmptyBigFallItem
import com.dz.business.search.ui.component.SearchEmptyBigItem
import com.dz.business.search.util.SearchStateUtil
import com.dz.business.search.util.SearchTrackUtil
import com.dz.business.search.vm.NovelResultVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.ui.view.recycler.DzExposeRvItemUtil
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.toast.ToastManager

class NovelSearchResultFragment : SearchResultFragment<SearchTheatreNovelResultBinding, NovelResultVM>() {
    /**
     * Set true after the first searchProvider emission. Until then updateRewardTip returns early.
     */
    private var hasLoaded = false
    /**
     * Holds the last canBeShown passed to updateRewardTip, so a request made before the first
     * result can be retried when that result arrives.
     */
    private var pendingShow = false
    /**
     * Set when the guide tip appears and cleared when a tip update finds it ineligible.
     * handleRewardReturn restores state 2 only while this is true.
     */
    private var rewardPending = false
    /**
     * True only while the latest page was an empty first page. It blocks tip updates.
     */
    private var isEmptyResult = false
    /**
     * Set in onStop. The next onResume then skips updateRewardTip(true) once.
     */
    private var wasStopped = false
    private var keyword: String? = null

    override fun getPageName() = "小说"

    private var exposeUtil = DzExposeRvItemUtil()

    override fun onPageVisibilityChanged(visible: Boolean) {
        super.onPageVisibilityChanged(visible)
        // A page_view is tracked only if the page is visible, the host is a SearchActivity, and
        // that activity returns a non-null page name.
        if (visible && isPageVisible()) {
            val pageName = (activity as? SearchActivity)?.getPageName()
            if (pageName != null) {
                DzTrackEvents.get().hivePv().eventName("page_view")
                    .omap(OmapNode().apply {
                        rgts = AppSettings.rgts
                        nowChTime = AppSettings.nowChTime
                        is_login = if (CommInfoUtil.isLogin()) 1 else 0
                        this.pageName = pageName
                    })
                    .qmap(QmapNode().apply {
                        eventType = "page_view"
                    })
                    .track()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // State 1 makes updateRewardState report the tip as hidden until something sets state 2
        // again.
        mViewModel.setRewardState(1)
        SearchStateUtil.updateRewardTipState(false)
    }

    override fun onResume() {
        super.onResume()
        SearchTrackUtil.onResultPageResume()
        // Re-exposes the rows on screen so exposure tracking fires again after returning to the
        // page.
        exposeUtil.reExpose(mViewBinding.rvSearchResult)
        updateRewardState()
        // After a stop, the tip is not re-requested on this resume.
        if (!wasStopped) {
            updateRewardTip(true)
        }
        // The observer registered in subscribeEvent also clears wasStopped when this is posted.
        SearchEvents.getBus().observeSearchStatus().post(true)
        wasStopped = false
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    override fun getStatusComponent(): StatusComponent {
        return super.getStatusComponent().bellow(mViewBinding.viewLine).background(R.color.common_transparent)
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        SearchEvents.getBus().observeSearchStatus().observeForever(lifecycleTag) {
            wasStopped = false
        }

        SearchEvents.getBus().observeKeyClick().observe(lifecycleOwner) {
            // Only events for the second-mode tab are handled. The keyword and type are stored and
            // the search restarts from page 1.
            if (it.tabCount == SearchConfig.secondMode) {
                mViewModel.setPageType(it.type)
                mViewModel.setHot(it.isHotWord)
                mViewModel.setKeyword(it.keyWord)
                mViewModel.setPage(1)
                loadPage(
                    mViewModel.getKeyword(), mViewModel.getAlgId(), mViewModel.getPage(),
                    mViewModel.getFrom(), mViewModel.isEntiTheater()
                )
                // Unlike history events, a key click also asks for the reward tip.
                updateRewardTip(true)
            }
        }

        SearchEvents.getBus().observeKeyHistory().observe(lifecycleOwner) {
            // Reloads when the tab matches and either no result has arrived since the last refresh
            // or the keyword differs. For example, if isNewKeyWord is true and the keyword is the
            // same, the request is skipped.
            if (it.tabCount == SearchConfig.secondMode && (!mViewModel.isNewKeyWord() || mViewModel.getKeyword() != it.keyWord)) {
                mViewModel.setPageType(it.type)
                mViewModel.setHot(it.isHotWord)
                mViewModel.setKeyword(it.keyWord)
                mViewModel.setPage(1)
                loadPage(
                    mViewModel.getKeyword(), mViewModel.getAlgId(), mViewModel.getPage(),
                    mViewModel.getFrom(), mViewModel.isEntiTheater()
                )
            }
        }

        SearchEvents.getBus().observeRefresh().observe(lifecycleOwner) {
            mViewBinding.rvSearchResult.removeAllCells()
            // Clearing the new-keyword flag lets the next history event reload even the same
            // keyword.
            mViewModel.setNewKeyWord(false)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.searchProvider.observe(lifecycleOwner) {
            showResult(it)
            // A tip request made before the first result returned early in updateRewardTip.
            // hasLoaded is set first so that the retry gets past that check.
            if (pendingShow && !hasLoaded) {
                hasLoaded = true
                updateRewardTip(true)
            }
            hasLoaded = true
        }
        mViewModel.rewardLimit.observe(lifecycleOwner) {
            HotWordCache.setHotWordsLimit(it.toInt())
            // When the guide fires, the tip is shown, the show count is incremented, and the show
            // time is stored for the interval lock. Reward state 2 and rewardPending are then set.
            mViewBinding.viewTipsReceiveReward.setGuideTip {
                mViewBinding.viewTipsReceiveReward.visibility = View.VISIBLE
                AppSettings.timeLimit = AppSettings.timeLimit + 1
                AppSettings.rewardTipShowTime = System.currentTimeMillis()
                mViewModel.setRewardState(2)
                rewardPending = true
                SearchStateUtil.updateRewardTipState(true)
            }
        }
    }

    override fun initData() {
        updateRewardState()
    }

    override fun initListener() {
        mViewBinding.rvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll-state change calls updateRewardTip(false). Once results are loaded
                // and non-empty, this hides the tip.
                updateRewardTip(false)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    SearchEvents.getBus().observeEmptyState().post(true)
                }
            }
        })

        mViewModel.bindEvent(this, object : VmEvent2 {
            override fun onResponse() {
                mViewModel.bindStatusComponent().statusDismiss().post()
            }

            override fun onRequestStart(isLoadMore: Boolean) {
                if (!isLoadMore) {
                    mViewModel.bindStatusComponent().statusLoading().post()
                }
            }

            // A load-more error only shows a toast, so existing cells stay. A first-page error
            // replaces the content with an error status styled with the retry colour and
            // background.
            override fun onRequestError(e: RequestException, isLoadMore: Boolean) {
                if (isLoadMore) {
                    ToastManager.showTextIfActive(e.message)
                } else {
                    mViewModel.bindStatusComponent().statusError(e)
                        .actionColor(ContextCompat.getColor(mViewBinding.refreshLayout.context, R.color.common_E1442E))
                        .actionBackground(R.drawable.common_refresh_btn_bg).post()
                }
                // Ends the load-more footer's loading state on failure.
                if (mViewBinding.refreshLayout.isLoading()) {
                    mViewBinding.refreshLayout.finishDzLoadMoreFail()
                }
            }
        })

        mViewBinding.refreshLayout.setDzLoadMoreListener {
            // Uses whatever page the view model currently holds, with from set to 2. This fragment
            // never advances the page itself, and key and history events reset it to 1.
            loadPage(
                mViewModel.getKeyword(), mViewModel.getAlgId(), mViewModel.getPage(),
                2, mViewModel.isEntiTheater()
            )
        }
    }

    override fun initView() {
        mViewBinding.refreshLayout.whenDataNotFullShowFooter = true
        mViewBinding.refreshLayout.isRefreshLayout = false
        mViewBinding.rvSearchResult.itemAnimator = null
        // Fall style uses 16dp horizontal spacing and list style uses 8dp. Both use 7dp
        // vertically.
        val hSpace = if (AppSettings.isSearchFallStyle) 16 else 8
        mViewBinding.rvSearchResult.setGridSpacingInternal(DensityUtil.dp2px(hSpace), DensityUtil.dp2px(7), false)
    }

    private fun loadPage(keyword: String, type: Int, page: Int, from: Int, isEntiTheater: Boolean) {
        mViewModel.getSearchResult(keyword, type, page, from, isEntiTheater)
    }

    private fun showResult(data: SearchNovelResultBean?) {
        // A null result clears the list without touching the footer.
        if (data == null) {
            mViewBinding.rvSearchResult.removeAllCells()
        } else {
            val list = data.searchVos
            keyword = data.keyword
            // Page 1 replaces the content and scrolls to the top. The footer is hidden when that
            // first page is empty.
            if (data.page == 1) {
                mViewBinding.rvSearchResult.removeAllCells()
                mViewBinding.rvSearchResult.scrollToPosition(0) // 将第一个可见项设为recycleView的第一项
                mViewBinding.refreshLayout.hideFootWhenNoMore = list.isNullOrEmpty()
            }
            val uiList = buildCells(data)
            mViewBinding.rvSearchResult.addCells(uiList)
            // Marks a result as received, which the history-event gate reads.
            mViewModel.setNewKeyWord(true)
            // isMore equal to 1 keeps load-more enabled. Any other value ends loading with the
            // no-more text.
            mViewBinding.refreshLayout.finishDzLoadMoreSuccess(data.isMore == 1, "没有更多了")
        }
    }

    private fun buildCells(data: SearchNovelResultBean): List<RecyclerCell2<*>> {
        // Reset on every page, so a later empty page (page other than 1) yields no cells and
        // leaves this false.
        isEmptyResult = false
        val uiList = mutableListOf<RecyclerCell2<*>>()
        val list = data.searchVos
        if (!list.isNullOrEmpty()) {
            // contentPos restarts at 0 on each page. For example, a second page with three items
            // gets 0, 1 and 2.
            list.forEachIndexed { index, bean ->
                bean.keyword = data.keyword
                bean.contentPos = index
                bean.searchType = data.searchType
                uiList.add(
                    if (AppSettings.isSearchFallStyle) createFallItem(bean) else createListItem(bean)
                )
            }
        } else if (data.page == 1) {
            uiList.add(if (AppSettings.isSearchFallStyle) createEmptyFallItem() else createEmptyItem())
            // On the very first result hasLoaded is still false, so this returns early. On a later
            // empty first page it hides the tip and clears rewardPending, because isEmptyResult is
            // still false at this point.
            updateRewardTip(false)
            isEmptyResult = true
            return uiList
        }
        return uiList
    }

    private fun createListItem(bean: SearchNovelVo) = RecyclerCell2<SearchNovelVo>().apply {
        itemClass = NovelSearchResultListItem::class.java
        itemData = bean
        spanSize = 2
        actionListener = ListItemListener()
    }

    private fun createFallItem(bean: SearchNovelVo): RecyclerCell2<*> {
        return RecyclerCell2<SearchNovelVo>().apply {
            itemClass = NovelSearchResultFallListItem::class.java
            itemData = bean
            spanSize = 2
            actionListener = FallItemListener()
        }
    }

    private fun createEmptyItem(): RecyclerCell2<*> {
        return RecyclerCell2<Boolean>().apply {
            itemClass = SearchEmptyBigItem::class.java
            itemData = false
            spanSize = 2
        }
    }

    private fun createEmptyFallItem(): RecyclerCell2<*> {
        return RecyclerCell2<Boolean>().apply {
            itemClass = SearchEmptyBigFallItem::class.java
            itemData = false
            spanSize = 2
        }
    }

    private fun updateRewardState() {
        // State 0 computes eligibility, and state 2 shows the tip. Any other state, such as 1
        // after a pause, reports hidden.
        val canEdgeShow = if (mViewModel.getRewardState() == 0) {
            shouldShowRewardTip()
        } else {
            mViewModel.getRewardState() == 2
        }
        SearchStateUtil.updateRewardTipState(canEdgeShow)
    }

    private fun shouldShowRewardTip(): Boolean {
        val limitTime = HotWordCache.getHotWordsIndex()
        // For example, timeLimit 2 plus cacheExpiry 1 gives 3, which is below an index limit of 5
        // and passes. timeLimit must also stay below the rank limit.
        val passedDuration = AppSettings.timeLimit + AppSettings.cacheExpiry

        val lastClickTs = AppSettings.rewardTipShowTime
        val preconditionLimit = HotWordCache.getHotWordsRank()
        val limitInterval = HotWordCache.getHotWordsStep()
        // The step is in minutes, so a step of 30 requires 1,800,000 ms since the last show. The
        // toLong call keeps the product from overflowing Int.
        val passConfig = System.currentTimeMillis() - lastClickTs >= limitInterval.toLong() * 60 * 1000
        // 当天展示过时，需间隔limitInterval分钟后才能再次展示
        val passLock =
            if (DateUtils.isToday(lastClickTs)) passConfig else true

        return HotWordCache.isHotWordsLoaded && passedDuration < limitTime && AppSettings.timeLimit < preconditionLimit && passLock
    }

    /**
     * 满足展示条件时开始倒计时，否则隐藏领奖提示
     */
    private fun updateRewardTip(canBeShown: Boolean) {
        // Recorded before the early return so the first result can retry a pending show.
        pendingShow = canBeShown
        val limitTime = HotWordCache.getHotWordsIndex()

        val passedDuration = AppSettings.cacheExpiry + AppSettings.timeLimit
        val preconditionLimit = HotWordCache.getHotWordsRank()
        val lastClickTs = AppSettings.rewardTipShowTime
        val limitInterval = HotWordCache.getHotWordsStep()
        val passConfig = System.currentTimeMillis() - lastClickTs >= limitInterval.toLong() * 60 * 1000
        val passLock =
            if (DateUtils.isToday(lastClickTs)) passConfig else true
        // Same conditions as shouldShowRewardTip, plus the caller's canBeShown.
        val canEdgeShow = HotWordCache.isHotWordsLoaded && passedDuration < limitTime && AppSettings.timeLimit < preconditionLimit && passLock && canBeShown

        if (!hasLoaded || isEmptyResult) {
            // 前提是加载过，才可以更新状态，因为请求成功会更新状态
            return
        }
        // An eligible tip starts the view model countdown. An ineligible one clears rewardPending,
        // and the tip is hidden only when the caller passed false, so an ineligible true leaves
        // visibility unchanged.
        if (canEdgeShow) {
            mViewModel.startCountdown()
        } else {
            rewardPending = false
            if (!canBeShown) {
                mViewBinding.viewTipsReceiveReward.visibility = View.GONE
            }
        }
    }

    /**
     * Restores reward state 2 and the edge-tip state only if the guide tip has shown and no update
     * has cleared rewardPending since.
     */
    fun handleRewardReturn() {
        if (rewardPending) {
            mViewModel.setRewardState(2)
            SearchStateUtil.updateRewardTipState(true)
        }
    }
}
