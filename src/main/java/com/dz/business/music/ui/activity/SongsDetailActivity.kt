/*
 * Shows one song list, either a rank list or a playlist, described by the view model's route
 * intent, and loads its songs page by page. initData, the refresh listener and the load-more
 * listener all call loadSongsData. The view model's playlistDetail or chartDetail then feeds
 * bindSongs, which replaces or extends both songItems and the RecyclerView cells in the same
 * order. Each cell's click handlers pass a copy of songItems to PlayingListManager before starting
 * or queuing the tapped song. Font-mode events resize the header text, and song exposures are
 * reported through MusicTrackUtil.
 */
package com.dz.business.music.ui.activity

import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.music.data.MusicSourceType
import com.dz.business.base.music.intent.SongsListType
import com.dz.business.base.ui.BaseActivity
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicSongsActivityBinding
import com.dz.business.music.ui.comp.SongsDetailCardComp
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.business.music.utils.PlayingListManager
import com.dz.business.music.vm.SongsDetailVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.recycler.DzExposeRvItemUtil
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.event.CommonME
import com.dz.platform.common.ui.font.FontScaleBinder
import com.dz.platform.common.ui.font.FontStyleManager

class SongsDetailActivity : BaseActivity<MusicSongsActivityBinding, SongsDetailVM>() {
    // 当前已加载出来的歌曲
    private val songItems: MutableList<MusicSongItem> = mutableListOf()

    /**
     * Attached to rv at the end of initView, after the list has been set up.
     */
    private var exposeUtil: DzExposeRvItemUtil = DzExposeRvItemUtil()

    override fun initImmersionBar() {
        immersionBar.transparentStatusBar().fitsSystemWindows(false).init()
    }

    override fun initView() {
        lifeCycleOwner?.let { FontScaleBinder.bind(mViewBinding.rv, it) }
        // Applies the current font mode right away, so the header text sizes are correct before
        // any mode event arrives.
        updateUiStyleMode(FontStyleManager.currentMode())
        mViewBinding.refreshLayout.whenDataNotFullShowFooter = true
        mViewBinding.refreshLayout.isRefreshLayout = false

        // With no item animator, adding or removing cells is not animated.
        mViewBinding.rv.itemAnimator = null

        // A refresh only calls loadSongsData. Whether the list is replaced or extended is decided
        // later in the observers, from the page value the view model returns.
        this@SongsDetailActivity.mViewBinding.refreshLayout.setOnRefreshListener {
            LogUtil.logInfo("SongsDetailActivity", "refreshLayout loadMore")
            mViewModel.loadSongsData()
        }
        mViewBinding.title.text = mViewModel.routeIntent?.listName
        mViewBinding.tvDesc.text = mViewModel.routeIntent?.desc
        mViewBinding.ivSong.loadImage(
            mViewModel.routeIntent?.coverUrl,
            placeholderRes = getCoverPlaceholder(),
            errorRes = getCoverPlaceholder()
        )

        // Only RANK_LIST counts as a rank list here; every other type is reported as a playlist
        // page.
        val titleName = if (mViewModel.routeIntent?.type == SongsListType.RANK_LIST) {
            "榜单二级页"
        } else {
            "歌单二级页"
        }

        MusicTrackUtil.reportAppView("二级页", titleName)
        MusicTrackUtil.reportPageView(if (mViewModel.routeIntent?.type == SongsListType.RANK_LIST) "榜单" else "歌单")

        exposeUtil.attach(mViewBinding.rv)
    }

    /**
     * Reads the night-mode state each time it is called, so the placeholder follows the theme
     * active at that moment.
     */
    private fun getCoverPlaceholder(): Int {
        return if (ThemeHelper.isNightMode()) {
            R.drawable.music_top_default_dz_night_theme
        } else {
            R.drawable.music_top_default
        }
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        // Each Int sent on the event channel is treated as a font mode and passed straight to
        // updateUiStyleMode while this lifecycle tag is active.
        CommonME.getInstance().eventChannel.observe(
            lifecycleTag,
            Observer(::updateUiStyleMode)
        )
    }

    /**
     * Modes 1 and 2 both set the title to 24 dip and the description to 13 dip. Any other value,
     * for example 0, sets 23 dip and 12 dip.
     */
    fun updateUiStyleMode(mode: Int) {
        when (mode) {
            1 -> {
                mViewBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                mViewBinding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            }
            2 -> {
                mViewBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                mViewBinding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            }
            else -> {
                mViewBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f)
                mViewBinding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
        }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivBack) {
            finish()
        }
    }

    override fun initData() {
        mViewModel.loadSongsData()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        // loadMore
        mViewBinding.refreshLayout.setDzLoadMoreListener {
            LogUtil.logInfo("SongsDetailActivity", "refreshLayout setDzLoadMoreListener")
            mViewModel.loadSongsData()
        }
        // finishRefresh runs before the null check, so the refresh indicator stops even when the
        // value is null.
        mViewModel.playlistDetail.observe(lifecycleOwner) {
            mViewBinding.refreshLayout.finishRefresh()
            // Example: page 1 means reload. page null with hasMore false also means reload. page
            // null with hasMore true, or page 2, appends to the loaded songs.
            it?.let {
                // 如果没有page且没有更多，就认为一次加载完不用分页了
                bindSongs(it.songs, it.page == 1 || (it.page == null && !it.hasMore), it.hasMore)
            }
        }
        // Rank-list results are handled the same way as playlist results, using the same reload
        // rule.
        mViewModel.chartDetail.observe(lifecycleOwner) {
            mViewBinding.refreshLayout.finishRefresh()
            it?.let {
                // 如果没有page且没有更多，就认为一次加载完不用分页了
                bindSongs(it.songs, it.page == 1 || (it.page == null && !it.hasMore), it.hasMore)
            }
        }
    }

    /**
     * Keeps songItems and the list cells in the same order. Example: with 20 songs loaded and a
     * batch of 10 appended, startIndex is 20 and the new songs get indices 20 to 29. With reload
     * true, the new songs get indices 0 to 9.
     */
    private fun bindSongs(songs: List<MusicSongItem>?, reload: Boolean, hasMore: Boolean) {
        if (reload) {
            songItems.clear()
        }
        // A null batch adds nothing but still updates the footer state below.
        val appendSongList = songs ?: emptyList()
        val startIndex = songItems.size
        songItems.addAll(appendSongList)
        val cells = ArrayList<RecyclerCell2<MusicSongItem>>(appendSongList.size)
        // The index counts across all loaded songs. It becomes listIndex and the rank and tab sent
        // with playback.
        appendSongList.forEachIndexed { batchIndex, item ->
            val index = startIndex + batchIndex
            // This writes the index onto the song object itself. onItemExposed later reports it as
            // song.listIndex.
            item.listIndex = index
            val cell = RecyclerCell2<MusicSongItem>().apply {
                setCellClass(SongsDetailCardComp::class.java)
                setData(item)
            }
            // 给cell设置事件监听，在card里调用监听
            cell.setActionListener(object : SongsDetailCardComp.ActionListener {
                override fun onItemClicked(song: MusicSongItem) {
                    // 点击歌曲，播放全部
                    playSongs(hasMore)
                    // playSongs runs first, so the current playlist already holds all loaded songs
                    // when the tapped song starts. The source type is CHART for both list types.
                    MusicService.serviceInstance?.startPlayWithSource(
                        song,
                        MusicSourceType.CHART,
                        originModuleName = "详情页",
                        originSourceId = mViewModel.routeIntent?.listId,
                        originSourceName = mViewModel.routeIntent?.listName ?: "",
                        originSourceRank = index.toString(),
                        sourceId = mViewModel.routeIntent?.listId,
                        sourceName = mViewModel.routeIntent?.listName,
                        tabLocation = index.toString()
                    )
                }

                override fun onPlayClicked(song: MusicSongItem) {
                    //点击播放icon 播放插入下一首
                    playSongs(hasMore)
                    // Uses the same source fields as onItemClicked, but queues the song as the
                    // next track instead of starting it.
                    MusicService.serviceInstance?.insertNext(
                        song,
                        MusicSourceType.CHART,
                        originModuleName = "详情页",
                        originSourceId = mViewModel.routeIntent?.listId,
                        originSourceName = mViewModel.routeIntent?.listName ?: "",
                        originSourceRank = index.toString(),
                        sourceId = mViewModel.routeIntent?.listId,
                        sourceName = mViewModel.routeIntent?.listName,
                        tabLocation = index.toString()
                    )
                }

                override fun onItemExposed(song: MusicSongItem) {
                    mViewModel.routeIntent?.type
                    // The last argument is the playlist label only for PLAYLIST. Every other type,
                    // including RANK_LIST, gets the rank-list label.
                    MusicTrackUtil.reportBookView(
                        song.songId,
                        song.name,
                        song.listIndex,
                        null,
                        null,
                        null,
                        null,
                        "剧场",
                        "剧场-" + MusicTrackUtil.getSourceName(),
                        "剧场-" + MusicTrackUtil.getSourceName(),
                        "剧场",
                        "剧场-" + MusicTrackUtil.getSourceName(),
                        "剧场-" + MusicTrackUtil.getSourceName(),
                        mViewModel.routeIntent?.listId,
                        mViewModel.routeIntent?.listName,
                        null,
                        mViewModel.routeIntent?.listId,
                        mViewModel.routeIntent?.listName,
                        null,
                        song,
                        "1",
                        if (mViewModel.routeIntent?.type == SongsListType.PLAYLIST) "歌单二级页" else "榜单二级页"
                    )
                }
            })
            cells.add(cell)
        }
        // Cells are cleared only after songItems has been rebuilt, so both end up holding the same
        // songs in the same order.
        if (reload) {
            mViewBinding.rv.removeAllCells()
        }
        mViewBinding.rv.addCells(cells)
        // hasMore controls whether the footer allows more loading or shows its end text.
        mViewBinding.refreshLayout.finishDzLoadMoreSuccess(hasMore, "没有更多了")
        if (reload) { // 滚动到顶部
            // Posting the scroll makes it run after the cell changes above have been handed to the
            // list.
            mViewBinding.rv.post {
                mViewBinding.rv.scrollToPosition(0);
            }
        }
    }

    /**
     * Sends a copy of songItems, so later page loads do not change the list given to
     * PlayingListManager. The page number is read from the view model at tap time.
     */
    private fun playSongs(hasMore: Boolean) {
        // 点击歌曲，播放全部
        val intent = mViewModel.routeIntent
        // 榜单为1，歌单为2
        val type = if (intent?.type == SongsListType.RANK_LIST) 1 else 2
        PlayingListManager.updatePlaylist(
            songs = songItems.toMutableList(),
            hasMore = hasMore,
            listType = type,
            page = mViewModel.page,
            listId = mViewModel.routeIntent?.listId,
            sourceName = mViewModel.routeIntent?.listName
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Automatic tracking is off; initView reports the app view and page view itself.
     */
    override fun autoTrack(): Boolean = false

    override fun getPageId(): String = "musicList"

    override fun getPageName(): String? = "歌曲列表页"

    override fun supportSkinTheme(): Boolean = true
}
