/*
 * Shows a paged list of playlists, loading through the view model on start, on pull-to-refresh and
 * on load-more, and rendering each result the view model emits into recycler cells. The
 * playlistInfo observer ends the refresh, decides whether the list should be replaced or appended
 * to, and hands the items to renderPlaylists. Each card's cover click fetches the first page of
 * that playlist's songs, swaps it into PlayingListManager and inserts the first song next in
 * MusicService. The title size follows the current style mode and is re-applied whenever the
 * global style-change event fires.
 */
package com.dz.business.music.ui.activity

import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSourceType
import com.dz.business.base.ui.BaseActivity
import com.dz.business.music.databinding.MusicPlaylistActivityBinding
import com.dz.business.music.network.bean.PlaylistDetailInfo
import com.dz.business.music.network.bean.PlaylistItem
import com.dz.business.music.ui.comp.PlaylistDetailCardComp
import com.dz.business.music.utils.MusicRepository
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.business.music.utils.PlayingListManager
import com.dz.business.music.vm.PlayListVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.event.CommonME
import com.dz.platform.common.ui.font.FontStyleManager
import com.dz.platform.common.ui.font.bindFontScale
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PlaylistDetailActivity : BaseActivity<MusicPlaylistActivityBinding, PlayListVM>() {

    override fun initData() {
        mViewModel.loadPlaylist()
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivBack) {
            finish()
        }
    }

    override fun initView() {
        // Font scaling is bound only when a lifecycle owner exists; otherwise the list keeps its
        // default scale.
        lifeCycleOwner?.let { mViewBinding.rv.bindFontScale(it) }
        updateUiStyleMode(FontStyleManager.currentStyleMode())
        mViewBinding.refreshLayout.whenDataNotFullShowFooter = true
        mViewBinding.refreshLayout.isRefreshLayout = false

        // With no item animator, clearing and re-adding cells on a reset shows the new list at
        // once instead of animating each change.
        mViewBinding.rv.itemAnimator = null

        // Refresh and load-more both call the same argument-free loadPlaylist, so the view model
        // alone decides which page comes next.
        mViewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.loadPlaylist()
        }
        mViewBinding.refreshLayout.setEnableLoadMore(true)
        mViewBinding.refreshLayout.setDzLoadMoreListener {
            mViewModel.loadPlaylist()
        }

        MusicTrackUtil.reportAppView("二级页", "歌单二级页")
        MusicTrackUtil.reportPageView("歌单列表页")
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)

        // Re-applies the title size on every style-mode change, keyed by this page's lifecycle
        // tag.
        CommonME.get().uiStyleModeChange().observeForever(lifecycleTag) { style ->
            updateUiStyleMode(style)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)

        // finishRefresh runs before the null check, so the refresh indicator stops even when the
        // emitted data is null.
        mViewModel.playlistInfo.observe(lifecycleOwner) { data ->
            mViewBinding.refreshLayout.finishRefresh()
            data ?: return@observe
            // Reset on the first page, or on a result without page info and nothing more to load
            renderPlaylists(
                data.playlists,
                data.page == 1 || (data.page == null && !data.hasMore),
                data.hasMore
            )
        }
    }

    /**
     * A null list is treated as empty, so the load-more footer is still finished with hasMore. For
     * example, page 1 with 10 items clears the list, adds 10 cells and scrolls to the top, while
     * page 2 with 10 items appends them, giving 20.
     */
    fun renderPlaylists(playlists: List<PlaylistItem>?, reset: Boolean, hasMore: Boolean) {
        LogUtil.logInfo(TAG, "createCellList")
        val cells = (playlists ?: emptyList()).map { item ->
            RecyclerCell2<PlaylistItem>().apply {
                setViewClass(PlaylistDetailCardComp::class.java)
                setViewData(item)
                setActionListener(object : PlaylistDetailCardComp.PlaylistDetailCardActionListener {
                    override fun onCoverClick(data: PlaylistItem) {
                        LogUtil.logInfo(TAG, "onStartClick")
                        playPlaylist(data, false)
                    }
                })
            }
        }

        LogUtil.logInfo(TAG, "cells = ${cells.size}")

        // Clearing must come before addCells so that a reset replaces the old rows instead of
        // keeping them above the new ones.
        if (reset) {
            mViewBinding.rv.removeAllCells()
        }

        mViewBinding.rv.addCells(cells)
        mViewBinding.refreshLayout.finishDzLoadMoreSuccess(hasMore, "没有更多了")

        if (reset) {
            // The scroll is posted so that it runs after the newly added cells have been laid out.
            mViewBinding.rv.post {
                mViewBinding.rv.scrollToPosition(0)
            }
        }
    }

    /**
     * Only page 1 of the playlist's songs is requested; the page number and hasMore from the reply
     * go to PlayingListManager with the songs.
     */
    fun playPlaylist(item: PlaylistItem, playNow: Boolean) {
        MusicRepository.getPlayListSongsFromNet(
            item.playlistId,
            1,
            object : MusicRepository.MusicCallback<PlaylistDetailInfo> {
                override fun onStart() {
                }

                override fun onSuccess(data: PlaylistDetailInfo?) {
                    // A missing reply, a missing song list or an empty song list ends the call
                    // silently, with no change to playback.
                    data ?: return
                    val songs = data.songs?.toMutableList() ?: return
                    val firstSong = songs.firstOrNull() ?: return

                    // The playing list is replaced before playback is touched, so it is updated
                    // even when MusicService.getInstance() returns null.
                    PlayingListManager.updatePlaylist(
                        songs,
                        data.hasMore,
                        2,
                        data.page,
                        item.playlistId,
                        sourceName = item.name
                    )

                    // When playNow is true the first song starts at once; otherwise it is queued
                    // to play next. Cover clicks always pass false.
                    if (playNow) {
                        MusicService.getInstance()?.
                        startPlayWithSource(
                            firstSong, MusicSourceType.PLAYLIST,
                            item.playlistId, item.playlistId, item.name, "0",
                            item.playlistId, item.name, "0"
                        )
                    } else {
                        MusicService.getInstance()?.
                        insertNext(
                            firstSong, MusicSourceType.PLAYLIST,
                            item.playlistId, item.playlistId, item.name, "0",
                            item.playlistId, item.name, "0"
                        )
                    }
                }

                // Network errors are ignored, and the user gets no feedback.
                override fun onError(e: Exception) {

                }

                override fun onFinish() {

                }
            }
        )
    }


    override fun getPageId(): String {
        return "musicList"
    }

    override fun getPageName(): String {
        return "歌单列表页"
    }

    /**
     * Automatic page tracking is off; initView sends its own app-view and page-view reports.
     */
    override fun autoTrack(): Boolean {
        return false
    }

    fun updateUiStyleMode(style: Int) {
        // Style modes 1 and 2 give an 18dp title, and any other value gives 16dp.
        when (style) {
            2 -> mViewBinding.playlistTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            1 -> mViewBinding.playlistTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            else -> mViewBinding.playlistTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }

    }

    companion object {
        private const val TAG = "PlaylistDetailActivity"
    }
}
