package com.dz.business.theatre.refactor.page.subTab

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.ui.BaseFragment
import com.dz.business.theatre.databinding.TheatreTabBarFragmentBinding
import com.dz.business.theatre.refactor.adapter.TagAdapter
import com.dz.business.theatre.refactor.component.autoPlay.AbsUICardBookItemComp
import com.dz.business.theatre.refactor.component.autoPlay.AutoPlayerViewModel
import com.dz.business.theatre.refactor.component.autoPlay.ExposureTracker
import com.dz.business.theatre.refactor.component.doubleCardComp.DoubleCardComp
import com.dz.business.theatre.refactor.component.dramasCardComp.DramaListCardComp
import com.dz.business.theatre.refactor.component.singleCardComp.SingleCardComp
import com.dz.business.theatre.refactor.component.threeCardComp.ThreeCardComp
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.network.bean.ChannelDataVo
import com.dz.business.theatre.refactor.network.bean.ColumnDataItem
import com.dz.business.theatre.refactor.page.theatre.TheatreFragment
import com.dz.business.theatre.ui.component.MarketSinglePageHeaderComp
import com.dz.business.theatre.ui.component.MarketSinglePageItemComp
import com.dz.business.theatre.vm.MarketSinglePageFragmentVM
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2

/**
 * One channel group's page of the theatre (argument "channelGroup"): the group's channels as tags,
 * and the selected channel's columns (1126; the checked group starts from the columns the 1125 page
 * answer carried) in a list that refreshes and pages. The card columns' books play their cover videos
 * one after another as they show (AutoPlayerViewModel, told by an ExposureTracker on the list).
 */
open class TheatreTabBarFragment : BaseFragment<TheatreTabBarFragmentBinding, MarketSinglePageFragmentVM>() {

    private var channelGroup: ChannelDataItem? = null
    private var currentChannel: ChannelDataVo? = null
    private val columns = mutableListOf<ColumnDataItem>()
    private var isLoadMore = false
    private val autoPlayer by lazy { ViewModelProvider(this)[AutoPlayerViewModel::class.java] }

    override fun initData() {
    }

    override fun initView() {
        channelGroup = arguments?.getSerializable("channelGroup") as? ChannelDataItem
        channelGroup?.let { mViewModel.setChannelGroup(it) }
        autoPlayer.bindExposureTracker(ExposureTracker(mViewBinding.rvComponents, object : ExposureTracker.ExposureCallback {
            override fun onExposed(exposedComps: Set<AbsUICardBookItemComp<*, *>>) = autoPlayer.updatePlayList(exposedComps.toSet())

            override fun onScrolled2() {
                autoPlayer.onScroll()
                (parentFragment as? TheatreFragment)?.onChannelListScrolled()
            }
        }))
        lifecycle.addObserver(autoPlayer)
        val channels = channelGroup?.channelData.orEmpty()
        val selected = channels.indexOfFirst { it.checkedFlag }.coerceAtLeast(0)
        currentChannel = channels.getOrNull(selected)
        if (channels.size > 1) {
            mViewBinding.rvTabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mViewBinding.rvTabs.adapter = TagAdapter(channels, this).apply {
                setSelectedIndex(selected)
                setOnItemClickListener { channelId ->
                    val channel = channels.firstOrNull { it.channelId == channelId }
                    if (channel != null && channel != currentChannel) {
                        currentChannel = channel
                        isLoadMore = false
                        mViewModel.loadColumnData(channel.channelId, channel.channelName)
                    }
                }
            }
        } else {
            mViewBinding.groupTabs.visibility = View.GONE
        }
        val info = TheatreManager.getTheatreInfo()?.takeIf { channelGroup?.checkedFlag == true }
        val loaded = info?.columnData
        if (!loaded.isNullOrEmpty()) {
            info?.let { mViewModel.applyTheatreInfo(it) } // the next page follows on from the 1125 answer's cursor
            mViewModel.bindColumns(loaded, currentChannel)
            columns.addAll(loaded)
            renderColumns(mViewBinding.rvComponents, columns)
            startAutoPlay()
        } else {
            currentChannel?.let { mViewModel.loadColumnData(it.channelId, it.channelName) }
        }
    }

    override fun initListener() {
        mViewBinding.refreshLayout.setDzRefreshListener {
            isLoadMore = false
            mViewModel.refresh(currentChannel?.channelId, currentChannel?.channelName)
        }
        mViewBinding.refreshLayout.setDzLoadMoreListener {
            isLoadMore = true
            mViewModel.loadMore(currentChannel?.channelId)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.columnLiveData.observe(lifecycleOwner) { page ->
            if (!isLoadMore) columns.clear()
            columns.addAll(page)
            renderColumns(mViewBinding.rvComponents, columns)
            startAutoPlay()
        }
        mViewModel.loadStateLiveData.observe(lifecycleOwner) { (success, hasMore) ->
            if (isLoadMore) {
                isLoadMore = false
                if (success) mViewBinding.refreshLayout.finishDzLoadMoreSuccess(hasMore)
                else mViewBinding.refreshLayout.finishDzLoadMoreFail()
            } else {
                mViewBinding.refreshLayout.finishDzRefresh(success && hasMore)
            }
        }
    }

    /** The shown channel's cover videos (2120) are fetched anew and its card books start playing as they show. */
    private fun startAutoPlay() {
        val group = channelGroup ?: return
        autoPlayer.resetState()
        autoPlayer.updateCacheKey(group.channelGroupId.toString(), currentChannel?.channelId, null)
        autoPlayer.onEvent(3, Pair(group, columns.toList()))
        autoPlayer.markListReady()
    }

    companion object {
        /** The card comp a column of [styleType] shows its books in (the auto-play plays 1/2/3; 4 a sideways row of drama cards). */
        private fun cardCompOf(styleType: Int?): Class<*>? = when (styleType) {
            1 -> ThreeCardComp::class.java
            2 -> DoubleCardComp::class.java
            3 -> SingleCardComp::class.java
            4 -> DramaListCardComp::class.java
            else -> null
        }

        /**
         * A channel's columns as list cells: each titled column's header, then its books: the card
         * columns as one card comp, the others a cell per book.
         */
        fun renderColumns(list: DzRecyclerView, columns: List<ColumnDataItem>) {
            val cells = mutableListOf<RecyclerCell2<Any>>()
            columns.forEach { column ->
                if (!column.columnTitle.isNullOrBlank()) {
                    cells.add(RecyclerCell2<Any>().apply {
                        setViewClass(MarketSinglePageHeaderComp::class.java)
                        setViewData(column)
                    })
                }
                val cardComp = cardCompOf(column.styleType)
                if (cardComp != null) {
                    cells.add(RecyclerCell2<Any>().apply {
                        setViewClass(cardComp)
                        setViewData(column)
                    })
                } else column.videoData?.forEach { book ->
                    cells.add(RecyclerCell2<Any>().apply {
                        setViewClass(MarketSinglePageItemComp::class.java)
                        setViewData(book)
                    })
                }
            }
            list.removeAllCells()
            list.addCells(cells)
        }
    }
}
