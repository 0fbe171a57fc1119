/*
 * Shows a channel group's book list as a header cell plus one cell per book, with an optional
 * horizontal tab row for switching between the group's channels. initView reads the arguments and
 * builds the tabs. It then either renders columns already cached in the activity-scoped
 * MarketSinglePageVM or asks MarketSinglePageFragmentVM to load them. The observers in
 * subscribeObserver rebuild bookList from columnLiveData and close the refresh or load-more state
 * from loadStateLiveData. The flags isLoadMore, isTabSwitch and isTabClick are set by the
 * listeners before each request and are read by those observers to choose which refresh and
 * page-view events to send.
 */
package com.dz.business.theatre.refactor.page.theatre

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseFragment
import com.dz.business.theatre.databinding.TheatreFragmentMarketSinglePageBinding
import com.dz.business.theatre.refactor.adapter.TagAdapter
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.network.bean.ChannelDataVo
import com.dz.business.theatre.refactor.network.bean.ColumnDataItem
import com.dz.business.theatre.ui.component.MarketSinglePageHeaderComp
import com.dz.business.theatre.ui.component.MarketSinglePageItemComp
import com.dz.business.theatre.vm.MarketSinglePageFragmentVM
import com.dz.business.theatre.vm.MarketSinglePageVM
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.recycler.DzExposeRvItemUtil
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.json.JSONObject

@SensorsDataIgnoreTrackAppViewScreen
class MarketSinglePageFragment :
    BaseFragment<TheatreFragmentMarketSinglePageBinding, MarketSinglePageFragmentVM>() {

    /**
     * Comes from the "channelGroup" argument; when it is null there are no tabs, and channel
     * lookups yield null or an empty name.
     */
    private var channelGroup: ChannelDataItem? = null
    /**
     * Stays null when the group has one channel or none, so the current channel id is then null
     * and its name is empty.
     */
    private var tagAdapter: TagAdapter? = null
    private var tabDecorationAdded = false
    /**
     * Lets onResume skip the first resume, because that page view is already reported when the
     * first screen finishes loading.
     */
    private var firstResume = true

    private var firstTierPlaySource: String? = null
    private var secondTierPlaySource: String? = null
    private var thirdTierPlaySource: String? = null
    private var startChannelId: Long = -1L
    private var originName: String? = null
    private var firstColumn: ColumnDataItem? = null
    /**
     * Holds the books of every column currently shown, in display order; renderBooks turns it into
     * cells.
     */
    private val bookList = mutableListOf<BookInfoVo>()
    /**
     * isLoadMore marks a pagination request; isTabSwitch marks a pull refresh or tab change
     * awaiting its load state; isTabClick marks that the pending reload came from a tab tap.
     */
    private var isLoadMore = false
    private var isTabSwitch = false
    private var isTabClick = false

    override fun supportSkinTheme(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun initListener() {
        // A pull refresh empties bookList at once, and isTabClick false makes the load-state
        // observer report it as refresh type 1.
        mViewBinding.layoutRefresh.setDzRefreshListener {
            isLoadMore = false
            isTabSwitch = true
            isTabClick = false
            bookList.clear()
            mViewModel.refresh(currentChannelId(), currentChannelName())
        }
        mViewBinding.layoutRefresh.setDzLoadMoreListener {
            isLoadMore = true
            mViewModel.loadMore(currentChannelId())
        }
    }

    override fun initView() {
        channelGroup =
            arguments?.getSerializable("channelGroup") as? ChannelDataItem
        firstTierPlaySource = arguments?.getString("firstTierPlaySource")
        secondTierPlaySource = arguments?.getString("secondTierPlaySource")
        thirdTierPlaySource = arguments?.getString("thirdTierPlaySource")
        // A missing argument and an explicit -1 both mean that no starting channel was requested.
        startChannelId = arguments?.getLong("startChannelId", -1L) ?: -1L
        originName = arguments?.getString("originName") ?: "排行榜"

        LogUtil.logDebug("MarketSinglePage", "Fragment initView: channelGroup=${channelGroup?.channelGroupName}, startChannelId=$startChannelId")

        channelGroup?.let {
            mViewModel.setChannelGroup(it)
        }

        // Clearing the item animator avoids change animations when renderBooks replaces every
        // cell.
        mViewBinding.rvContent.itemAnimator = null

        initTabView()

        // Scoped to the activity, so column data loaded by the host is reused here without a
        // second request.
        val pageVm = ViewModelProvider(requireActivity()).get(MarketSinglePageVM::class.java)
        val initialColumn = pageVm.theatreInfoLiveData.value
            ?.columnData?.firstOrNull()
        // The first column becomes the header only when its title is non-blank; otherwise
        // renderBooks adds no header cell.
        if (!initialColumn?.columnTitle.isNullOrBlank()) {
            firstColumn = initialColumn
        }
        // These page-wide values go to MarketSinglePageItemComp before any item cell is built, so
        // the book cells can read them.
        MarketSinglePageItemComp.setPageTierPlaySources(
            firstTierPlaySource,
            secondTierPlaySource,
            thirdTierPlaySource
        )
        MarketSinglePageItemComp.setPageOriginName(originName)
        val cachedColumns = pageVm.theatreInfoLiveData.value?.columnData
        LogUtil.logDebug(
            "MarketSinglePage",
            "Fragment initView render: columns.size=${cachedColumns?.size}, firstColumn.videoData.size=${cachedColumns?.firstOrNull()?.videoData?.size}"
        )
        // Cached path: the books are rendered synchronously and reported as a successful
        // first-screen load (type 2, result 1) without any network call.
        if (!cachedColumns.isNullOrEmpty()) {
            pageVm.theatreInfoLiveData.value?.let {
                mViewModel.applyTheatreInfo(it)
            }
            // With no tag adapter the index falls back to 0, so a single-channel group uses its
            // only channel.
            val currentChannel = channelGroup?.channelData?.getOrNull(tagAdapter?.getSelectedIndex() ?: 0)
            mViewModel.bindColumns(cachedColumns, currentChannel)
            bookList.clear()
            cachedColumns.forEach { column ->
                column.videoData?.let { bookList.addAll(it) }
            }
            renderBooks()
            mViewBinding.layoutRefresh.finishDzRefresh(mViewModel.isHasMore())
            trackRefresh(2, 1)
            trackPageView("首屏加载完成")
        } else {
            val currentChannel = channelGroup?.channelData?.getOrNull(tagAdapter?.getSelectedIndex() ?: 0)
            mViewModel.loadColumnData(
                channelId = currentChannel?.channelId,
                channelKey = currentChannel?.channelName
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            return
        }
        trackPageView("onResume非首次")
    }

    private fun pageTitle(channelName: String): String {
        return if (channelName.isNotBlank()) "排行榜二级页-$channelName" else "排行榜二级页"
    }

    private fun currentChannelName(): String {
        // Returns an empty name when there is no tag adapter or the selected index is outside
        // channelData.
        val pos = tagAdapter?.getSelectedIndex() ?: return ""
        return channelGroup?.channelData?.getOrNull(pos)?.channelName.orEmpty()
    }

    private fun currentChannelId(): Long? {
        val pos = tagAdapter?.getSelectedIndex() ?: return null
        return channelGroup?.channelData?.getOrNull(pos)?.channelId
    }

    private fun initTabView() {
        val channels = channelGroup?.channelData
        // Zero or one channel hides the tab row and its spacer, and tagAdapter is left null.
        if (channels.isNullOrEmpty() || channels.size <= 1) {
            mViewBinding.rvTabs.visibility = View.GONE
            mViewBinding.vTabTopSpace.visibility = View.GONE
            return
        }
        mViewBinding.vTabTopSpace.visibility = View.VISIBLE
        mViewBinding.rvTabs.visibility = View.VISIBLE
        // Places the status component below the tab row, so loading or empty states keep the tabs
        // visible.
        _baseStatusComponent.bellow(mViewBinding.rvTabs)

        // Example: startChannelId 42 with channel ids [10, 42, 7] selects index 1; an id not in
        // the list, or a value of 0 or less, selects 0.
        val adapterPos = if (startChannelId > 0) {
            channels.indexOfFirst { it.channelId == startChannelId }.takeIf { it >= 0 } ?: 0
        } else {
            0
        }
        tagAdapter = TagAdapter(channels, this).apply {
            setSelectedIndex(adapterPos)
            // Remembers the index whose data was last requested, so tapping the already loaded tab
            // does not reload it.
            var loadedIndex = adapterPos
            // TagAdapter hands the clicked channel's id after moving its own selection to it.
            setOnItemClickListener { channelId ->
                val position = channels.indexOfFirst { it.channelId == channelId }
                val item = channels[position]
                if (loadedIndex != position) {
                    loadedIndex = position
                    // Clearing the books and setting both flags makes the column observer report a
                    // tab load (type 5) and keeps the load-state observer from reporting a pull
                    // refresh.
                    bookList.clear()
                    isTabSwitch = true
                    isTabClick = true
                    mViewModel.loadColumnData(
                        channelId = item.channelId,
                        channelKey = item.channelName
                    )
                }
            }
        }

        if (mViewBinding.rvTabs.layoutManager == null) {
            mViewBinding.rvTabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        mViewBinding.rvTabs.adapter = tagAdapter

        // Decoration and attach listener are added only once per view
        if (!tabDecorationAdded) {
            mViewBinding.rvTabs.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
                    // 16dp in pixels; at density 3.0 this gives 48px on the left of every tab, and
                    // the last tab also gets it on the right.
                    val spacing = (16 * parent.resources.displayMetrics.density).toInt()
                    val adapter = parent.adapter
                    if (adapter != null && position == adapter.itemCount - 1) {
                        outRect.left = spacing
                        outRect.right = spacing
                    } else {
                        outRect.left = spacing
                    }
                }
            })
            mViewBinding.rvTabs.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {}
                override fun onChildViewDetachedFromWindow(view: View) {}
            })
            // The flag keeps repeated initTabView calls from stacking more decorations on the same
            // RecyclerView.
            tabDecorationAdded = true
        }

        // Brings a preselected tab that is not first into view.
        if (adapterPos > 0) {
            mViewBinding.rvTabs.scrollToPosition(adapterPos)
        }
    }

    /**
     * Rebuilds the whole list every time instead of diffing, so callers must update bookList and
     * firstColumn before they call it.
     */
    private fun renderBooks(needDirectExpose: Boolean = false) {
        val cells = mutableListOf<RecyclerCell2<Any>>()

        firstColumn?.let { pageInfo ->
            val headerCell = RecyclerCell2<Any>()
            headerCell.setViewClass(MarketSinglePageHeaderComp::class.java)
            headerCell.setViewData(pageInfo)
            cells.add(headerCell)
        }

        bookList.forEachIndexed { index, bookData ->
            bookData.listIndex = index
            val bookCell = RecyclerCell2<Any>()
            bookCell.setViewClass(MarketSinglePageItemComp::class.java)
            bookCell.setViewData(bookData)
            cells.add(bookCell)
        }

        LogUtil.logDebug("MarketSinglePage", "renderBookList: cells.size=${cells.size}, needDirectExpose=$needDirectExpose")
        mViewBinding.rvContent.removeAllCells()
        mViewBinding.rvContent.addCells(cells)

        // Used after a fresh first-screen or tab load so that the cells already on screen are
        // reported as exposed without waiting for a scroll.
        if (needDirectExpose) {
            DzExposeRvItemUtil().directExposeRecyclerItem(mViewBinding.rvContent)
        }
    }

    private fun trackPageView(extraArg: String) {
        // runCatching stops a failure while building or sending the event from reaching the
        // caller.
        runCatching {
            val channelName = currentChannelName()
            val pageTitle = pageTitle(channelName)
            val params = JSONObject().apply {
                put("\$screen_name", "排行榜二级页")
                put("\$title", pageTitle)
                put("\$referrer_title", PageTracker.getPreviousPageName())
                put("Origin", originName ?: "排行榜")
                put("ColumnName", channelName)
                // The group id is sent as a whole-number string; the group position defaults to
                // "0" when it is absent.
                channelGroup?.channelGroupId?.let { put("channel_group_id", it.toLong().toString()) }
                channelGroup?.channelGroupName?.let { put("channel_group_name", it) }
                channelGroup?.let { put("channel_group_pos", (it.bdChannelGroupPos ?: 0).toString()) }
            }
            PageTracker.trackEvent("\$AppViewScreen", params)
        }
    }

    // refreshType: 1 pull refresh, 2 first screen, 5 tab load, 100 pagination
    private fun trackRefresh(refreshType: Int, refreshResult: Int) {
        runCatching {
            val channelName = currentChannelName()
            val params = JSONObject().apply {
                put("RefreshType", refreshType)
                put("RefreshResult", refreshResult)
                put("PageType", "剧场页")
                put("Origin", "剧场")
                put("channel_group_id", channelGroup?.channelGroupId)
                put("channel_group_name", channelGroup?.channelGroupName)
                put("channel_group_pos", channelGroup?.bdChannelGroupPos ?: 0)
                // The column fields are sent only when a channel name could be resolved, which
                // means there is a tag adapter and the index is valid.
                if (channelName.isNotBlank()) {
                    put("ColumnName", channelName)
                    put("channel_name", channelName)
                }
            }
            Tracker.trackToSensor("RefreshPage", params)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.columnLiveData.observe(lifecycleOwner) { columns ->
            if (isLoadMore) {
                columns.forEach { column ->
                    column.videoData?.let { bookList.addAll(it) }
                }
                trackRefresh(100, if (mViewModel.isHasMore()) 1 else 2)
                // Because this clears isLoadMore, if this observer runs before the load-state
                // observer, that observer skips its own pagination event.
                isLoadMore = false
                renderBooks()
            } else {
                bookList.clear()
                columns.forEach { column ->
                    column.videoData?.let { bookList.addAll(it) }
                }
                if (isTabClick) {
                    trackRefresh(5, 1)
                    trackPageView("Tab切换加载完成")
                } else if (!isTabSwitch) {
                    trackRefresh(2, 1)
                    trackPageView("首屏加载完成")
                }
                isLoadMore = false
                renderBooks(needDirectExpose = true)
            }
        }

        mViewModel.loadStateLiveData.observe(lifecycleOwner) { (success, hasMore) ->
            if (isTabSwitch) {
                isTabSwitch = false
                if (!isTabClick) trackRefresh(1, if (success) 1 else 3)
                if (success) {
                    mViewBinding.layoutRefresh.finishDzRefresh(hasMore)
                } else {
                    // On failure bookList was already cleared by the refresh or tab listener, so
                    // this render leaves only the header, if there is one.
                    renderBooks()
                    mViewBinding.layoutRefresh.finishDzRefresh(false)
                }
            } else {
                // Otherwise this is a load-more completion: success is reported as 2, failure as
                // 3, and the footer is closed with the hasMore value.
                if (isLoadMore) {
                    trackRefresh(100, if (success) 2 else 3)
                    isLoadMore = false
                }
                if (success) {
                    mViewBinding.layoutRefresh.finishDzLoadMoreSuccess(hasMore)
                } else {
                    mViewBinding.layoutRefresh.finishDzLoadMoreFail()
                }
            }
        }

        mViewModel.errorLiveData.observe(lifecycleOwner) {
            // Redraws whatever bookList holds at that moment and records a failed tab load (type
            // 5, result 3).
            renderBooks()
            trackRefresh(5, 3)
        }
    }
}
