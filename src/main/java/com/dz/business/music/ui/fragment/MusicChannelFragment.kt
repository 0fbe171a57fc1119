/*
 * Shows a music channel screen as a recycler list built from the view model's channel data, where
 * charts, playlists and recommended songs each become one card cell. initData asks for the first
 * page, pull-to-refresh asks again, and load-more asks for further pages. Each channelInfoLiveData
 * emission ends the refresh and then rebuilds or extends the cells in createCellList. Recommended
 * songs are mirrored into PlayingListManager2, and the recommend cell is kept so that later pages
 * refresh that one cell instead of adding new ones.
 */
package com.dz.business.music.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.ui.BaseFragment
import com.dz.business.music.databinding.MusicFragmentChannelBinding
import com.dz.business.music.network.bean.ChartItem
import com.dz.business.music.network.bean.PlaylistItem
import com.dz.business.music.ui.comp.MusicRankingMultiColumnCardComp
import com.dz.business.music.ui.comp.PlaylistListCardComp
import com.dz.business.music.ui.comp.RecommendListCardComp
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.business.music.utils.PlayingListManager2
import com.dz.business.music.vm.MusicChannelVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.recycler.DzExposeRvItemUtil
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.ui.font.bind

class MusicChannelFragment : BaseFragment<MusicFragmentChannelBinding, MusicChannelVM>() {
    private var exposeUtil = DzExposeRvItemUtil()
    /**
     * Lets exposure reporting run only on the first onResume after creation.
     */
    private var needExpose = true
    /**
     * Set when a recommend cell is built; a later page with songs updates this cell in place. It
     * is cleared in onDestroy together with PlayingListManager2.
     */
    private var recommendCell: RecyclerCell2<List<MusicSongItem>>? = null

    companion object {}

    override fun initData() {
        // Passes true, as the refresh listener does, while the load-more listener calls
        // loadChannelData with no argument.
        mViewModel.loadChannelData(true)
    }

    override fun initView() {
        LogUtil.logDebug("剧场","MusicChannelFragment initView")
        lifeCycleOwner?.let { mViewBinding.rv.bind(it) }

        mViewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.loadChannelData(true)
        }
        mViewBinding.refreshLayout.whenDataNotFullShowFooter = true
        mViewBinding.refreshLayout.isRefreshLayout = false
        // No item animator, so updateCell on the recommend cell and the list rebuilds redraw
        // without change animations.
        mViewBinding.rv.itemAnimator = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the songs this screen put into the shared playing list.
        PlayingListManager2.clear()
        recommendCell = null
    }

    override fun onResume() {
        super.onResume()
        MusicTrackUtil.setPageLevel("一级页")
        MusicTrackUtil.reportPageView("剧场-${MusicTrackUtil.getSourceName()}")
        if (needExpose) {
            needExpose = false
            exposeUtil.expose(mViewBinding.rv)
        }
    }

    override fun initListener() {
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.channelInfoLiveData.observe(lifecycleOwner) { info ->
            mViewBinding.refreshLayout.finishRefresh()
            info ?: return@observe
            LogUtil.logInfo(
                "MusicChannelFragment",
                "channelData updated charts=${info.charts?.size} playlists=${info.playlists?.size} page = ${info.page} recommendations=${info.recommendations?.size} hasMore=${info.hasMore}"
            )
            // Songs already in songsLiveData take priority over the page's recommendations.
            // isFirstPage is true when page is 2 (2 minus 1 equals 1), or when page is null and
            // hasMore is false. With page 3 it is false, and with page null and hasMore true it is
            // also false.
            createCellList(
                info.charts,
                info.playlists,
                mViewModel.songsLiveData.value ?: info.recommendations,
                info.hasMore,
                info.page?.minus(1) == 1 || (info.page == null) && !info.hasMore
            )
        }
        // Each load-more request goes through the same observer and createCellList path.
        mViewBinding.refreshLayout.setDzLoadMoreListener {
            mViewModel.loadChannelData()
        }
    }

    private fun createCellList(
        charts: List<ChartItem>?,
        playlists: List<PlaylistItem>?,
        recommendations: List<MusicSongItem>?,
        hasMore: Boolean,
        isFirstPage: Boolean,
    ) {
        LogUtil.logInfo(
            "MusicChannelFragment",
            "createCellList charts=${charts?.size} playlists=${playlists?.size} recommendations=${recommendations?.size} hasMore=$hasMore isFirstPage=$isFirstPage"
        )
        // A later page with songs adds no cells: the songs are appended to PlayingListManager2 and
        // the existing recommend cell is refreshed with the whole list. If no recommend cell
        // exists yet, the songs fall through and a recommend cell is created below.
        if (!isFirstPage && !recommendations.isNullOrEmpty() && recommendCell != null) {
            PlayingListManager2.appendSongs(recommendations, hasMore)
            mViewBinding.rv.updateCell(recommendCell, PlayingListManager2.getPlayingSongs())
            mViewBinding.refreshLayout.finishDzLoadMoreSuccess(hasMore, "没有更多了")
            return
        }
        // Nothing to show, so the existing cells stay and only the load-more state is closed.
        if (charts.isNullOrEmpty() && playlists.isNullOrEmpty() && recommendations.isNullOrEmpty()) {
            mViewBinding.refreshLayout.finishDzLoadMoreSuccess(hasMore, "没有更多了")
            return
        }
        // Cells are added in a fixed order: charts, then playlists, then recommendations.
        val cells = arrayListOf<RecyclerCell2<*>>()
        if (!charts.isNullOrEmpty()) {
            cells.add(
                RecyclerCell2<List<ChartItem>>().apply {
                    setCompClass(MusicRankingMultiColumnCardComp::class.java)
                    setData(charts)
                }
            )
        }
        if (!playlists.isNullOrEmpty()) {
            cells.add(
                RecyclerCell2<List<PlaylistItem>>().apply {
                    setCompClass(PlaylistListCardComp::class.java)
                    setData(playlists)
                }
            )
        }
        if (!recommendations.isNullOrEmpty()) {
            // Here the playing list is replaced rather than appended, and the new cell replaces
            // any earlier recommendCell reference.
            PlayingListManager2.replaceSongs(recommendations, hasMore)
            val recommendCell = RecyclerCell2<List<MusicSongItem>>().apply {
                setCompClass(RecommendListCardComp::class.java)
                setData(recommendations)
            }
            this.recommendCell = recommendCell
            cells.add(recommendCell)
        }
        // Only the first page clears the list; a later page that reaches here appends its cells
        // below the existing ones.
        if (isFirstPage) {
            mViewBinding.rv.removeAllCells()
        }
        LogUtil.logInfo(
            "MusicChannelFragment",
            "createCellList cells = ${cells.size}"
        )
        mViewBinding.rv.addCells(cells)
        mViewBinding.refreshLayout.finishDzLoadMoreSuccess(hasMore, "没有更多了")
        if (isFirstPage) {
            // Posted so the scroll happens after the new cells have been laid out.
            mViewBinding.rv.post { mViewBinding.rv.scrollToPosition(0) }
        }
    }

    /**
     * Opts this fragment into skin theming.
     */
    override fun supportSkinTheme(): Boolean {
        return true
    }
}
