/*
 * Shows one tab of a music detail list, either the current playing queue or the play history, as
 * RecyclerView cells with a loading footer at the end. The playing tab is filled from
 * PlayingListManager and grows through appendPlayingSongs (from netSongsLiveData) and
 * appendSongsFromBackground (from playlistChanged events). The history tab is filled from
 * historySongsLiveData and grows at the top through appendedSongsLiveData. The cells list mirrors
 * the song cells so that whole-list rebuilds can reattach them with the footer. Clicking a song
 * first registers a playlist with PlayingListManager and then asks MusicService to insert the song
 * next.
 */
package com.dz.business.music.ui.fragment

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.ui.BaseFragment
import com.dz.business.music.databinding.MusicDialogFragmentBinding
import com.dz.business.music.network.bean.SongsLoadingCell
import com.dz.business.music.player.MusicPlayer
import com.dz.business.music.ui.comp.MusicDetailLoadingComp
import com.dz.business.music.ui.comp.MusicDetailShowListComp
import com.dz.business.music.utils.PlayingListManager
import com.dz.business.music.vm.MusicDetailDialogVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.ui.font.fontlText

class MusicDetailListFragment : BaseFragment<MusicDialogFragmentBinding, MusicDetailDialogVM>() {
    /**
     * Receives the history song count: the full count after a reload, or the running total after
     * songs are prepended.
     */
    var historyCallback: ((Int) -> Unit)? = null
    /**
     * Receives PlayingListManager.playingSongs.size after the playing list is built or grows.
     */
    var playingCallback: ((Int) -> Unit)? = null
    /**
     * Holds only song cells in adapter order, never the footer, so prependHistorySongs can rebuild
     * the adapter from it.
     */
    private val cells = mutableListOf<RecyclerCell2<MusicSongItem>>()

    companion object {
        fun newInstance(tabType: String) = MusicDetailListFragment().apply {
            arguments = Bundle().apply {
                putString("tab_type", tabType)
            }
        }
    }

    /**
     * Footer built by refreshSongs and reused by prependHistorySongs; stays null until
     * refreshSongs runs.
     */
    private var loadingCell: RecyclerCell2<SongsLoadingCell>? = null
    /**
     * Set on the first scrollToPlayingSong call, so the list is scrolled to the playing song at
     * most once per fragment instance.
     */
    private var scrolledToPlaying = false
    /**
     * Running history total; it is reset by a full history load and increased by each prepend.
     */
    private var historyCount = 0

    /**
     * Offset 0 puts the item at the top edge; nothing happens if the layout manager is not a
     * LinearLayoutManager.
     */
    private fun scrollToIndex(index: Int) {
        (mViewBinding.rv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }

    /**
     * Adds a page of songs to the playing tab and keeps three lists in step: this fragment's
     * cells, PlayingListManager's playlist and the player's play queue.
     */
    fun appendPlayingSongs(songs: List<MusicSongItem>) {
        val newCells = songs.map { song ->
            RecyclerCell2<MusicSongItem>().apply {
                setCellClass(MusicDetailShowListComp::class.java)
                setData(song)
                setListener(object : MusicDetailShowListComp.OnSongClickListener {
                    override fun onSongClick(songItem: MusicSongItem?) {
                        // Before the song is inserted, the playing list is registered again with
                        // the view model's current page and hasMore, so the manager keeps the
                        // paging state.
                        songItem?.let { song ->
                            PlayingListManager.updatePlaylist(
                                PlayingListManager.playingSongs, mViewModel.hasMore,
                                PlayingListManager.listType,
                                mViewModel.page, PlayingListManager.listId, true
                            )
                            MusicService.getInstance()?.insertNext(
                                song, PlayingListManager.sourceType,
                                PlayingListManager.listId, if (isPlayingTab()) PlayingListManager.listId else "",
                                PlayingListManager.sourceName, song.listIndex.toString(),
                                if (isPlayingTab()) PlayingListManager.listId else "",
                                PlayingListManager.sourceName, song.listIndex.toString()
                            )
                        }
                    }
                })
            }
        }
        cells.addAll(newCells)
        // Uses the old playlist plus the new songs. For example, 20 playing songs plus a page of
        // 10 gives the manager 30, matching the 30 song cells.
        PlayingListManager.updatePlaylist(
            songs = PlayingListManager.playingSongs.plus(songs),
            hasMore = mViewModel.hasMore,
            listType = PlayingListManager.listType,
            page = mViewModel.page,
            listId = PlayingListManager.listId,
            isPlaying = true
        )
        // The player gets the same songs, so the queue it plays from covers every row shown.
        MusicPlayer.getInstance().playQueue.appendSource(songs)
        // The last adapter cell is the loading footer, so it is taken off here and a fresh footer
        // is added after the new songs. With no cells, the index is below 0 and nothing
        // is removed.
        val lastCellIndex = mViewBinding.rv.getCellCount() - 1
        if (lastCellIndex >= 0) {
            mViewBinding.rv.removeCell(mViewBinding.rv.getCell(lastCellIndex))
        }
        mViewBinding.rv.addCells(newCells)
        LogUtil.logDebug("MusicDetailDialogVM", "mViewModel.hasMore ${mViewModel.hasMore}")
        mViewBinding.rv.addCell(
            RecyclerCell2<SongsLoadingCell>().apply {
                setCellClass(MusicDetailLoadingComp::class.java)
                // The footer state is 0 while more pages remain and 2 otherwise; tapping it asks
                // the view model for the next page.
                setData(SongsLoadingCell(if (!mViewModel.hasMore) 2 else 0))
                setListener(object : MusicDetailLoadingComp.ActionListener {
                    override fun onLoadMoreClick() {
                        mViewModel.loadSongs()
                    }
                })
            }
        )
    }

    /**
     * Handles songs added to the playlist from elsewhere. Unlike appendPlayingSongs, it only
     * updates the adapter and leaves the manager's playlist and the play queue alone, then reports
     * the new size.
     */
    fun appendSongsFromBackground(songs: List<MusicSongItem>) {
        // Copies page and hasMore from the manager first, so the footer below reflects the
        // manager's paging state.
        refreshPlayingStatus()
        LogUtil.logDebug("MusicDetailListFragment", "appendSongsFromBackground count=${songs.size}")
        val newCells = songs.map { song ->
            RecyclerCell2<MusicSongItem>().apply {
                setCellClass(MusicDetailShowListComp::class.java)
                setData(song)
                setListener(object : MusicDetailShowListComp.OnSongClickListener {
                    override fun onSongClick(songItem: MusicSongItem?) {
                        // Here the playlist is registered with hasMore false, page 0 and an empty
                        // list id, not the view model's paging values.
                        songItem?.let { song ->
                            PlayingListManager.updatePlaylist(
                                PlayingListManager.playingSongs,
                                false, PlayingListManager.listType,
                                0, "", true
                            )
                            MusicService.getInstance()?.insertNext(
                                song, PlayingListManager.sourceType,
                                PlayingListManager.listId, if (isPlayingTab()) PlayingListManager.listId else "",
                                PlayingListManager.sourceName, song.listIndex.toString(),
                                if (isPlayingTab()) PlayingListManager.listId else "",
                                PlayingListManager.sourceName, song.listIndex.toString()
                            )
                        }
                    }
                })
            }
        }
        cells.addAll(newCells)
        // Same footer swap as in appendPlayingSongs: the old last cell is dropped and a new footer
        // goes after the songs.
        val lastCellIndex = mViewBinding.rv.getCellCount() - 1
        if (lastCellIndex >= 0) {
            mViewBinding.rv.removeCell(mViewBinding.rv.getCell(lastCellIndex))
        }
        mViewBinding.rv.addCells(newCells)
        // Read after refreshPlayingStatus, so this is the manager's hasMore value.
        val hasMore = mViewModel.hasMore
        mViewBinding.rv.addCell(
            RecyclerCell2<SongsLoadingCell>().apply {
                setCellClass(MusicDetailLoadingComp::class.java)
                setData(SongsLoadingCell(if (!hasMore) 2 else 0))
                setListener(object : MusicDetailLoadingComp.ActionListener {
                    override fun onLoadMoreClick() {
                        mViewModel.loadSongs()
                    }
                })
            }
        )
        playingCallback?.invoke(PlayingListManager.playingSongs.size)
    }

    /**
     * Rebuilds the whole adapter. Null or empty songs leave only the footer. newCells is
     * star-typed so song cells and the footer can share one list.
     */
    fun refreshSongs(songs: List<MusicSongItem>?, hasMore: Boolean) {
        cells.clear()
        val newCells = mutableListOf<RecyclerCell2<*>>()
        songs?.forEach { song ->
            newCells.add(RecyclerCell2<MusicSongItem>().apply {
                setCellClass(MusicDetailShowListComp::class.java)
                setData(song)
                setListener(object : MusicDetailShowListComp.OnSongClickListener {
                    override fun onSongClick(songItem: MusicSongItem?) {
                        songItem?.let { song ->
                            if (isPlayingTab()) {
                                LogUtil.logDebug("MusicDetailListFragment", "正在播放mViewModel.page=${mViewModel.page}")
                                PlayingListManager.updatePlaylist(
                                    PlayingListManager.playingSongs, mViewModel.hasMore,
                                    PlayingListManager.listType,
                                    mViewModel.page, PlayingListManager.listId, true
                                )
                            } else {
                                PlayingListManager.updatePlaylist(
                                    mViewModel.playlistSongs, false,
                                    4, 0, "", false, "历史记录"
                                )
                                MusicEvents.service?.playCompleted?.post(Unit)
                            }
                            MusicService.getInstance()?.insertNext(
                                song, PlayingListManager.sourceType,
                                PlayingListManager.listId, if (isPlayingTab()) PlayingListManager.listId else "",
                                PlayingListManager.sourceName,
                                song.listIndex.toString(),
                                if (isPlayingTab()) PlayingListManager.listId else "",
                                PlayingListManager.sourceName, song.listIndex.toString()
                            )
                        }
                    }
                })
                // Only song cells go into cells; the footer is added to newCells alone.
                cells.add(this)
            })
        }
        val newLoadingCell = RecyclerCell2<SongsLoadingCell>().apply {
            setCellClass(MusicDetailLoadingComp::class.java)
            // Same footer states as the append paths: 0 with more pages, 2 without.
            setData(SongsLoadingCell(if (hasMore) 0 else 2))
            setListener(object : MusicDetailLoadingComp.ActionListener {
                override fun onLoadMoreClick() {
                    mViewModel.loadSongs()
                }
            })
        }
        // Stored so a later prepend can put the same footer back at the end.
        loadingCell = newLoadingCell
        newCells.add(newLoadingCell)
        mViewBinding.rv.removeAllCells()
        mViewBinding.rv.addCells(newCells)
    }

    /**
     * Without arguments, for example when newInstance was not used, the fragment acts as the
     * playing tab.
     */
    val tabType: String
        get() = arguments?.getString("tab_type") ?: "playing"

    fun isPlayingTab(): Boolean {
        return tabType == "playing"
    }

    /**
     * 向历史列表顶部插入歌曲并刷新列表视图
     * @param songs 要插入的歌曲集合
     */
    fun prependHistorySongs(songs: List<MusicSongItem>) {
        // 将新添加的歌曲集合转换为RecyclerCell列表
        // 这一步是必要的，因为RV需要知道如何显示每个歌曲
        val insertCells = songs.map { song ->
            RecyclerCell2<MusicSongItem>().apply {
                setCellClass(MusicDetailShowListComp::class.java)
                setData(song)
                setListener(object : MusicDetailShowListComp.OnSongClickListener {
                    override fun onSongClick(songItem: MusicSongItem?) {
                        songItem?.let { song ->
                            if (isPlayingTab()) {
                                PlayingListManager.updatePlaylist(
                                    PlayingListManager.playingSongs, false,
                                    PlayingListManager.listType, 0, "", true
                                )
                            } else {
                                LogUtil.logDebug("MusicDetailListFragment", "历史 tab count=${songs.size}")
                                PlayingListManager.updatePlaylist(
                                    mViewModel.playlistSongs, false, 4, 0, "", false, "历史记录"
                                )
                                MusicEvents.service?.playCompleted?.post(Unit)
                            }
                            MusicService.getInstance()?.insertNext(
                                song, PlayingListManager.sourceType, PlayingListManager.listId,
                                if (isPlayingTab())PlayingListManager.listId else "", PlayingListManager.sourceName,
                                song.listIndex.toString(), if (isPlayingTab())PlayingListManager.listId else "",
                                PlayingListManager.sourceName, song.listIndex.toString()
                            )
                        }
                    }
                })
            }
        }
        // New songs go in front and the adapter is rebuilt. For example, cells [a, b] plus [x]
        // gives [x, a, b, footer]. listOfNotNull drops the footer if refreshSongs never ran.
        cells.addAll(0, insertCells)
        mViewBinding.rv.removeAllCells()
        mViewBinding.rv.addCells(cells + listOfNotNull(loadingCell))
    }

    /**
     * Scrolls the playing tab to the current song. The index comes from
     * PlayingListManager.playingSongs, which matches adapter positions because initData calls
     * refreshSongs with that list just before this runs.
     */
    fun scrollToPlayingSong() {
        if (scrolledToPlaying) return
        // The flag is set before the early returns, so a missing service, song id or match still
        // uses up the single attempt.
        scrolledToPlaying = true
        val service = MusicService.getInstance() ?: return
        val playingSongId = service.getCurrentSongId() ?: return
        val playingSongs = PlayingListManager.playingSongs
        // If the playing song is third in the list, indexFirst gives 2 and row 2 is scrolled to
        // the top; a result of -1 ends the method.
        val index = playingSongs.indexOfFirst { s -> s.songId == playingSongId }.takeIf { it >= 0 } ?: return
        // Posted so the scroll runs after the RecyclerView has laid out the cells added just
        // before.
        mViewBinding.rv.post {
            scrollToIndex(index)
        }
    }

    /**
     * Gives the view model the manager's paging state, so later clicks and footers use the same
     * page and hasMore values.
     */
    fun refreshPlayingStatus() {
        mViewModel.page = PlayingListManager.page
        mViewModel.hasMore = PlayingListManager.hasMore
    }

    override fun initView() {
        LogUtil.logDebug("剧场", "MusicChannelFragment initView")
        mViewBinding.rv.itemAnimator = null // 移除默认的 item 动画
        lifeCycleOwner?.let { mViewBinding.rv.fontlText(it) }
    }

    override fun initData() {
        // The playing tab builds its list at once from the manager, while the history tab waits
        // for historySongsLiveData.
        if (isPlayingTab()) {
            playingCallback?.invoke(PlayingListManager.playingSongs.size)
            refreshSongs(PlayingListManager.playingSongs,PlayingListManager.hasMore)
            scrollToPlayingSong()
        } else {
            mViewModel.loadHistorySongs()
        }
    }

    override fun initListener() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        // The history tab reloads when playback starts, except when the list type is 4, the type
        // the history tab sets on its own clicks.
        if (!isPlayingTab()) {
            MusicEvents.service?.playStarted?.observe(lifecycleTag) {
                LogUtil.logDebug("MusicDetailListFragment", "musicHistoryUpdated, refresh history")
                if (PlayingListManager.listType != 4) {
                    mViewModel.loadHistorySongs()
                }
            }
        }
        // Rebinds every visible cell when the song changes.
        MusicEvents.service?.songChanged?.observe(lifecycleTag) {
            mViewBinding.rv.notifyDataSetChanged()
        }
        // 播放列表追加时，刷新列表
        if (isPlayingTab()) {
            // Only the playing tab handles playlist growth; null or empty lists are ignored.
            MusicEvents.service?.playlistChanged?.observe(lifecycleTag) { songs ->
                if (songs.isNullOrEmpty()) return@observe
                appendSongsFromBackground(songs)
            }
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        // A full history load replaces the cells with the footer in state 2 and mirrors the songs
        // into playlistSongs, so a history click registers the same list that is shown.
        mViewModel.historySongsLiveData.observe(lifecycleOwner) { songs ->
            if (!isPlayingTab()) {
                refreshSongs(songs, false)
                historyCallback?.invoke(songs.size)
                historyCount = songs.size
                mViewModel.playlistSongs.clear()
                mViewModel.playlistSongs.addAll(songs)
            }
        }
        // Prepended history songs also go to the front of playlistSongs, so its order stays the
        // same as the adapter's order.
        mViewModel.appendedSongsLiveData.observe(lifecycleOwner) { songs ->
            if (!isPlayingTab() && !songs.isNullOrEmpty()) {
                prependHistorySongs(songs)
                historyCount += songs.size
                historyCallback?.invoke(historyCount)
                mViewModel. playlistSongs.addAll(0, songs)
            }
        }
        // Only the playing tab uses new network pages, and the count is reported after
        // appendPlayingSongs has grown the manager's list.
        mViewModel.netSongsLiveData.observe(lifecycleOwner) { songs ->
            if (songs == null) return@observe
            if (isPlayingTab()) {
                appendPlayingSongs(songs)
                playingCallback?.invoke(PlayingListManager.playingSongs.size)
            }
        }
    }
}
