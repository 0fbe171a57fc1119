/*
 * Shows one tab of an audiobook ranking screen: a row of sub-channels over a paged book list, both
 * fed by the shared view model of the hosting activity. The tab index comes from the arguments. It
 * picks this tab's channel out of the view model's rank response, and the channel id found there
 * filters every observed event, so tabs sharing the view model only react to their own data. The
 * default tab binds the first response directly, while other tabs request their channel in
 * onLazyLoad. Refresh, load-more and sub-channel clicks all call back into the view model with the
 * current channel id and rank id, and results return through the observers.
 */
package com.dz.business.theatre.ui.fragment

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.reader.ReaderMR
import com.dz.business.base.theatre.intent.AudioRankIntent
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.theatre.databinding.TheatreFragmentAudioRankBinding
import com.dz.business.theatre.refactor.network.bean.AudioRankBookVo
import com.dz.business.theatre.refactor.network.bean.AudioRankRespBean
import com.dz.business.theatre.refactor.network.bean.AudioRankSubChannelVo
import com.dz.business.theatre.ui.component.AudioRankItemComp
import com.dz.business.theatre.ui.component.AudioRankSubChannelComp
import com.dz.business.theatre.ui.page.AudioRankActivity
import com.dz.business.theatre.vm.AudioRankFragmentVM
import com.dz.business.theatre.vm.AudioRankVM
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.json.JSONObject

@SensorsDataIgnoreTrackAppViewScreen
class AudioRankFragment :
    BaseLazyFragment<TheatreFragmentAudioRankBinding, AudioRankFragmentVM>() {
    
    companion object {
        /**
         * Stores the tab index under "tab_index" in the arguments, where initData reads it back.
         */
        fun newInstance(tabIndex: Int): AudioRankFragment {
            return AudioRankFragment().apply {
                arguments = Bundle().apply {
                    putInt("tab_index", tabIndex)
                }
            }
        }
    }
    
    /**
     * Position of this tab in rankChannelVoList; used both to look up the channel id and to
     * compare against the default channel's position.
     */
    private var tabIndex: Int = 0
    /**
     * Rank id of the highlighted sub-channel, sent with every load request; null when the response
     * has no sub-channels.
     */
    private var selectedRankId: String? = null
    /**
     * Taken from the latest page and passed to the finish calls, which decide whether further
     * load-more is offered.
     */
    private var hasMore = false
    /**
     * Accumulates pages across load-more; cleared on refresh, on binding a new response and on
     * switching sub-channel.
     */
    private val bookList = mutableListOf<AudioRankBookVo>()
    private var subChannelList: List<AudioRankSubChannelVo> = emptyList()
    
    override fun getPageLazyTag(): BaseLazyFragment.PageLazyTag = BaseLazyFragment.PageLazyTag.FILTER_AUDIOBOOK

    override fun isLazyLoadEnabled(): Boolean = false

    override fun supportSkinTheme(): Boolean = true

    override fun initData() {
        // Missing arguments or a missing key both fall back to tab 0.
        tabIndex = arguments?.getInt("tab_index", 0) ?: 0
    }

    override fun initView() {
        mViewBinding.rvSubChannel.itemAnimator = null
        mViewBinding.rvBookList.itemAnimator = null
        SensorTracker.ignoreView(mViewBinding.rvSubChannel)
        SensorTracker.ignoreView(mViewBinding.rvBookList)
    }

    override fun initListener() {
        mViewBinding.layoutRefresh.setDzRefreshListener {
            // Clearing first makes the reloaded first page replace the list rather than append to
            // it.
            bookList.clear()
            getRankVm()?.loadBySubChannel(getCurrentChannelId(), selectedRankId, showPageLoading = false)
        }
        mViewBinding.layoutRefresh.setDzLoadMoreListener {
            // The appended page comes back through bookPageData with isRefresh false.
            getRankVm()?.loadMore(getCurrentChannelId(), selectedRankId)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        // The initial response only belongs to the default tab
        getRankVm()?.rankData?.observe(lifecycleOwner) { response ->
            val channels = response.rankChannelVoList ?: return@observe
            // The default tab is the first channel with isDefault == 1, else position 0; with
            // flags [0, 1, 0] only the fragment whose tabIndex is 1 binds this response.
            val currentTabIndex = channels.indexOfFirst { it.isDefault == 1 }.let {
                if (it < 0) 0 else it
            }
            if (tabIndex != currentTabIndex) return@observe
            bindRankResponse(response)
        }
        getRankVm()?.channelRankData?.observe(lifecycleOwner) { pair ->
            val (channelId, response) = pair
            // The pair carries the channel id it was loaded for; this check makes every other tab
            // ignore it.
            if (channelId != getCurrentChannelId()) return@observe
            bindRankResponse(response)
        }
        getRankVm()?.bookPageData?.observe(lifecycleOwner) { event ->
            if (event.rankChannelId != getCurrentChannelId()) return@observe
            // A refresh page replaces the list, while a later page is appended; the matching
            // finish call is chosen the same way below.
            if (event.isRefresh) {
                bookList.clear()
            }
            bookList.addAll(event.books)
            hasMore = event.hasMore
            renderBooks()
            if (event.isRefresh) {
                mViewBinding.rvBookList.scrollToPosition(0)
                mViewBinding.layoutRefresh.finishDzRefresh(hasMore)
            } else {
                mViewBinding.layoutRefresh.finishDzLoadMoreSuccess(hasMore)
            }
        }
        getRankVm()?.channelLoadingState?.observe(lifecycleOwner) { pair ->
            val (channelId, isLoading) = pair
            if (channelId != getCurrentChannelId()) return@observe
            // When loading ends for this channel with no books shown, the empty list is rendered
            // and refresh closes with no more data; otherwise the end is reported as a load-more
            // failure.
            if (!isLoading) {
                if (bookList.isEmpty()) {
                    renderBooks()
                    mViewBinding.layoutRefresh.finishDzRefresh(false)
                } else {
                    mViewBinding.layoutRefresh.finishDzLoadMoreFail()
                }
            }
        }
    }

    // Non-default tabs load their own channel data when shown
    override fun onLazyLoad() {
        // Does nothing until the rank response exists, and the default tab returns early because
        // the rankData observer already binds it.
        val channels = getRankVm()?.rankData?.value?.rankChannelVoList ?: return
        val currentTabIndex = channels.indexOfFirst { it.isDefault == 1 }.let {
            if (it < 0) 0 else it
        }
        if (tabIndex == currentTabIndex) return
        getRankVm()?.loadChannelFirst(getCurrentChannelId())
    }

    private fun bindRankResponse(bean: AudioRankRespBean) {
        subChannelList = bean.rankSubChannelVoList.orEmpty()
        // Selects the sub-channel flagged isDefault == 1, else the first one, else null when the
        // list is empty.
        selectedRankId = (subChannelList.firstOrNull { it.isDefault == 1 } ?: subChannelList.firstOrNull())?.rankId
        renderSubChannels()
        bookList.clear()
        bookList.addAll(bean.rankBookList.orEmpty())
        // hasMore is an integer flag, and only the value 1 counts as true.
        hasMore = bean.hasMore == 1
        renderBooks()
        mViewBinding.layoutRefresh.finishDzRefresh(hasMore)
    }

    private fun renderSubChannels() {
        // Every cell is rebuilt with its isSelected state and the whole row is replaced, so
        // changing the selection needs a full re-render.
        val cells = subChannelList.map { subChannel ->
            RecyclerCell2<Any>().apply {
                setComponent(AudioRankSubChannelComp::class.java)
                setData(
                    AudioRankSubChannelComp.ViewData(
                        sub = subChannel,
                        isSelected = subChannel.rankId == selectedRankId
                    )
                )
                setActionListener(object : AudioRankSubChannelComp.ActionListener {
                    override fun onSubChannelClick(rankId: String?) {
                        // The click is reported before the early return, so tapping the already
                        // selected sub-channel is still tracked.
                        reportChannelClick(subChannel.title)
                        if (rankId == selectedRankId) return
                        selectedRankId = rankId
                        bookList.clear()
                        // The backing list is emptied but not rendered, so the old books stay
                        // visible until the new page arrives through bookPageData.
                        mViewBinding.layoutRefresh.finishDzRefresh(true)
                        renderSubChannels()
                        getRankVm()?.loadBySubChannel(getCurrentChannelId(), rankId)
                    }
                })
            }
        }
        mViewBinding.rvSubChannel.removeAllCells()
        mViewBinding.rvSubChannel.addCells(cells)
    }

    private fun renderBooks() {
        // Nothing is rendered until this tab's channel exists in the rank response.
        val currentChannel = getRankVm()?.rankData?.value?.rankChannelVoList?.getOrNull(tabIndex) ?: return
        val tabIndexStr = tabIndex.toString()
        val currentSubChannel = subChannelList.find { it.rankId == selectedRankId }
        // Position of the selected sub-channel as a string, "0" when none matches selectedRankId.
        val columnIndex = subChannelList.indexOfFirst { it == currentSubChannel }
            .let { if (it < 0) "0" else it.toString() }
        val cells = bookList.mapIndexed { index, book ->
            book.listIndex = index
            RecyclerCell2<Any>().apply {
                setComponent(AudioRankItemComp::class.java)
                setData(
                    AudioRankItemComp.ViewData(
                        book = book,
                        index = index,
                        channelId = currentChannel.rankChannelId?.toString().orEmpty(),
                        channelName = currentChannel.title.orEmpty(),
                        channelPos = tabIndexStr,
                        columnId = selectedRankId.orEmpty(),
                        columnName = currentSubChannel?.title.orEmpty(),
                        columnPos = columnIndex
                    )
                )
                setActionListener(object : AudioRankItemComp.ActionListener {
                    override fun onItemClick(viewData: AudioRankItemComp.ViewData?) {
                        viewData?.book?.let { bookItem ->
                            val bookId = bookItem.bookId ?: return
                            val pageVM = getRankVm()
                            // When the route intent is not an AudioRankIntent or lacks scene or
                            // group, the fixed fallback strings are used; the third source joins
                            // the channel and column names.
                            val firstSource = (pageVM?.getRouteIntent() as? AudioRankIntent)?.scene ?: "剧场"
                            val secondSource = (pageVM?.getRouteIntent() as? AudioRankIntent)?.group ?: "有声书"
                            val thirdSource = "全部榜单-${viewData.channelName}-${viewData.columnName}"
                            val bookSourceJson = JSONObject().apply {
                                put("reader_first_reading_source", firstSource)
                                put("reader_second_reading_source", "$firstSource-$secondSource")
                                put("reader_third_reading_source", thirdSource)
                            }.toString()
                            ReaderMR.get().audioBook().let { audioBookIntent ->
                                audioBookIntent.bookId = bookId
                                audioBookIntent.bookSource = bookSourceJson
                                audioBookIntent.bookCover = bookItem.coverWap.orEmpty()
                                audioBookIntent.start()
                            }
                        }
                    }
                })
            }
        }
        mViewBinding.rvBookList.removeAllCells()
        mViewBinding.rvBookList.addCells(cells)
    }

    private fun getCurrentChannelId(): Int? {
        // Null when the response is missing or tabIndex is out of range; a null id still equals a
        // null channel id in the observer checks.
        return getRankVm()?.rankData?.value?.rankChannelVoList?.getOrNull(tabIndex)?.rankChannelId
    }

    private fun reportChannelClick(columnName: String?) {
        val channelName = getRankVm()?.rankData?.value?.rankChannelVoList?.getOrNull(tabIndex)?.title ?: return
        // runCatching discards any exception thrown while building the properties or tracking the
        // event.
        runCatching {
            val properties = JSONObject().apply {
                put("\$element_content", columnName.orEmpty())
                put("\$element_type", "flutter_button")
                put("\$screen_name", "听书全部榜单")
                put("\$title", channelName)
            }
            PageTracker.trackEvent("\$AppClick", properties)
        }
    }

    private fun getRankVm(): AudioRankVM? {
        // Null when the host is not an AudioRankActivity, which turns every view-model call in
        // this fragment into a no-op.
        return (activity as? AudioRankActivity)?.vm
    }
}
