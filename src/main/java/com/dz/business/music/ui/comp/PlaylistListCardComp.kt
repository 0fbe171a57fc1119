/*
 * Renders a list of PlaylistItem as PlaylistCardComp cells in the rv recycler view, and shows the
 * "more" text and arrow only when there are at least six items. A cover click or a play click on a
 * cell fetches page 1 of that playlist's songs through MusicRepository. PlaylistPlayCallback then
 * hands the page to PlayingListManager and either starts the first song or inserts it as next.
 * Title and "more" text sizes follow the font-scale level through FontSizeHelper, which is
 * registered in initView and refreshed after each bind. Scroll exposure of rv goes to
 * TheatreManager through a ScrollTracker created in initListener.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.dz.business.base.music.MusicMR
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSourceType
import com.dz.business.music.databinding.MusicCompPlaylistListCardBinding
import com.dz.business.music.network.bean.PlaylistDetailInfo
import com.dz.business.music.network.bean.PlaylistItem
import com.dz.business.music.utils.MusicRepository
import com.dz.business.music.utils.PlayingListManager
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.business.theatre.refactor.page.subTab.ScrollTracker
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontScaleBinder
import com.dz.platform.common.ui.font.FontSizeHelper

/**
 * 歌单列表卡片
 */
class PlaylistListCardComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<MusicCompPlaylistListCardBinding, List<PlaylistItem>>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<PlaylistListCardComp.PlaylistActionListener> {

    /**
     * Held to satisfy ActionListenerOwner; PlaylistActionListener declares no callbacks of its
     * own.
     */
    override var mActionListener: PlaylistActionListener? = null
    /**
     * Created in initListener and kept here so the tracker attached to rv stays referenced for the
     * component's lifetime.
     */
    private var scrollTracker: ScrollTracker? = null

    /**
     * Standard font level sets the title to 16 and "more" to 12, in dip, so the system font scale
     * is not applied on top of these fixed sizes.
     */
    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug("FontSize", "${javaClass.simpleName} standardUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        mViewBinding.tvMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }

    /**
     * Larger level raises each size by 2 dip over standard: the title goes to 18 and "more" to 14.
     */
    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug("FontSize", "${javaClass.simpleName} largerUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        mViewBinding.tvMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }

    /**
     * Biggest level is one dip above larger: the title goes to 19 and "more" to 15.
     */
    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug("FontSize", "${javaClass.simpleName} largerUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
        mViewBinding.tvMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
    }

    /**
     * Registering lets FontSizeHelper call the three style methods; rv is bound to font scaling
     * only when a lifecycle owner is present.
     */
    override fun initView() {
        FontSizeHelper.register(this)
        lifeCycleOwner?.apply {
            FontScaleBinder.bind(mViewBinding.rv,this)
        }
    }

    override fun initData() {
    }

    /**
     * The "more" text and the arrow icon both lead to the same detail navigation.
     */
    override fun initListener() {
        mViewBinding.tvMore.registerClickAction {
            jumpToDetail()
        }
        mViewBinding.ivMore.registerClickAction {
            jumpToDetail()
        }
        mViewBinding.tvTitle.registerClickAction {
        }
        scrollTracker = ScrollTracker(mViewBinding.rv, ScrollExposeListener())
    }

    /**
     * Each bind rebuilds every cell from the list. For example, 5 items give 5 cells with "more"
     * hidden, while 6 items give 6 cells with "more" shown.
     */
    override fun onBindRecyclerViewItem(data: List<PlaylistItem>?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        // A null list returns early, leaving the previous cells and the "more" visibility as they
        // were.
        data ?: return

        val cells = mutableListOf<RecyclerCell2<PlaylistItem>>()
        data.forEach { item ->
            RecyclerCell2<PlaylistItem>().apply {
                setCompClass(PlaylistCardComp::class.java)
                setData(item)
                // A cover click passes false, which queues the playlist's first song as next; a
                // play click passes true, which starts playback.
                setActionListener(object : PlaylistCardComp.PlaylistCardActionListener {
                    override fun onCoverClick(item: PlaylistItem) {
                        fetchPlaylistSongsAndPlay(item, false)
                    }

                    override fun onPlayClick(item: PlaylistItem) {
                        fetchPlaylistSongsAndPlay(item, true)
                    }
                })
            }.let {
                cells.add(it)
            }
        }

        // ✅ 明确规则：>= 6个才显示"查看更多"
        val showMore = cells.size >= 6
        // Both views are driven by the same flag, so the arrow and the text are shown or hidden
        // together.
        mViewBinding.ivMore.visibility = if (showMore) View.VISIBLE else View.GONE
        mViewBinding.tvMore.visibility = if (!showMore) View.GONE else View.VISIBLE

        // Clearing first makes a rebind replace the cells instead of appending to the old ones.
        mViewBinding.rv.removeAllCells()
        mViewBinding.rv.addCells(cells)
        // Reapplies the current font level after the new cells are in place.
        FontSizeHelper.refresh(this)
    }

    /**
     * Passes the set of exposed entries reported by the tracker straight to TheatreManager.
     */
    class ScrollExposeListener : ScrollTracker.ScrollListener {
        override fun onListExposed(firstIndex: MutableSet<Any>) {
            TheatreManager.handleScrollExpose(firstIndex)
        }
    }

    /**
     * Only page 1 is requested; the returned page number and hasMore are handed on to
     * PlayingListManager.
     */
    private fun fetchPlaylistSongsAndPlay(item: PlaylistItem, isPlayList: Boolean) {
        MusicRepository.getPlayListSongsFromNet(
            item.playlistId,
            1,
            PlaylistPlayCallback(item, isPlayList)
        )
    }

    /**
     * onStart, onFinish and onError do nothing, so a failed request leaves the playing list and
     * playback unchanged.
     */
    class PlaylistPlayCallback(
        private val playlistItem: PlaylistItem,
        private val isPlayList: Boolean
    ) : MusicRepository.MusicCallback<PlaylistDetailInfo> {
        override fun onStart() {}
        override fun onFinish() {}
        override fun onError(e: Exception) {}
        override fun onSuccess(data: PlaylistDetailInfo?) {
            // A null response, a null song list or an empty song list returns before the playing
            // list is touched.
            data ?: return
            val topSongs = data.songs?.toMutableList()
            val topSong = topSongs?.getOrNull(0) ?: return
            // The fetched page replaces the playing list, tagged with this playlist's id and name.
            PlayingListManager.updatePlaylist(
                songs = topSongs,
                hasMore = data.hasMore,
                listType = 2,
                page = data.page,
                listId = playlistItem.playlistId,
                sourceName = playlistItem.name,
            )
            // The two branches pass identical arguments and differ only in the service method. If
            // MusicService.get() returns null, the safe call skips playback, but the playing list
            // has already been updated.
            if (isPlayList) {
                MusicService.get()?.startPlayWithSource(
                    topSong,
                    MusicSourceType.PLAYLIST,
                    playlistItem.playlistId,
                    playlistItem.playlistId,
                    playlistItem.name,
                    "0",
                    playlistItem.playlistId,
                    playlistItem.name,
                    "0"
                )
            } else {
                MusicService.get()?.insertNext(
                    topSong,
                    MusicSourceType.PLAYLIST,
                    playlistItem.playlistId,
                    playlistItem.playlistId,
                    playlistItem.name,
                    "0",
                    playlistItem.playlistId,
                    playlistItem.name,
                    "0"
                )
            }
        }
    }

    /**
     * Navigates to the playlist detail route built by MusicMR.
     */
    fun jumpToDetail() {
        MusicMR.get().playListDetail().start()
    }

    // region ActionListener
    interface PlaylistActionListener : ActionListener

    /**
     * Opts this card into skin theme switching.
     */
    override fun supportSkinTheme(): Boolean {
        return true
    }
}
