/*
 * Shows theatre search results in one of two layouts, the old list style or the new staggered
 * waterfall, chosen on every call by AppSettings.isNewStyle(). Requests go through loadSearchPage
 * to TheatreResultVM.loadPage. Each result from the view model's LiveData goes first to
 * handleSearchTask, which shows or hides the welfare task banner on page 1, and then to
 * renderSearchResult, which clears the list on page 1 and appends the cells built by
 * createResultItemCells. Event-bus subscriptions restart the search from page 1 or clear the list.
 * Cell listeners route clicks and report tracking events, and a toast text stored by a cell is
 * shown on the next onResume.
 */
package com.dz.business.search.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.reader.ReaderMR
import com.dz.business.base.search.SearchEvents
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.base.search.data.PerformerVo
import com.dz.business.base.search.data.SearchResultBean
import com.dz.business.base.search.data.SearchTask
import com.dz.business.base.search.data.ShortVideoVo
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.startAccurateCountdown
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.search.R
import com.dz.business.search.databinding.SearchTheatreResultBinding
import com.dz.business.search.ui.component.SearchEmptyBigFallItem
import com.dz.business.search.ui.component.SearchEmptyBigItem
import com.dz.business.search.ui.component.SearchPerformerComp
import com.dz.business.search.ui.component.SearchPerformerFallComp
import com.dz.business.search.ui.component.SearchResultColumnListItem
import com.dz.business.search.ui.component.SearchResultColumnWaterfallItem
import com.dz.business.search.ui.component.SearchResultListItem
import com.dz.business.search.ui.component.SearchResultRecComp
import com.dz.business.search.ui.component.SearchResultRecFallComp
import com.dz.business.search.ui.component.SearchResultRecommendComp
import com.dz.business.search.ui.component.SearchResultRecommendFallComp
import com.dz.business.search.ui.component.SearchResultShortVideoItem
import com.dz.business.search.util.CardExposureUtil
import com.dz.business.search.util.SearchTrackUtil
import com.dz.business.search.util.SearchUtil
import com.dz.business.search.vm.TheatreResultVM
import com.dz.business.track.base.put
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.ui.theme.fadeOut
import com.dz.foundation.ui.view.recycler.DzExposeRvItemUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.Job

/**
 * 短剧搜索结果页 Fragment。
 *
 * 负责 RecyclerView 列表构建、组件渲染、埋点追踪、刷新加载逻辑。
 * 数据拉取和业务状态由 [com.dz.business.search.vm.TheatreResultVM] 承载。
 */
class TheatreSearchResultFragment : SearchResultFragment<SearchTheatreResultBinding, TheatreResultVM>() {
    /** 是否开启话题搜索入口 */
    private val hashtagEnabled = AppSettings.getHashtagMode() == 1
    /** 话题搜索类型开关（type=2） */
    private val hashtagTypeEnabled = AppSettings.getHashtagTypes().split(",").contains("2")
    /**
     * Used only as the suffix of the last-fallback click label in onReserveBookClicked; this class
     * never assigns anything but the empty default, so without an outside assignment that label
     * ends right after the hyphen.
     */
    var searchResultName: String = ""
    /** 曝光节点控制工具，用于加载列表项的曝光上报 */
    private val exposeRvItemUtil: DzExposeRvItemUtil = DzExposeRvItemUtil()
    /**
     * Created at the end of initListener, so it is null until then and every use goes through ?.;
     * after each page-1 render it checks which cards are exposed, which leads to video preloading
     * through CardExposureListener.
     */
    private var cardExposureUtil: CardExposureUtil? = null
    /**
     * Lets the first onResume skip the tracking release and the re-exposure of visible items;
     * every later resume does both, including the direct onResume call from the key-click
     * observer.
     */
    private var firstResume: Boolean = true
    /** 用于延迟显示的 Toast 消息 */
    private var toastMessage: String = ""
    /** 当前页面关键字，跟随搜索结果更新 */
    private var keyword: String? = null
    /** 福利搜索倒计时协程 Job，用于重复调用时替换并取消旧任务 */
    private var countDownJob: Job? = null
    /**
     * Running position shared by book and short video cells across pages. It is reset to 0 on page
     * 1 in renderSearchResult, raised once per book and once per inserted short video in
     * createResultItemCells, and written into each book's index. Example with one video whose
     * insertPosition is 2: book 0 gets index 0 and the count becomes 1; the video is then inserted
     * and the count becomes 2; book 1 gets index 2.
     */
    private var shortVideoCount = 0

    /**
     * Reports page_view only when the fragment becomes visible and isPageVisible() also holds, and
     * only when the host is a SearchActivity that returns a non-null page name; is_login is sent
     * as 1 or 0.
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        if (isVisible && isPageVisible()) {
            (activity as? SearchActivity)?.getPageName()?.let { pageName ->
                DzTrackEvents.instance.hivePv()
                    .withEventName("page_view")
                    .withOmap(OmapNode().apply {
                        rgts = AppSettings.getRights()
                        nowChTime = AppSettings.getNowChannelTime()
                        is_login = if (CommInfoUtil.isLogin()) 1 else 0
                        this.pageName = pageName
                    }).withQmap(QmapNode().apply {
                        this.eventType = "page_view"
                    }).report()
            }
        }
    }

    /**
     * True only when vo and its insertPosition are non-null and insertPosition equals position.
     * Callers pass 1-based positions, so insertPosition 1 places a video before the first book and
     * vos.size + 1 places it after the last book.
     */
    private fun isInsertPosition(position: Int, vo: ShortVideoVo?): Boolean {
        val insertPos = vo?.insertPosition
        return insertPos != null && position == insertPos
    }

    /**
     * Runs only once the view model reports isSearchInitialized. It copies the type, hot-word
     * flag, keyword, tag ids, trace and the source stored under hashtagSourceKey from the
     * arguments into the view model, then may request a page.
     */
    override fun initData() {
        if (viewModel.isSearchInitialized) {
            viewModel.apply {
                type = arguments?.getInt("type") as Int
                isHotWord = arguments?.getBoolean("isHotWord") as Boolean
                keyWord = arguments?.getString("keyWord") as String
                tagIds = arguments?.getString("tagIds") as String
                trace = arguments?.getString("trace") as String
                source = arguments?.getString(hashtagSourceKey) as String
            }
            // The request is made only when the list has no cells, so results already shown are
            // not fetched again when initData runs a second time.
            if (getRecyclerView().allCells.size == 0) {
                loadSearchPage(
                    viewModel.keyword,
                    viewModel.page,
                    viewModel.pageSize,
                    viewModel.searchType,
                    viewModel.tagIds,
                    viewModel.isHotWord
                )
            }
        }
    }

    /** 隐藏福利搜索相关视图 */
    private fun applyBenefitTheme() {
        // Called from the countdown's onFinish and from the btnCountDown click; handleSearchTask
        // registers both only for welfare type 0.
        mViewBinding.groupSearch.fadeOut()
        mViewBinding.btnCountDown.fadeOut()
        mViewBinding.btnBenefit.fadeOut()
        mViewBinding.tvBenefitTopHint.fadeOut()
    }

    /**
     * cardExposureUtil is created at the end of this method, so any exposure check that runs
     * before it finds null and does nothing. The view model callback maps request start, end and
     * error onto the status component and the load-more footer.
     */
    override fun initListener() {
        getRecyclerView().addOnScrollListener(ResultScrollListener())
        viewModel.bindCallback(this, object : VmEvent2 {
            // A load-more failure only shows a toast and keeps the current list; a first-load
            // failure replaces the page with the network error state and its styled retry button.
            override fun onRequestError(throwable: RequestException, isLoadMoreMode: Boolean) {
                if (isLoadMoreMode) {
                    ToastManager.show(throwable.message)
                } else {
                    viewModel.errorState.netError(throwable)
                        .actionTextColor(ContextCompat.getColor(mViewBinding.refreshLayout.context, R.color.common_E1442E))
                        .actionBgResource(R.drawable.common_refresh_btn_bg)
                        .post()
                }
                // In both cases, a footer still in its loading state is finished as failed, so it
                // leaves that state.
                if (getRefreshLayout().isLoading()) {
                    getRefreshLayout().finishDzLoadMoreFail()
                }
            }

            // The full-page loading state is shown only when the request does not use the refresh
            // animation, so the two indicators are not shown together.
            override fun onRequestStart(isRefreshAnimEnable: Boolean) {
                if (!isRefreshAnimEnable) {
                    viewModel.errorState.loading().post()
                }
            }

            // Every request end dismisses the status component, whatever state it was showing.
            override fun onRequestEnd() {
                viewModel.errorState.dismiss().post()
            }
        })
        // Load-more passes the view model's current search type and tag ids, so later pages
        // continue the same search. viewModel.page is read as the view model holds it.
        getRefreshLayout().setDzLoadMoreListener {
            loadSearchPage(
                viewModel.keyword,
                viewModel.page,
                viewModel.pageSize,
                viewModel.searchType,
                viewModel.tagIds,
                viewModel.isHotWord
            )
        }
        // Passes lifeCycleOwner?.lifecycle, which is null when there is no owner, together with a
        // CardExposureListener, so card exposure leads to VideoService preloading.
        cardExposureUtil = CardExposureUtil(
            getRecyclerView(), false, lifeCycleOwner?.lifecycle, false, CardExposureListener()
        )
    }

    /**
     * Both layouts exist in the binding but only one is made visible; getRecyclerView and
     * getRefreshLayout must pick the same one, and they do so by reading AppSettings.isNewStyle()
     * on every call.
     */
    override fun initView() {
        getRefreshLayout().whenDataNotFullShowFooter = true
        getRefreshLayout().isRefreshLayout = false
        // With no item animator, the clearing and appending of cells on each result happens
        // without change animations.
        getRecyclerView().itemAnimator = null
        if (AppSettings.isNewStyle()) {
            mViewBinding.refreshLayout.visibility = View.VISIBLE
            mViewBinding.refreshLayoutOld.visibility = View.GONE
            // Only the new staggered layout gets the 7 dp spacing through
            // replaceStaggeredGridSpacing; the old layout keeps its default spacing.
            mViewBinding.rvSearchResult.replaceStaggeredGridSpacing(DensityUtil.dp2px(7), 0, false, true)
        } else {
            mViewBinding.refreshLayout.visibility = View.GONE
            mViewBinding.refreshLayoutOld.visibility = View.VISIBLE
        }
    }

    /**
     * The status views are placed below viewLine on a transparent background.
     */
    override fun createStatusComponent(): StatusComponent = super.createStatusComponent().bellow(mViewBinding.viewLine)
        .background(R.color.common_transparent)

    /**
     * This fragment handles only key events whose tabCount is 0; both key events set the page back
     * to 1 before requesting.
     */
    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        SearchEvents.bus.observeKeyClick().observe(lifecycleOwner) { searchKeyBean ->
            if (searchKeyBean.tabCount == 0) {
                viewModel.type = searchKeyBean.type
                viewModel.isHotWord = searchKeyBean.isHotWord
                viewModel.keyWord = searchKeyBean.keyWord
                viewModel.page = 1
                // Key clicks send viewModel.tagIds, while the history handler below sends null tag
                // ids.
                loadSearchPage(
                    viewModel.keyword,
                    viewModel.page,
                    viewModel.pageSize,
                    viewModel.searchType,
                    viewModel.tagIds,
                    viewModel.isHotWord
                )
                // Calling onResume directly repeats its steps: after the first resume it releases
                // search tracking and re-exposes visible items, then shows any pending toast and
                // posts the search status.
                onResume()
            }
        }

        SearchEvents.bus.observeKeyHistory().observe(lifecycleOwner) { searchKeyBean ->
            if (searchKeyBean.tabCount == 0) {
                // A history key is ignored when the view model marks the key as changed and
                // already holds the same keyword, so that keyword is not requested again.
                if (!(viewModel.isKeyChanged && viewModel.keyword == searchKeyBean.keyWord)) {
                    viewModel.type = searchKeyBean.type
                    viewModel.isHotWord = searchKeyBean.isHotWord
                    viewModel.keyWord = searchKeyBean.keyWord
                    viewModel.page = 1
                    loadSearchPage(
                        viewModel.keyword,
                        viewModel.page,
                        viewModel.pageSize,
                        viewModel.searchType,
                        null,
                        viewModel.isHotWord
                    )
                }
            }
        }
        // A refresh event only clears the list and marks the search as not done. It sends no
        // request, so the list stays empty until another search arrives or initData runs with no
        // cells.
        SearchEvents.bus.observeRefresh().observe(lifecycleOwner) {
            getRecyclerView().removeAllCells()
            viewModel.setSearchDone(false)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        // handleSearchTask runs before renderSearchResult, so the welfare banner,
        // viewModel.searchTask and viewModel.welfareType are updated before the new cells are
        // built.
        viewModel.observeSearchResult().observe(lifecycleOwner) { bean ->
            handleSearchTask(bean)
            renderSearchResult(bean)
        }
    }

    private fun handleSearchTask(bean: SearchResultBean) {
        // Later pages keep the banner and the stored task from page 1; only a page-1 result
        // replaces them.
        if (bean.page != 1) {
            LogUtil.d("TheatreSearchResultFragment", "当前分页:${bean.page}")
            return
        }
        val task = bean.searchTask
        viewModel.searchTask = task
        val welfareType = task?.welfareType
        LogUtil.d("TheatreSearchResultFragment", "搜索任务类型:$welfareType")
        // Type 0 shows a countdown close button, type 1 shows a claim button with the award cash
        // plus the top hint, and type 2 shows only the search group; all three call
        // showTipsHighlight, while null or any other value hides all four views.
        when (welfareType) {
            0 -> {
                mViewBinding.groupSearch.visibility = View.VISIBLE
                mViewBinding.btnCountDown.visibility = View.VISIBLE
                mViewBinding.btnBenefit.visibility = View.GONE
                mViewBinding.tvBenefitTopHint.visibility = View.GONE
                // Cancelling the previous job first keeps repeated page-1 results from running two
                // countdowns that write to the same button.
                countDownJob?.cancel()
                // Counts 8 seconds on lifecycleScope; each tick writes the tick value followed by
                // "s" into the button, and the finish hides the benefit views through
                // applyBenefitTheme.
                countDownJob = lifecycleScope.startAccurateCountdown(
                    8,
                    onTick = { mViewBinding.btnCountDown.text = "${it}s 关闭" },
                    onFinish = { applyBenefitTheme() })
                registerClickAction(mViewBinding.btnCountDown) { applyBenefitTheme() }
                showTipsHighlight(task!!)
            }

            1 -> {
                mViewBinding.groupSearch.visibility = View.VISIBLE
                mViewBinding.btnCountDown.visibility = View.GONE
                mViewBinding.btnBenefit.visibility = View.VISIBLE
                mViewBinding.tvBenefitTopHint.visibility = View.VISIBLE
                showTipsHighlight(task!!)
                // The label embeds task.awardCash directly, so an awardCash of 5 gives 领取5元.
                mViewBinding.btnBenefit.text = "领取${task.awardCash}元"
                // A tap routes to task.deeplink when it is present and always reports an operation
                // click.
                registerClickAction(mViewBinding.btnBenefit, action = BenefitButtonClickListener(task))
            }

            2 -> {
                mViewBinding.groupSearch.visibility = View.VISIBLE
                mViewBinding.btnCountDown.visibility = View.GONE
                mViewBinding.btnBenefit.visibility = View.GONE
                mViewBinding.tvBenefitTopHint.visibility = View.GONE
                showTipsHighlight(task!!)
            }

            else -> {
                mViewBinding.groupSearch.visibility = View.GONE
                mViewBinding.btnCountDown.visibility = View.GONE
                mViewBinding.btnBenefit.visibility = View.GONE
                mViewBinding.tvBenefitTopHint.visibility = View.GONE
            }
        }
        // Stored even when null, so a page-1 result without a task clears the previous welfare
        // type.
        viewModel.welfareType = welfareType
    }

    private fun renderSearchResult(bean: SearchResultBean?) {
        // A null bean only clears the list; the footer and the searchDone state are left as they
        // were.
        if (bean == null) {
            getRecyclerView().removeAllCells()
        } else {
            val vos = bean.searchVos
            keyword = bean.keyword

            // Page 1 starts a new result set. The running short video count is reset before
            // createResultItemCells reads it, the list is cleared and scrolled to the top, and
            // hideFootWhenNoMore is true exactly when page 1 has no books.
            if (bean.page == 1) {
                shortVideoCount = 0
                getRecyclerView().removeAllCells()
                getRecyclerView().scrollToPosition(0)
                getRefreshLayout().hideFootWhenNoMore = vos.isNullOrEmpty()
            }

            val cells = createResultItemCells(bean)
            getRecyclerView().addCells(cells)

            // Posted so it runs after the new cells are added; only the new layout's
            // StaggeredGridLayoutManager gets this extra scroll to position 0 with offset 0.
            if (bean.page == 1 && AppSettings.isNewStyle()) {
                getRecyclerView().post {
                    (getRecyclerView().layoutManager as? StaggeredGridLayoutManager)
                        ?.scrollToPositionWithOffset(0, 0)
                }
            }
            viewModel.setSearchDone(true)

            // Passes isMore == 1 as whether more pages exist, together with the no-more text for
            // when they do not.
            getRefreshLayout().finishDzLoadMoreSuccess(bean.isMore == 1, "没有更多了")

            if (bean.page == 1) {
                // Exposure is checked only after a page-1 render, and the check is posted so the
                // new cells are in the view first.
                getRecyclerView().post {
                    cardExposureUtil?.checkExposure()
                }
            }
        }
    }

    /**
     * 创建搜索结果页的组件列表
     */
    private fun createResultItemCells(bean: SearchResultBean): MutableList<RecyclerCell2<*>> {
        // Builds cells in this order: related recommendations (page 1 only), the performer card
        // (on any page whose bean has one), books with short videos inserted before their target
        // positions, short videos after the last book, the empty-state cell, then guess-you-like
        // (page 1 only).
        val cells = mutableListOf<RecyclerCell2<*>>()
        val vos = bean.searchVos
        // Global offset of this page's first book: page 3 with pageSize 10 gives 20, so the book
        // at index 4 gets contentPos 24.
        val position = (bean.page - 1) * viewModel.pageSize
        val recommendBooks = bean.recommendBooks
        // Recommendation books get their contentPos from their own index and a fixed page of 1,
        // independent of the result offset.
        if (bean.page == 1 && !recommendBooks.isNullOrEmpty()) {
            recommendBooks.forEachIndexed { index, vo ->
                vo.apply {
                    keyword = bean.keyword
                    contentPos = index
                    page = 1
                    searchType = bean.type
                }
            }
            if (AppSettings.isNewStyle()) {
                cells.add(createRecommendFallItem(bean))
            } else {
                cells.add(createRecommendItem(bean))
            }
        }
        // The performer card is added on every page whose bean carries one, not only on page 1.
        bean.performer?.let {
            if (AppSettings.isNewStyle()) {
                cells.add(createPerformerFallItem(it))
            } else {
                cells.add(createPerformerItem(it))
            }
        }
        // Books passed in the arguments are matched to result books by bookId, which turns on the
        // urge tip or the reserve tip.
        val offSiteBookSearchVo = arguments?.getSerializable("offSiteBookSearchVo") as? BookSearchVo
        val reserveBookSearchVo = arguments?.getSerializable("reserveBookSearchVo") as? BookSearchVo
        LogUtil.d("TheatreSearchResultFragment", "createResultItemCells SearchResultBean :$bean ")
        // With no result books, page 1 gets an 8 dp top padding on the bean when recommendations
        // exist, and a full-width empty cell otherwise; later empty pages add no empty cell.
        if (vos.isNullOrEmpty()) {
            if (AppSettings.isNewStyle()) {
                // The new style uses a left padding of 0 here, but 9 dp when there are results.
                getRecyclerView().setPadding(DensityUtil.dp2px(0), DensityUtil.dp2px(2), 0, DensityUtil.dp2px(10))
            }
            if (bean.page == 1) {
                if (!bean.recommendBooks.isNullOrEmpty()) {
                    bean.topPadding = DensityUtil.dp2px(8)
                } else {
                    cells.add(
                        if (AppSettings.isNewStyle()) createEmptyBigFallItem()
                        else createEmptyBigItem()
                    )
                }
            }
        } else {
            if (AppSettings.isNewStyle()) {
                getRecyclerView().setPadding(DensityUtil.dp2px(9), DensityUtil.dp2px(2), 0, DensityUtil.dp2px(10))
            }
            vos.forEachIndexed { index, vo ->
                bean.shortVideoInfo?.forEach { videoVo ->
                    LogUtil.d("TheatreSearchResultFragment", "shortVideoInfo:$videoVo ")
                    // Each book index checks every short video. A match at index + 1 inserts the
                    // video before this book, and isAdd marks the object so a later pass over the
                    // same ShortVideoVo does not insert it again. The video's own index is the
                    // book index, not shortVideoCount.
                    if (isInsertPosition(index + 1, videoVo) && videoVo != null && !videoVo.isAdd) {
                        videoVo.isAdd = true
                        videoVo.index = index
                        cells.add(createShortVideoItem(videoVo))
                        shortVideoCount++
                    }
                }
                if (offSiteBookSearchVo != null) {
                    if (offSiteBookSearchVo.bookId == vo.bookId) {
                        vo.showUrgeTip = true
                    }
                }
                if (reserveBookSearchVo != null) {
                    if (reserveBookSearchVo.bookId == vo.bookId) {
                        vo.showReserveTip = true
                    }
                }
                vo.apply {
                    keyword = bean.keyword
                    // contentPos is the page offset plus the index; a negative offset, which only
                    // a page below 1 can produce, is treated as 0.
                    contentPos = index + if (position >= 0) position else 0
                    hasRecommend = !bean.recommendBooks.isNullOrEmpty()
                    page = bean.page
                    searchType = bean.type
                    // The book's index is the running cell count, which includes earlier short
                    // videos and earlier pages since the last page-1 reset.
                    this.index = shortVideoCount
                }
                shortVideoCount++
                if (isColumnStyle(bean)) {
                    LogUtil.d(
                        "TheatreSearchResultFragment",
                        "createResultItemCells createBookColumnItem bookSearchVo = ${vo.bookName} "
                    )
                    if (AppSettings.isNewStyle()) {
                        cells.add(createBookColumnWaterfallItem(vo))
                    } else {
                        cells.add(createBookColumnListItem(vo))
                    }
                } else {
                    LogUtil.d("TheatreSearchResultFragment", "createResultItemCells createBookSingleItem ")
                    cells.add(createBookSingleItem(vo))
                }
            }
            // Videos whose insertPosition is vos.size + 1 go after the last book, so with 10 books
            // that is 11. These cells get no index assigned, and a video whose position matches no
            // slot is never added.
            bean.shortVideoInfo?.forEach {
                LogUtil.d("TheatreSearchResultFragment", "shortVideoInfo:$it ")
                if (isInsertPosition(vos.size + 1, it) && it != null && !it.isAdd) {
                    it.isAdd = true
                    cells.add(createShortVideoItem(it))
                    shortVideoCount++
                }
            }
        }

        // 猜你喜欢
        val guessLikes = bean.guessLikes
        // The items are annotated the same way as the recommendations and added as one cell, on
        // page 1 only.
        if (bean.page == 1 && !guessLikes.isNullOrEmpty()) {
            guessLikes.forEachIndexed { index, vo ->
                vo.apply {
                    keyword = bean.keyword
                    contentPos = index
                    page = 1
                    searchType = bean.type
                }
            }
            cells.add(
                if (AppSettings.isNewStyle()) createRecFallItem(bean)
                else createRecItem(bean)
            )
        }
        return cells
    }

    /**
     * A null resultStyle gives false, so single-item style is the default.
     */
    private fun isColumnStyle(bean: SearchResultBean): Boolean = bean.resultStyle?.toInt() == 1

    /**
     * Short video cells take span 1, the same as the column book cells.
     */
    private fun createShortVideoItem(shortVideoVo: ShortVideoVo?): RecyclerCell2<*> = RecyclerCell2<ShortVideoVo>().apply {
        setData(shortVideoVo)
        setSpanSize(1)
        setViewClass(SearchResultShortVideoItem::class.java)
        setActionListener(ShortVideoItemListener())
    }

    private fun createBookColumnListItem(bookSearchVo: BookSearchVo): RecyclerCell2<*> = RecyclerCell2<BookSearchVo>().apply {
        // The view model's searchTaskInfo is attached to the book before binding; the single-item
        // cell below does not attach it.
        bookSearchVo.searchTask = viewModel.searchTaskInfo
        setData(bookSearchVo)
        setSpanSize(1)
        setViewClass(SearchResultColumnListItem::class.java)
        setActionListener(
            object : SearchResultColumnListItem.ColumnItemActionListener {
                // Column, single and waterfall book cells all send clicks to onReserveBookClicked
                // and exposures to onOffSiteBookClicked.
                override fun onClick(vo: BookSearchVo?) {
                    onReserveBookClicked(vo)
                }

                override fun onExpose(vo: BookSearchVo?) {
                    onOffSiteBookClicked(vo)
                }

                // A toast text from the cell is only stored here; onResume shows it and then
                // clears it.
                override fun onShowToast(toastMsg: String?) {
                    toastMsg?.let { toastMessage = it }
                }
            }
        )
    }

    private fun createBookSingleItem(bookSearchVo: BookSearchVo): RecyclerCell2<*> = RecyclerCell2<BookSearchVo>().apply {
        setData(bookSearchVo)
        setSpanSize(2)
        setViewClass(SearchResultListItem::class.java)
        setActionListener(
            object : SearchResultListItem.ListItemActionListener {
                override fun onClick(vo: BookSearchVo?) {
                    onReserveBookClicked(vo)
                }

                override fun onExpose(vo: BookSearchVo?) {
                    onOffSiteBookClicked(vo)
                }

                override fun onShowToast(toastMsg: String?) {
                    toastMsg?.let { toastMessage = it }
                }
            }
        )
    }

    /**
     * SearchTrackUtil.prepare() runs each time this cell is created, and the view model's trace is
     * written onto the bean the component receives.
     */
    private fun createRecommendItem(bean: SearchResultBean): RecyclerCell2<*> {
        SearchTrackUtil.prepare()
        bean.trace = viewModel.trace
        return RecyclerCell2<SearchResultBean>().apply {
            setData(bean)
            setSpanSize(2)
            setViewClass(SearchResultRecommendComp::class.java)
            setActionListener(
                object : SearchResultRecommendComp.RecommendActionListener {
                    // Every exposure posts the empty-state event. Novels (isNovel "1") report a
                    // hive exposure and an itemShow and then return, while other items go through
                    // SearchTrackUtil.trackBookExpose.
                    override fun onExpose(item: BookSearchVo?) {
                        SearchEvents.bus.observeEmptyState().post(true)
                        if (item != null && item.isNovel == "1") {
                            val hiveExposureTE = DzTrackEvents.instance.hiveExposure().withOmap(
                                OmapNode().apply {
                                    origin = "ssym"
                                    channelId = "xgtj"
                                    channelName = "相关推荐"
                                    columnId = "gjc"
                                    columnName = item.keyword ?: ""
                                    // columnPos is set only when contentPos is non-null, while
                                    // contentPos itself falls back to 0.
                                    item.contentPos?.let { columnPos = it.toString() }
                                    contentId = item.bookId ?: ""
                                    contentPos = item.contentPos ?: 0
                                    contentType = "2"
                                    partnerId = ""
                                    playletId = item.bookId ?: ""
                                    playletName = item.bookName ?: ""
                                    tagId = item.tagIds
                                    tag = item.tags
                                    finishStatus = item.finishStatusCn ?: ""
                                    positionName = ""
                                    setStrategyInfo(item.omap)
                                    bookType = "xs"
                                }
                            )
                            hiveExposureTE.report()
                            DzTrackEvents.instance.itemShow()
                                .withBookId(item.bookId ?: "")
                                .withTitle("相关推荐-${item.recommendTag}")
                                .withBookName(item.bookName ?: "")
                                .withChannel(AppSettings.getChannelParam())
                                .withPage((item.page ?: 1).toString())
                                .withContentPos((item.contentPos ?: 0).toString())
                                .withKeyword(item.keyword)
                                .withSearchSource("搜索结果页")
                                .put("Origin", "搜索")
                                .report()
                            return
                        }
                        SearchTrackUtil.trackBookExpose(
                            item, "搜索页面", "xgtj", "相关推荐", "gjc", item?.keyword,
                            "相关推荐-${item?.recommendTag}", viewModel.trace
                        )
                    }

                    override fun onClick(item: BookSearchVo?) {
                        // Novels open the reader with a JSON route source and skip the search
                        // click tracking; other items, including null, go to
                        // SearchUtil.trackSearchClick.
                        if (item != null && item.isNovel == "1") {
                            val node = OmapNode().apply {
                                reader_first_reading_source = "搜索-搜索结果页"
                                firstPlaySource = "ssym_xgtj"
                                columnName = "搜索结果页-小说"
                            }
                            ReaderMR.instance.reader().apply {
                                bookId = item.bookId ?: ""
                                routeSource = node.toJson()
                            }.start()
                            return
                        }
                        SearchUtil.trackSearchClick(
                            null, item, "xgtj", "相关推荐", "gjc", item?.keyword,
                            "ssym_xgtj", "搜索", "搜索-搜索结果",
                            "相关推荐-${item?.recommendTag}",
                            viewModel.trace,
                            viewModel.source
                        )
                    }
                }
            )
        }
    }

    /**
     * Waterfall twin of createRecommendItem with the same tracking and routing, so a change to one
     * needs the same change to the other.
     */
    private fun createRecommendFallItem(bean: SearchResultBean): RecyclerCell2<*> {
        SearchTrackUtil.prepare()
        bean.trace = viewModel.trace
        return RecyclerCell2<SearchResultBean>().apply {
            setData(bean)
            setSpanSize(2)
            setViewClass(SearchResultRecommendFallComp::class.java)
            setActionListener(
                object : SearchResultRecommendFallComp.RecommendFallActionListener {
                    override fun onExpose(item: BookSearchVo?) {
                        SearchEvents.bus.observeEmptyState().post(true)
                        if (item != null && item.isNovel == "1") {
                            val hiveExposureTE = DzTrackEvents.instance.hiveExposure().withOmap(
                                OmapNode().apply {
                                    origin = "ssym"
                                    channelId = "xgtj"
                                    channelName = "相关推荐"
                                    columnId = "gjc"
                                    columnName = item.keyword ?: ""
                                    item.contentPos?.let { columnPos = it.toString() }
                                    contentId = item.bookId ?: ""
                                    contentPos = item.contentPos ?: 0
                                    contentType = "2"
                                    partnerId = ""
                                    playletId = item.bookId ?: ""
                                    playletName = item.bookName ?: ""
                                    tagId = item.tagIds
                                    tag = item.tags
                                    finishStatus = item.finishStatusCn ?: ""
                                    positionName = ""
                                    setStrategyInfo(item.omap)
                                    bookType = "xs"
                                }
                            )
                            hiveExposureTE.report()
                            DzTrackEvents.instance.itemShow()
                                .withBookId(item.bookId ?: "")
                                .withTitle("相关推荐-${item.recommendTag}")
                                .withBookName(item.bookName ?: "")
                                .withChannel(AppSettings.getChannelParam())
                                .withPage((item.page ?: 1).toString())
                                .withContentPos((item.contentPos ?: 0).toString())
                                .withKeyword(item.keyword)
                                .withSearchSource("搜索结果页")
                                .put("Origin", "搜索")
                                .report()
                            return
                        }
                        SearchTrackUtil.trackBookExpose(
                            item, "搜索页面", "xgtj", "相关推荐", "gjc", item?.keyword,
                            "相关推荐-${item?.recommendTag}", viewModel.trace
                        )
                    }

                    override fun onClick(item: BookSearchVo?) {
                        if (item != null && item.isNovel == "1") {
                            val node = OmapNode().apply {
                                reader_first_reading_source = "搜索-搜索结果页"
                                firstPlaySource = "ssym_xgtj"
                                columnName = "搜索结果页-小说"
                            }
                            ReaderMR.instance.reader().apply {
                                bookId = item.bookId ?: ""
                                routeSource = node.toJson()
                            }.start()
                            return
                        }
                        SearchUtil.trackSearchClick(
                            null, item, "xgtj", "相关推荐", "gjc", item?.keyword,
                            "ssym_xgtj", "搜索", "搜索-搜索结果",
                            "相关推荐-${item?.recommendTag}",
                            viewModel.trace,
                            viewModel.source
                        )
                    }
                }
            )
        }
    }

    /**
     * Guess-you-like cell: unlike the recommendation cells, it does not set bean.trace and has no
     * novel branch; exposures and clicks are tracked with the cnxh positions.
     */
    private fun createRecItem(bean: SearchResultBean): RecyclerCell2<*> {
        SearchTrackUtil.prepare()
        return RecyclerCell2<SearchResultBean>().apply {
            setData(bean)
            setSpanSize(2)
            setViewClass(SearchResultRecComp::class.java)
            setActionListener(
                object : SearchResultRecComp.ActionListener {
                    override fun onExpose(item: BookSearchVo?) {
                        SearchEvents.bus.observeEmptyState().post(true)
                        SearchTrackUtil.trackBookExpose(
                            item, "搜索页面", "cnxh", "猜你喜欢", "gjc", viewModel.trace
                        )
                    }

                    override fun onClick(item: BookSearchVo?) {
                        SearchUtil.trackSearchClick(
                            null, item, "cnxh", "猜你喜欢", "gjc", item?.keyword, "ssym_cnxh", "搜索",
                            "搜索-猜你喜欢", "搜索-猜你喜欢", viewModel.trace, viewModel.source
                        )
                    }
                }
            )
        }
    }

    /**
     * Waterfall twin of createRecItem with the same tracking.
     */
    private fun createRecFallItem(bean: SearchResultBean): RecyclerCell2<*> {
        SearchTrackUtil.prepare()
        return RecyclerCell2<SearchResultBean>().apply {
            setData(bean)
            setSpanSize(2)
            setViewClass(SearchResultRecFallComp::class.java)
            setActionListener(
                object : SearchResultRecFallComp.ActionListener {
                    override fun onExpose(item: BookSearchVo?) {
                        SearchEvents.bus.observeEmptyState().post(true)
                        SearchTrackUtil.trackBookExpose(
                            item, "搜索页面", "cnxh", "猜你喜欢", "gjc", viewModel.trace
                        )
                    }

                    override fun onClick(item: BookSearchVo?) {
                        SearchUtil.trackSearchClick(
                            null, item, "cnxh", "猜你喜欢", "gjc", item?.keyword, "ssym_cnxh", "搜索",
                            "搜索-猜你喜欢", "搜索-猜你喜欢", viewModel.trace, viewModel.source
                        )
                    }
                }
            )
        }
    }

    /**
     * Performer cells take span 2; the list and waterfall versions differ only in their component
     * and listener classes.
     */
    private fun createPerformerItem(performerVo: PerformerVo): RecyclerCell2<*> = RecyclerCell2<PerformerVo>().apply {
        setData(performerVo)
        setSpanSize(2)
        setViewClass(SearchPerformerComp::class.java)
        setActionListener(PerformerCompListener())
    }

    private fun createPerformerFallItem(performerVo: PerformerVo): RecyclerCell2<*> = RecyclerCell2<PerformerVo>().apply {
        setData(performerVo)
        setSpanSize(2)
        setViewClass(SearchPerformerFallComp::class.java)
        setActionListener(PerformerFallCompListener())
    }

    /**
     * The empty cell's data is simply true; the component class decides what is shown.
     */
    private fun createEmptyBigItem(): RecyclerCell2<*> = RecyclerCell2<Any>().apply {
        setData(true)
        setSpanSize(2)
        setViewClass(SearchEmptyBigItem::class.java)
    }

    private fun createEmptyBigFallItem(): RecyclerCell2<*> = RecyclerCell2<Any>().apply {
        setData(true)
        setSpanSize(2)
        setViewClass(SearchEmptyBigFallItem::class.java)
    }

    private fun createBookColumnWaterfallItem(bookSearchVo: BookSearchVo): RecyclerCell2<*> =
        RecyclerCell2<BookSearchVo>().apply {
            // Like the column list cell, this cell carries viewModel.searchTaskInfo, but its
            // callbacks are named onItemClick, onItemExpose and showMessage.
            bookSearchVo.searchTask = viewModel.searchTaskInfo
            setData(bookSearchVo)
            setSpanSize(1)
            setViewClass(SearchResultColumnWaterfallItem::class.java)
            setActionListener(
                object : SearchResultColumnWaterfallItem.ItemActionListener {
                    override fun onItemClick(vo: BookSearchVo?) {
                        onReserveBookClicked(vo)
                    }

                    override fun onItemExpose(vo: BookSearchVo?) {
                        onOffSiteBookClicked(vo)
                    }

                    override fun showMessage(toastMsg: String) {
                        toastMsg?.let {
                            toastMessage = it
                        }
                    }
                }
            )
        }

    /** 处理搜索结果书籍点击 */
    private fun onReserveBookClicked(vo: BookSearchVo?) {
        // Only a non-null book with reserveStatus 0 goes on; a null book or any other status shows
        // the upcoming toast and returns without tracking.
        val isUpcoming = vo != null && vo.reserveStatus == 0
        if (!isUpcoming) {
            ToastManager.show("即将上线，敬请期待，可前往我的-“我的预约”查看")
            return
        }

        // kocFlag true switches the block position, the part name and the channel position to
        // their drtj variants.
        val isKol = vo?.kocFlag == true
        val blockPos = if (isKol) "ssjg_drtj" else "ssjg"
        val pdPart = if (isKol) "搜索结果达人推荐" else "搜索结果"
        val channelPos = if (isKol) "ssym_ssgj_drtj" else "ssym_ssjg"

        // The book's search duration and awards are written into the task object from
        // viewModel.searchTaskInfo before tracking; nothing is written when that task is null.
        val task = viewModel.searchTaskInfo
        task?.searchDuration = vo?.searchDuration
        task?.searchAward = vo?.searchAward
        task?.award = vo?.award

        // Welfare types 0 and 2 select the welfare-search page labels; type 1, a null type or no
        // task selects the other labels.
        val (page, site) = if (task != null && task.welfareType in setOf(0, 2)) {
            "福利搜索" to "福利搜索-搜索结果"
        } else {
            "搜素" to "搜素-搜索结果"
        }

        SearchUtil.trackSearchClick(
            task,
            vo,
            blockPos,
            pdPart,
            "gjc",
            vo?.keyword,
            channelPos,
            page,
            site,
            when {
                // The branches are checked in order, so searchType 2 wins over 5 and both win over
                // an alias hit; for example, searchType 5 with isAlias "1" still gives the
                // go-search label.
                viewModel.searchType == 2 -> "搜索结果-播放器内置题材标签"
                viewModel.searchType == 5 -> "搜索结果-去搜索点击"
                vo?.isAlias == "1" -> "别名搜索"
                else -> "搜索结果-$searchResultName"
            },
            viewModel.trace,
            viewModel.source
        )
    }

    /**
     * Returns hashtag only when hashtag mode is 1 and the comma-split type list contains the exact
     * entry 2; both settings are read once, when the fragment is constructed. For example, types
     * "1,2" gives hashtag, while "12" gives an empty string.
     */
    fun getHashtagSource(): String {
        return if (hashtagEnabled && hashtagTypeEnabled) "hashtag" else ""
    }

    /** 处理搜索结果书籍曝光 */
    private fun onOffSiteBookClicked(vo: BookSearchVo?) {
        // Runs on the exposure of every book cell; off-site books (isOffSiteBook 1) also report
        // the button exposure and an itemShow before the common tracking.
        if (vo?.isOffSiteBook == 1) {
            DzTrackEvents.instance
                .operationExposure()
                .put("OperationName", "搜索结果页想看按钮")
                .report()
            DzTrackEvents.instance
                .itemShow()
                .put("Origin", "搜索")
                .withTitle("搜索-结果页想看卡片")
                .withBookName(vo.bookName ?: "")
                .withBookId(vo.bookId ?: "")
                .report()
        }

        // The empty-state event and SearchUtil.trackOffSiteClick run for every book, off-site or
        // not, using the alias label when isAlias is "1".
        SearchEvents.bus.observeEmptyState().post(true)
        val blockPos = if (vo?.kocFlag == true) "ssjg_drtj" else "ssjg"
        val pdPart = if (vo?.kocFlag == true) "搜索结果达人推荐" else "搜索结果"
        SearchUtil.trackOffSiteClick(
            vo,
            "搜索页面",
            blockPos,
            pdPart,
            "gjc",
            vo?.keyword,
            if (vo?.isAlias == "1") "别名搜索" else "搜索结果",
            true,
            viewModel.trace
        )
    }

    override fun onResume() {
        super.onResume()
        // The first resume only clears the flag; every later resume releases SearchTrackUtil's
        // state and reports the items now visible through exposeRvItemUtil.
        if (firstResume) {
            firstResume = false
        } else {
            SearchTrackUtil.release()
            exposeRvItemUtil.exposeVisibleItems(getRecyclerView())
        }
        // A toast text stored by a cell callback is shown once here and then cleared.
        if (toastMessage.isNotBlank()) {
            ToastManager.show(toastMessage)
            toastMessage = ""
        }
        // Every resume, including the direct call from the key-click observer, posts true as the
        // search status.
        SearchEvents.bus.observeSearchStatus().post(true)
    }

    private fun loadSearchPage(
        keyword: String?,
        page: Int,
        pageSize: Int,
        type: Int,
        tagIds: String?,
        isHotWord: Boolean
    ) {
        // Search type 5 always requests as a hot word; other types keep the flag that was passed
        // in.
        val realHotWord = if (type == 5) true else isHotWord
        viewModel.loadPage(keyword, page, pageSize, type, tagIds, realHotWord)
    }

    private fun showTipsHighlight(task: SearchTask) {
        // Returns without touching tvBenefitHint when tips or the replacement words are null, so
        // it keeps its previous text.
        val tips = task.tips ?: return
        val replaceWords = task.tipReplaceWords ?: return
        // tips is a format string whose arguments are the replacement words; for example, tips
        // "Find %s now" with the words ["drama"] gives "Find drama now".
        val formatText = String.format(tips, *replaceWords.toTypedArray())
        val spannable = SpannableString(formatText)
        // Every occurrence of each word in the formatted text is coloured, including matches
        // inside the template's own text. The search resumes at the end of each match, so in "aaa"
        // the word "aa" is coloured only once, at 0.
        for (word in replaceWords) {
            var start = formatText.indexOf(word)
            while (start >= 0) {
                val end = start + word.length
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#E1442E")),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = formatText.indexOf(word, end)
            }
        }
        mViewBinding.tvBenefitHint.text = spannable
    }

    private fun getRecyclerView(): DzRecyclerView {
        // Chooses the view from AppSettings.isNewStyle() on each call, which matches the
        // visibility set in initView.
        return if (AppSettings.isNewStyle()) mViewBinding.rvSearchResult else mViewBinding.rvSearchResultOld
    }

    private fun getRefreshLayout(): DzSmartRefreshLayout {
        return if (AppSettings.isNewStyle()) mViewBinding.refreshLayout else mViewBinding.refreshLayoutOld
    }

    override fun supportSkinTheme(): Boolean = true

    override fun getPageName(): String = "短剧"

    companion object {
        /**
         * Arguments key whose string initData copies into viewModel.source.
         */
        val hashtagSourceKey: String = "hashtagSource"
    }
}
