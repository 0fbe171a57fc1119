/*
 * Lists audiobook search results and controls a reward tip banner above them. Searches go through
 * loadPage to the view model from initData, from load-more and from the key-click and history
 * events. Each response arrives on resultLiveData and passes through applyResult, which builds
 * cells with buildCells and adds them to one of two recycler/refresh-layout pairs, picked by the
 * waterfall-style setting. The tip is shown only when the hot-word cache counters, the stored tip
 * count and the last-tip time allow it; the view model is then asked for a limit, and the
 * rewardLimitLiveData observer shows the tip. The flags below tie these paths together, and tip
 * checks made before the first result are replayed once it arrives.
 */
package com.dz.business.search.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dz.business.base.HotWordCache
import com.dz.business.base.data.AppSettings
import com.dz.business.base.search.SearchConfig
import com.dz.business.base.search.SearchEvents
import com.dz.business.base.search.data.SearchKeyBean
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.search.R
import com.dz.business.search.data.SearchAudioBookResultBean
import com.dz.business.search.databinding.SearchAudioBookResultBinding
import com.dz.business.search.ui.component.SearchAudioBookDoubleListItemComp
import com.dz.business.search.ui.component.SearchAudioBookDoubleWaterfallItemComp
import com.dz.business.search.ui.component.SearchEmptyBigFallItem
import com.dz.business.search.ui.component.SearchEmptyBigItem
import com.dz.business.search.util.SearchStateUtil
import com.dz.business.search.util.SearchTrackUtil
import com.dz.business.search.vm.AudioBookResultVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.ui.view.recycler.DzExposeRvItemUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.toast.ToastManager

/**
 * 听书搜索结果
 */
class AudioBooksSearchResultFragment : SearchResultFragment<SearchAudioBookResultBinding, AudioBookResultVM>() {

    /**
     * Holds the scroll argument of the last updateTipVisibility call; if it is true when the first
     * result arrives, the tip check runs again.
     */
    private var reportPending = false
    /**
     * Set after the tip is shown so resetRewardState can restore state 2; cleared when a tip check
     * finds the tip not valid.
     */
    private var needsRewardRefresh = false
    /**
     * Set only by the result observer, never by onVisibleChanged, whose parameter shadows this
     * field; until the first result arrives, tip checks stop early.
     */
    private var isVisibleToUser = false

    /**
     * True after a first page with no books; while it is set, tip checks stop early. buildCells
     * resets it on every page.
     */
    private var isEmptyResult = false
    /**
     * Set in onStop and cleared in onResume or on a search-status event; while it is set, onResume
     * skips the tip check.
     */
    private var isStopped = false

    /**
     * Taken from the latest response and copied onto every book item.
     */
    private var keyword: String? = null

    private val exposeUtil = DzExposeRvItemUtil()

    /**
     * True only if hot words are loaded, the tip interval has passed, sessionStartTime +
     * cacheExpiry < hotWordsIndex, and cacheExpiry < hotWordsRank. Each shown tip adds 1 to
     * cacheExpiry, so with hotWordsRank 3 the check passes at cacheExpiry 2 and fails from 3 on.
     */
    private fun isRewardAvailable(): Boolean {
        val lastTipTime = AppSettings.instance.lastRewardTipTime
        // The tip may show again once the interval since its last showing today has passed
        val intervalPassed = !(DateUtils.isToday(lastTipTime) &&
            System.currentTimeMillis() - lastTipTime < HotWordCache.tipIntervalMinutes.toLong() * 60 * 1000)
        // Example: sessionStartTime 1 and cacheExpiry 2 need hotWordsIndex above 3.
        return HotWordCache.isHotWordsLoaded && intervalPassed &&
            (AppSettings.instance.sessionStartTime +
                AppSettings.instance.cacheExpiry < HotWordCache.hotWordsIndex) &&
            (AppSettings.instance.cacheExpiry < HotWordCache.hotWordsRank)
    }

    /**
     * List-style cell, one per book.
     */
    private fun buildSingleItem(item: SearchAudioBookResultBean.SearchAudioBook): RecyclerCell2<*> {
        return RecyclerCell2<Any>().apply {
            setViewClass(SearchAudioBookDoubleListItemComp::class.java)
            setViewData(item)
        }
    }

    /**
     * Empty-state cell for the waterfall layout; span 2 makes it fill the full row.
     */
    private fun buildEmptyBigFallCell(): RecyclerCell2<*> {
        return RecyclerCell2<Any>().apply {
            setViewClass(SearchEmptyBigFallItem::class.java)
            setViewData(false)
            setSpanSize(2)
        }
    }

    /**
     * Empty-state cell for the list layout, also spanning 2.
     */
    private fun buildEmptyBigCell(): RecyclerCell2<*> {
        return RecyclerCell2<Any>().apply {
            setViewClass(SearchEmptyBigItem::class.java)
            setViewData(false)
            setSpanSize(2)
        }
    }

    private fun buildWaterfallItem(item: SearchAudioBookResultBean.SearchAudioBook): RecyclerCell2<*> {
        return RecyclerCell2<Any>().apply {
            setViewClass(SearchAudioBookDoubleWaterfallItemComp::class.java)
            setViewData(item)
        }
    }

    /**
     * Read again on every access, so each use follows the current style setting; initView hides
     * the other pair.
     */
    private val resultRecycler: DzRecyclerView
        get() = if (AppSettings.instance.isWaterfallStyle) mViewBinding.rvSearchResult else mViewBinding.rvSearchResultOld

    private val refreshLayout: DzSmartRefreshLayout
        get() = if (AppSettings.instance.isWaterfallStyle) mViewBinding.refreshLayout else mViewBinding.refreshLayoutOld

    /**
     * Sends a page_view event only when the page is visible and active, and only inside a
     * SearchActivity with a non-null page name.
     */
    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        super.onVisibleChanged(isVisibleToUser)
        if (!isVisibleToUser || !isPageActive()) return
        val searchActivity = activity as? SearchActivity ?: return
        val pageName = searchActivity.getPageName() ?: return
        DzTrackEvents.adClose()
            .hivePv().eventName("page_view")
            .omap(
                OmapNode().apply {
                    this.rgts = AppSettings.instance.rgts
                    this.nowChTime = AppSettings.instance.nowChTime
                    this.is_login = if (CommInfoUtil.isLogin()) 1 else 0
                    this.pageName = pageName
                }
            ).qmap(
                QmapNode().apply {
                    this.eventType = "page_view"
                }
            ).track()
    }

    /**
     * On page 1 this gives either one empty cell or one cell per book, indexed 0..n-1. On later
     * pages indexes go on from the current cell count: with 20 cells shown, new books get 20, 21
     * and so on. An empty later page adds nothing.
     */
    private fun buildCells(contentVo: SearchAudioBookResultBean): List<RecyclerCell2<*>> {
        isEmptyResult = false
        val records = mutableListOf<RecyclerCell2<*>>()
        val books = contentVo.searchVos
        if (contentVo.page == 1) {
            if (books.isNullOrEmpty()) {
                if (AppSettings.instance.isWaterfallStyle) {
                    records.add(buildEmptyBigFallCell())
                } else {
                    records.add(buildEmptyBigCell())
                }
                // Runs before isEmptyResult becomes true, so the early return in
                // updateTipVisibility does not fire and the tip view gets hidden.
                this.updateTipVisibility(false)
                isEmptyResult = true
            } else {
                books.forEachIndexed { index: Int, param: SearchAudioBookResultBean.SearchAudioBook ->
                    param.keyword = keyword
                    param.index = index
                    if (AppSettings.instance.isWaterfallStyle) {
                        records.add(buildWaterfallItem(param))
                    } else {
                        records.add(buildSingleItem(param))
                    }
                }
            }
        } else {
            // Read before the new cells are added, so it counts only earlier pages.
            val initialCount = resultRecycler.allCells.size
            if (!books.isNullOrEmpty()) {
                books.forEachIndexed { index: Int, param: SearchAudioBookResultBean.SearchAudioBook ->
                    param.keyword = keyword
                    param.index = index + initialCount
                    if (AppSettings.instance.isWaterfallStyle) {
                        records.add(buildWaterfallItem(param))
                    } else {
                        records.add(buildSingleItem(param))
                    }
                }
            }
        }
        return records
    }

    /**
     * A null response only clears the list. Page 1 clears the list, scrolls to the top and hides
     * the footer when there are no books.
     */
    private fun applyResult(contentVo: SearchAudioBookResultBean?) {
        if (contentVo == null) {
            resultRecycler.removeAllCells()
            return
        }
        val books = contentVo.searchVos
        keyword = contentVo.keyword
        if (contentVo.page == 1) {
            resultRecycler.removeAllCells()
            resultRecycler.scrollToPosition(0)
            refreshLayout.hideFootWhenNoMore = books.isNullOrEmpty()
        }
        // The staggered grid gets a second scroll, posted to run after layout.
        if (contentVo.page == 1 && AppSettings.instance.isWaterfallStyle) {
            resultRecycler.post {
                (resultRecycler.layoutManager as? StaggeredGridLayoutManager)?.scrollToPositionWithOffset(0, 0)
            }
        }

        val cells = buildCells(contentVo)
        resultRecycler.addCells(cells)
        // The history observer reads this flag to skip reloading the same keyword.
        vm.markDataLoaded(true)

        // isMore == 1 allows more loading; any other value shows the end-of-list text.
        refreshLayout.finishDzLoadMoreSuccess(
            contentVo.isMore == 1,
            "没有更多了"
        )
    }

    private fun loadPage(keyword: String?, currentType: Int, nextPage: Int) {
        vm.searchAudioBooks(keyword, currentType, nextPage)
    }

    /**
     * State 0 depends on isRewardAvailable, state 2 is always active, and any other state is
     * inactive; onPause sets state 1.
     */
    private fun syncTrackingState() {
        val trackingState = when (vm.currentRewardState()) {
            0 -> isRewardAvailable()
            2 -> true
            else -> false
        }
        SearchStateUtil.setRewardTipActive(trackingState)
    }

    /**
     * scroll true asks for the tip, false hides it. reportPending is stored before the early
     * return, so a call made before the first result can be replayed.
     */
    fun updateTipVisibility(scroll: Boolean) {
        reportPending = scroll
        val lastTipTime = AppSettings.instance.lastRewardTipTime
        val intervalPassed = !(DateUtils.isToday(lastTipTime) &&
            System.currentTimeMillis() - lastTipTime < HotWordCache.tipIntervalMinutes.toLong() * 60 * 1000)
        val limitMet = AppSettings.instance.sessionStartTime + AppSettings.instance.cacheExpiry <
            HotWordCache.hotWordsIndex &&
            AppSettings.instance.cacheExpiry < HotWordCache.hotWordsRank &&
            intervalPassed
        val isTipValid = HotWordCache.isHotWordsLoaded && limitMet && scroll

        // While not visible or on an empty result, only reportPending changes.
        if (!isVisibleToUser || isEmptyResult) {
            return
        }
        // The tip itself appears later, in the rewardLimitLiveData observer.
        if (isTipValid) {
            vm.requestRewardTip()
            return
        }
        // With scroll true and an invalid tip, the banner keeps its current visibility.
        needsRewardRefresh = false
        if (!scroll) {
            mViewBinding.viewTipsReceiveReward.setVisibility(View.GONE)
        }
    }

    /**
     * Needs the "type" and "keyWord" arguments; both are non-null asserted, so a missing one
     * throws. Loads only when the list is empty.
     */
    override fun initData() {
        if (vm.needsInitLoad()) {
            vm.updateType(arguments!!.getInt("type"))
            vm.updateKeyword(arguments!!.getString("keyWord")!!)

            if (resultRecycler.allCells.size == 0) {
                loadPage(vm.currentKeyword(), vm.currentType(), vm.currentPage())
            }
        }
        syncTrackingState()
    }

    override fun initListener() {
        resultRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Every scroll-state change first hides the tip; any non-idle state also posts true on
            // the empty-state event.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                updateTipVisibility(false)
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                    }
                    else -> {
                        SearchEvents.bus.observeEmptyState().post(true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        vm.bindCallback(this, object : VmEvent2 {

            // A fresh load shows a toast; otherwise a network-error status with a styled retry
            // button is posted. Either way, a running load-more is marked failed.
            override fun onRequestError(exception: RequestException, isFreshLoad: Boolean) {
                if (isFreshLoad) {
                    ToastManager.showTextIfActive(exception.message)
                } else {
                    val context = refreshLayout.getContext()
                    vm.statusPoster().netError(exception)
                        .actionTextColor(ContextCompat.getColor(context, R.color.common_E1442E))
                        .actionBgResource(R.drawable.common_refresh_btn_bg)
                        .post()
                }
                if (refreshLayout.isLoading()) refreshLayout.finishDzLoadMoreFail()
            }

            // When isEmpty is true, no loading status is posted.
            override fun onRequestStart(isEmpty: Boolean) {
                if (isEmpty) return
                vm.statusPoster().loading().post()
            }

            override fun onResponse() {
                vm.statusPoster().success().post()
            }
        })
        refreshLayout.setDzLoadMoreListener { _ ->
            loadPage(vm.currentKeyword(), vm.currentType(), vm.currentPage())
        }
    }

    /**
     * Pull-to-refresh is turned off, the footer shows even when the list does not fill the screen,
     * item animations are off, and only the pair for the current style is visible.
     */
    override fun initView() {
        refreshLayout.whenDataNotFullShowFooter = true
        refreshLayout.isRefreshLayout = false
        resultRecycler.setItemAnimator(null)
        if (AppSettings.instance.isWaterfallStyle) {
            mViewBinding.refreshLayout.setVisibility(View.VISIBLE)
            mViewBinding.refreshLayoutOld.setVisibility(View.GONE)
        } else {
            mViewBinding.refreshLayout.setVisibility(View.GONE)
            mViewBinding.refreshLayoutOld.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Places the status view below viewLine on a transparent background.
     */
    override fun getStatusComponent(): StatusComponent {
        return super.getStatusComponent()
            .bellow(mViewBinding.viewLine)
            .background(R.color.common_transparent)
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "听书"
    }

    /**
     * Restores state 2 only if a tip was shown and no check has cleared the flag since.
     */
    fun resetRewardState() {
        if (needsRewardRefresh) {
            vm.updateRewardState(2)
            SearchStateUtil.setRewardTipActive(true)
        }
    }

    /**
     * State 1 makes syncTrackingState report inactive until the state changes again.
     */
    override fun onPause() {
        super.onPause()
        vm.updateRewardState(1)
        SearchStateUtil.setRewardTipActive(false)
    }

    /**
     * The state is synced before the tip check. After onStop the check is skipped once, since
     * isStopped is cleared only at the end.
     */
    override fun onResume() {
        super.onResume()
        SearchTrackUtil.onPageResume()
        exposeUtil.exposeItems(resultRecycler)
        syncTrackingState()
        if (!isStopped) updateTipVisibility(true)
        SearchEvents.bus.observeSearchStatus().post(true)
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    /**
     * The search-status observer is registered forever under the given tag; the others follow the
     * lifecycle owner.
     */
    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, tag: String) {
        SearchEvents.bus.observeSearchStatus().observeForever(tag) {
            isStopped = false
        }
        // Only events for this tab count; a click restarts at page 1 and asks for the tip.
        SearchEvents.bus.observeKeyClick().observe(lifecycleOwner) { param: SearchKeyBean ->
            if (param.tabCount != SearchConfig.firstMode) return@observe
            vm.updateType(param.type)
            vm.updateKeyword(param.keyWord)
            vm.updatePage(1)
            loadPage(vm.currentKeyword(), vm.currentType(), vm.currentPage())
            updateTipVisibility(true)
        }
        SearchEvents.bus.observeKeyHistory().observe(lifecycleOwner) { param: SearchKeyBean ->
            if (param.tabCount != SearchConfig.firstMode) return@observe
            // Skips when the same keyword is already loaded; unlike a click, it never asks for the
            // tip.
            if (vm.hasLoaded() && vm.currentKeyword() == param.keyWord) return@observe
            vm.updateType(param.type)
            vm.updateKeyword(param.keyWord)
            vm.updatePage(1)
            loadPage(vm.currentKeyword(), vm.currentType(), vm.currentPage())
        }
        // Clearing the loaded flag lets a later history event with the same keyword load again.
        SearchEvents.bus.observeRefresh().observe(lifecycleOwner) {
            resultRecycler.removeAllCells()
            vm.markDataLoaded(false)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        // applyResult runs first so isEmptyResult matches the new result before any tip check. A
        // pending scroll request is replayed only on the first result.
        vm.resultLiveData().observe(lifecycleOwner) { res ->
            this.applyResult(res)
            if (reportPending && !isVisibleToUser) {
                isVisibleToUser = true
                this.updateTipVisibility(true)
            }
            isVisibleToUser = true
        }
        // Stores the limit as an Int and sets a guide-tip callback. When it runs, the callback
        // shows the banner, adds 1 to cacheExpiry, stores the time, sets state 2 and marks
        // needsRewardRefresh.
        vm.rewardLimitLiveData().observe(lifecycleOwner) { total ->
            HotWordCache.setHotWordsLimit(total.toInt())
            mViewBinding.viewTipsReceiveReward.setGuideTip {
                mViewBinding.viewTipsReceiveReward.setVisibility(View.VISIBLE)
                AppSettings.instance.cacheExpiry = AppSettings.instance.cacheExpiry + 1L
                AppSettings.instance.lastRewardTipTime = System.currentTimeMillis()
                vm.updateRewardState(2)
                needsRewardRefresh = true
                SearchStateUtil.setRewardTipActive(true)
            }
        }
    }

}
