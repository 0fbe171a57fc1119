package com.dz.business.theatre.refactor.page.subTab

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.ui.BaseFragment
import com.dz.business.theatre.databinding.TheatreTabBarFragmentBinding
import com.dz.business.theatre.refactor.adapter.TagAdapter
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.network.bean.ChannelDataVo
import com.dz.business.theatre.refactor.network.bean.ColumnDataItem
import com.dz.business.theatre.ui.component.MarketSinglePageHeaderComp
import com.dz.business.theatre.ui.component.MarketSinglePageItemComp
import com.dz.business.theatre.vm.MarketSinglePageFragmentVM
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2

/**
 * One channel group's page of the theatre (argument "channelGroup"): the group's channels as tags,
 * and the selected channel's columns (1126; the checked group starts from the columns the 1125 page
 * answer carried) in a list that refreshes and pages.
 */
open class TheatreTabBarFragment : BaseFragment<TheatreTabBarFragmentBinding, MarketSinglePageFragmentVM>() {

    private var channelGroup: ChannelDataItem? = null
    private var currentChannel: ChannelDataVo? = null
    private val columns = mutableListOf<ColumnDataItem>()
    private var isLoadMore = false

    override fun initData() {
    }

    override fun initView() {
        channelGroup = arguments?.getSerializable("channelGroup") as? ChannelDataItem
        channelGroup?.let { mViewModel.setChannelGroup(it) }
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
        val loaded = TheatreManager.getTheatreInfo()?.takeIf { channelGroup?.checkedFlag == true }?.columnData
        if (!loaded.isNullOrEmpty()) {
            mViewModel.bindColumns(loaded, currentChannel)
            columns.addAll(loaded)
            renderColumns(mViewBinding.rvComponents, columns)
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

    companion object {
        /** A channel's columns as list cells: each titled column's header, then its books. */
        fun renderColumns(list: DzRecyclerView, columns: List<ColumnDataItem>) {
            val cells = mutableListOf<RecyclerCell2<Any>>()
            columns.forEach { column ->
                if (!column.columnTitle.isNullOrBlank()) {
                    cells.add(RecyclerCell2<Any>().apply {
                        setViewClass(MarketSinglePageHeaderComp::class.java)
                        setViewData(column)
                    })
                }
                column.videoData?.forEach { book ->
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
