/*
 * Shows one channel tab of a book ranking page: a row of sub-channel chips above a paged,
 * pull-to-refresh book list. All data comes from the view model of the hosting BookRankActivity,
 * and the tab's channel id comes from using the argument tab index as a position in rankLiveData's
 * channel list. The default tab takes its first page straight from rankLiveData, while other tabs
 * request theirs on lazy load and get it through rankPairLiveData. Both paths go through
 * handleRankResult, which resets the sub-channel selection and the book list, and later pages and
 * sub-channel reloads arrive through rankBooksLiveData, filtered by channel id.
 */
package com.dz.business.theatre.ui.fragment

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.theatre.databinding.TheatreFragmentBookRankBinding
import com.dz.business.theatre.refactor.network.bean.BookRankRespBean
import com.dz.business.theatre.refactor.network.bean.RankBookVo
import com.dz.business.theatre.refactor.network.bean.RankSubChannelVo
import com.dz.business.theatre.ui.component.BookRankItemComp
import com.dz.business.theatre.ui.component.BookRankSubChannelComp
import com.dz.business.theatre.ui.page.BookRankActivity
import com.dz.business.theatre.vm.BookRankFragmentVM
import com.dz.business.theatre.vm.BookRankVM
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.json.JSONObject

/**
 * 书籍排行榜 Fragment
 */
@SensorsDataIgnoreTrackAppViewScreen
class BookRankFragment : BaseLazyFragment<TheatreFragmentBookRankBinding, BookRankFragmentVM>() {

    /** 当前 Tab 索引（从 Arguments 获取） */
    private var tabIndex = 0

    /** 选中的子频道 ID */
    private var selectedRankId: Int? = null

    /** 是否有更多数据 */
    private var hasMore = false

    /** 书籍列表（全部数据） */
    private val bookList = mutableListOf<RankBookVo>()

    /** 子频道列表 */
    private var subChannelList: List<RankSubChannelVo> = emptyList()

    override val isPreloadEnabled: Boolean get() = false
    override fun getPageLazyTag(): PageLazyTag = PageLazyTag.FILTER_NOVEL
    override fun supportSkinTheme(): Boolean = true

    override fun initData() {
        // Defaults to 0 when arguments are missing, so the fragment then behaves as the first
        // channel tab.
        tabIndex = arguments?.getInt(KEY_TAB_INDEX, 0) ?: 0
    }

    override fun onLazyLoad() {
        // 非默认 Tab 展现时才主动加载本频道数据
        val vm = getBookRankVm() ?: return
        // If the channel list has not arrived yet, this tab requests nothing here.
        val channels = vm.rankLiveData.value?.rankChannelVoList ?: return
        // The default tab is the first channel flagged isDefault == 1, falling back to 0; flags
        // [0,1,0] give 1, and no flag gives 0. The observer below uses the same rule, and the two
        // must stay identical or a tab could get its first page twice or never.
        val defaultIndex = channels.indexOfFirst { it.isDefault == 1 }.takeIf { it >= 0 } ?: 0
        if (tabIndex == defaultIndex) {
            // 默认 Tab 的数据由 rankLiveData 下发
            return
        }
        // The channel id is null when tabIndex lies beyond the channel list.
        getBookRankVm()?.loadChannelFirst(getCurrentRankChannelId())
    }

    override fun initView() {
        // Animations are off because every update removes and re-adds all cells.
        mViewBinding.rvSubChannel.itemAnimator = null
        mViewBinding.rvBookList.itemAnimator = null

        SensorTracker.ignoreView(mViewBinding.rvSubChannel)
        SensorTracker.ignoreView(mViewBinding.rvBookList)
    }

    override fun initListener() {
        // 下拉刷新
        mViewBinding.layoutRefresh.setDzRefreshListener {
            // Clearing first means the coming refresh event, or an empty load-end, treats the list
            // as empty.
            bookList.clear()
            // Refresh reloads the currently selected sub-channel rather than resetting to the
            // default one.
            getBookRankVm()?.loadBySubChannel(getCurrentRankChannelId(), selectedRankId, showPageLoading = false)
        }

        // 上拉加载
        mViewBinding.layoutRefresh.setDzLoadMoreListener {
            // The next page comes back as a non-refresh event and is appended to bookList.
            getBookRankVm()?.loadMore(getCurrentRankChannelId(), selectedRankId)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        // 订阅排行榜数据（仅默认 Tab 直接使用）
        getBookRankVm()?.rankLiveData?.observe(lifecycleOwner) { bean ->
            val channels = bean.rankChannelVoList ?: return@observe
            val defaultIndex = channels.indexOfFirst { it.isDefault == 1 }.takeIf { it >= 0 } ?: 0
            // Only the default tab consumes rankLiveData directly; other tabs ignore it so their
            // own channel is not overwritten.
            if (tabIndex != defaultIndex) return@observe

            handleRankResult(bean)
        }

        // 订阅指定频道的排行榜数据
        getBookRankVm()?.rankPairLiveData?.observe(lifecycleOwner) { (channelId, bean) ->
            if (channelId != getCurrentRankChannelId()) return@observe

            // The pair carries the channel id, so only the tab whose resolved id matches renders
            // this response.
            handleRankResult(bean)
        }

        // 订阅列表数据更新
        getBookRankVm()?.rankBooksLiveData?.observe(lifecycleOwner) { event ->
            if (event.rankChannelId != getCurrentRankChannelId()) return@observe

            // A refresh replaces the list and a page appends to it; 20 books plus a page of 20
            // gives 40 cells, indexed 0 to 39.
            if (event.isRefresh) bookList.clear()
            bookList.addAll(event.books)
            hasMore = event.hasMore
            updateBookCells()

            if (event.isRefresh) {
                // Jumps to the top so the new first book is visible after a refresh.
                mViewBinding.rvBookList.scrollToPosition(0)
                mViewBinding.layoutRefresh.finishDzRefresh(event.hasMore)
            } else {
                mViewBinding.layoutRefresh.finishDzLoadMoreSuccess(event.hasMore)
            }
        }

        // 订阅加载状态
        getBookRankVm()?.loadStateLiveData?.observe(lifecycleOwner) { (channelId, isLoading) ->
            if (channelId != getCurrentRankChannelId()) return@observe
            // When loading ends with the list still empty, the empty list is drawn and refresh
            // closes with no more data; with books already shown, the load-more footer is marked
            // failed.
            if (!isLoading) {
                if (bookList.isEmpty()) {
                    updateBookCells()
                    mViewBinding.layoutRefresh.finishDzRefresh(false)
                } else {
                    mViewBinding.layoutRefresh.finishDzLoadMoreFail()
                }
            }
        }
    }

    /**
     * 处理排行榜数据
     */
    private fun handleRankResult(bean: BookRankRespBean) {
        // A null sub-channel list becomes empty, which leaves selectedRankId null.
        subChannelList = bean.rankSubChannelVoList ?: emptyList()

        // 默认选中规则：优先接口标记为默认的子频道，其次第一个子频道
        selectedRankId = (subChannelList.firstOrNull { it.isDefault == 1 }
            ?: subChannelList.firstOrNull())?.rankId
        // The chips are rebuilt only after selectedRankId is set, because each cell's selected
        // state is fixed in its data.
        updateSubChannelCells()

        bookList.clear()
        bookList.addAll(bean.rankBookList ?: emptyList())
        // The response flag is an int, and only 1 means more pages exist.
        hasMore = bean.hasMore == 1
        updateBookCells()

        mViewBinding.layoutRefresh.finishDzRefresh(hasMore)
    }

    /**
     * 获取当前 Tab 对应的 rankChannelId
     */
    private fun getCurrentRankChannelId(): Int? {
        val vm = getBookRankVm() ?: return null
        val channels = vm.rankLiveData.value?.rankChannelVoList ?: return null
        // getOrNull gives null for an out-of-range tab, and then the channel filters above match
        // only events whose channel id is also null.
        return channels.getOrNull(tabIndex)?.rankChannelId
    }

    /**
     * Null when the fragment is detached or hosted elsewhere; every caller then does nothing.
     */
    private fun getBookRankVm(): BookRankVM? = (activity as? BookRankActivity)?.getVm()

    /**
     * 更新书籍列表 Cell
     */
    private fun updateBookCells() {
        val vm = getBookRankVm() ?: return
        // Without a channel for this tab the list keeps its old cells.
        val channel = vm.rankLiveData.value?.rankChannelVoList?.getOrNull(tabIndex) ?: return
        val channelPos = tabIndex.toString()
        val currentSub = subChannelList.firstOrNull { it.rankId == selectedRankId }
        // Position of the selected chip as text, "0" when none is selected; selecting the third
        // chip gives "2".
        val columnPos = currentSub?.let { subChannelList.indexOf(it) }?.takeIf { it >= 0 }?.toString() ?: "0"

        val cells = bookList.mapIndexed { index, book ->
            book.listIndex = index
            RecyclerCell2<BookRankItemComp.BookRankItemViewData>().apply {
                setComponent(BookRankItemComp::class.java)
                setData(
                    BookRankItemComp.BookRankItemViewData(
                        book = book,
                        index = index,
                        channelId = channel.rankChannelId?.toString().orEmpty(),
                        channelName = channel.title.orEmpty(),
                        channelPos = channelPos,
                        columnId = selectedRankId?.toString().orEmpty(),
                        columnName = currentSub?.title.orEmpty(),
                        columnPos = columnPos,
                    )
                )
                // Each cell gets its own handler, which builds tracking and routing from the view
                // data set above.
                setActionListener(BookRankItemClickHandler())
            }
        }

        mViewBinding.rvBookList.removeAllCells()
        mViewBinding.rvBookList.addCells(cells)
    }

    /**
     * 更新子频道 Cell
     */
    private fun updateSubChannelCells() {
        val cells = subChannelList.map { channel ->
            RecyclerCell2<BookRankSubChannelComp.BookRankSubChannelViewData>().apply {
                setComponent(BookRankSubChannelComp::class.java)
                // 通过 data 传递子频道及其选中状态
                setData(BookRankSubChannelComp.BookRankSubChannelViewData(channel, channel.rankId == selectedRankId))
                setActionListener(object : BookRankSubChannelComp.BookRankSubChannelActionListener {
                    override fun onSubChannelClick(rankId: Int?) {
                        // 埋点：全部榜单页面子频道按钮点击
                        runCatching {
                            // runCatching swallows any failure while building or sending the click
                            // event, so the selection handling below still runs.
                            val elementContent = subChannelList.firstOrNull { it.rankId == rankId }?.title
                            val title = getBookRankVm()?.rankLiveData?.value?.rankChannelVoList?.getOrNull(tabIndex)?.title
                            val extra = JSONObject().apply {
                                put("\$element_content", elementContent)
                                put("\$element_type", "flutter_button")
                                put("\$screen_name", "全部榜单页面")
                                put("\$title", title)
                            }
                            // The event is sent even for the already selected chip, since the
                            // equality check comes afterwards.
                            PageTracker.trackEvent("\$AppClick", extra)
                        }

                        if (rankId == selectedRankId) return
                        selectedRankId = rankId
                        bookList.clear()
                        // Ends any running refresh with hasMore true before the new sub-channel's
                        // first page arrives.
                        mViewBinding.layoutRefresh.finishDzRefresh(true)
                        // Rebuilds the chips so the highlight moves to the new selection.
                        updateSubChannelCells()
                        // 按新选中的子频道重新加载
                        getBookRankVm()?.loadBySubChannel(getCurrentRankChannelId(), rankId)
                    }
                })
            }
        }

        mViewBinding.rvSubChannel.removeAllCells()
        mViewBinding.rvSubChannel.addCells(cells)
    }

    companion object {
        private const val KEY_TAB_INDEX = "tab_index"

        /**
         * The tab index must match a position in rankLiveData's channel list, since it is read
         * back in initData and used as a channel index.
         */
        fun createWithTabIndex(tabIndex: Int): BookRankFragment {
            return BookRankFragment().apply {
                arguments = Bundle().apply { putInt(KEY_TAB_INDEX, tabIndex) }
            }
        }
    }
}
