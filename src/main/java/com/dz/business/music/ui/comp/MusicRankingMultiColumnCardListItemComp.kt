/*
 * Shows one ranking chart as a fixed-size card with a title and a non-scrolling list of its songs.
 * Binding a ChartItem records the card's adapter position and rebuilds the inner song cells. Each
 * cell gets a listener that plays the song now, queues it next, or reports an exposure. Play and
 * queue first fetch the chart's songs from the network, hand them to PlayingListManager, then call
 * MusicService. Exposure and nested-list lookups go to RecyclerExposeHelper with this card as the
 * anchor, and font-scale levels set the title size.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.music.MusicMR
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.music.data.MusicSourceType
import com.dz.business.base.music.intent.SongsIntent
import com.dz.business.base.music.intent.SongsListType
import com.dz.business.music.databinding.MusicCompMusicRankingMultiColumnListItemBinding
import com.dz.business.music.network.bean.ChartDetailInfo
import com.dz.business.music.network.bean.ChartItem
import com.dz.business.music.utils.MusicRepository
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.business.music.utils.PlayingListManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontScaleBinder
import com.dz.platform.common.ui.font.FontSizeHelper

class MusicRankingMultiColumnCardListItemComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<MusicCompMusicRankingMultiColumnListItemBinding, ChartItem>(
    context, attrs, defStyleAttr
) {

    /**
     * Position of this card in its outer list. It is set on every bind and sent as a tracking
     * field in exposure reports, and it stays 0 until the first bind.
     */
    private var mContentPos: Int = 0

    /**
     * This override and the five that follow all forward to RecyclerExposeHelper with this card,
     * so exposure lookups for the card and its nested song list share one helper.
     */
    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun getNestRecyclerView(parent: View?): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, parent)
    }

    override fun decideExposeView() {
        RecyclerExposeHelper.decideExposeView(this)
    }

    override fun nestExpose(nestRecyclerView: DzRecyclerView?) {
        RecyclerExposeHelper.nestExpose(this, nestRecyclerView)
    }

    override fun initData() {

    }

    /**
     * Every card gets the same size, 293 by 234 dp converted to pixels, no matter how many songs
     * the chart has.
     */
    override fun onCreateRecyclerViewItem(recyclerView: DzRecyclerView?, itemView: View?): RecyclerView.LayoutParams {
        val width = ScreenUtil.dp2px(context, 293)
        val height = ScreenUtil.dp2px(context, 234)
        return RecyclerView.LayoutParams(width, height)
    }

    /**
     * The position is stored before the list is rebuilt. Exposure callbacks read mContentPos when
     * they fire, not when they are created, so they report the latest bound position. Font sizing
     * is refreshed after the new cells are added.
     */
    override fun onBindRecyclerViewItem(itemData: ChartItem?, position: Int) {
        super.onBindRecyclerViewItem(itemData, position)
        mContentPos = position
        updateView(itemData)
        FontSizeHelper.refresh(this)
    }

    override fun initView() {
        // Registers the card for font-size changes, and binds the inner list to the lifecycle
        // owner only when one is present.
        FontSizeHelper.attach(this)
        lifeCycleOwner?.let { FontScaleBinder.bind(mViewBinding.recyclerView, it) }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivMore) {
        }
        // Tapping the header opens the chart's song-list detail page as a rank list. It passes the
        // id, name, cover and update text of the currently bound chart, so these are null if
        // nothing has been bound yet.
        registerClickAction(mViewBinding.viewHeaderBg) {
            val intent: SongsIntent = MusicMR.get().songsDetail()
            intent.listId = mData?.chartId
            intent.type = SongsListType.RANK_LIST
            intent.listName = mData?.name
            intent.coverUrl = mData?.coverUrl
            intent.desc = mData?.updateDesc
            intent.start()
        }
    }

    /**
     * The three style hooks apply the base style first and then set the title to 19, 18 or 16 dp
     * for the biggest, larger and standard levels.
     */
    override fun biggestUiStyle() {
        super.biggestUiStyle()
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
    }

    override fun standardUiStyle() {
        super.standardUiStyle()
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    override fun onExpose(isFullExpose: Boolean) {
        super.onExpose(isFullExpose)
        RecyclerExposeHelper.onExpose(this, isFullExpose)
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }
    /**
     * A null chart returns early and leaves the previous title and cells in place. A null songs
     * list gives an empty cell list, which clears the inner list.
     */
    private fun updateView(data: ChartItem?) {
        data ?: return
        mViewBinding.tvTitle.text = data.name
        // Each song's listIndex is overwritten with its zero-based position in the chart, so the
        // third song gets 2. That index is later sent as the play position and in exposure
        // reports.
        val booksModel = data.songs?.mapIndexed { index, item->
            item.listIndex = index
            // Each cell is drawn by MusicRankingMultiColumnCardBookItemComp, with the song as its
            // data.
            RecyclerCell2<MusicSongItem>().apply {
            setViewClass(MusicRankingMultiColumnCardBookItemComp::class.java)
            setViewData(item)
            setActionListener(object: MusicRankingMultiColumnCardBookItemComp.BookItemActionListener{
                override fun onPlayClick(
                    bookItem: MusicSongItem
                ) {
                    LogUtil.debug("testRank "," onStartClick music = ${bookItem.name} chartId = ${data.chartId}")
                    // The play button queues the song to play next (isPlayNow false), while
                    // tapping the item itself plays it at once.
                    fetchRankSongsAndPlay(data.chartId , bookItem, false)
                }


                override fun onItemClick(bookItem: MusicSongItem) {
                    LogUtil.debug("testRank ","onJumpClick music = ${bookItem.name} chartId = ${data.chartId}")
                    fetchRankSongsAndPlay(data.chartId , bookItem, true)
                }

                override fun onItemExpose(bookItem: MusicSongItem) {
                    LogUtil.debug("MusicRankingMultiColumnCardBookItemComp", "setActionListener onExpose")
                    // Reports the song's id, name and listIndex together with the chart's id and
                    // name, this card's position as a string, and fixed source labels.
                    MusicTrackUtil.reportBookView(
                        bookItem.songId,
                        bookItem.name,
                        bookItem.listIndex,
                        null,
                        null,
                        null,
                        null,
                        "剧场",
                        "剧场-${MusicTrackUtil.getSourceName()}",
                        "剧场-${MusicTrackUtil.getSourceName()}",
                        "剧场",
                        "剧场-${MusicTrackUtil.getSourceName()}",
                        "剧场-${MusicTrackUtil.getSourceName()}",
                        data.chartId,
                        data.name,
                        null,
                        data?.chartId,
                        "剧场-${data?.name}",
                        (mContentPos).toString(),
                        bookItem,
                        "1",
                        "剧场-音乐",
                    )
                }

            })
        }
    }?: listOf()
        // A new layout manager is set on every bind and refuses vertical scrolling, so the song
        // list stays fixed inside the card and does not take vertical drags.
        mViewBinding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // 设置数据
        mViewBinding.recyclerView.removeAllCells()
        // Old cells are removed first, so a recycled card shows only the new chart's songs and
        // does not add them to the previous chart's list.
        mViewBinding.recyclerView.addCells(booksModel)
    }

    /**
     * 拉取排行榜歌曲并更新播放列表，isPlayNow 为 true 时立即播放，否则插入下一首
     */
    private fun fetchRankSongsAndPlay(chartId: String?, music: MusicSongItem, isPlayNow: Boolean) {
        // The same pageSize goes to both the request and PlayingListManager, so the stored paging
        // state matches what was fetched.
        val pageSize = 1
        MusicRepository.getRankSongsFromNet(chartId, pageSize, object : MusicRepository.MusicCallback<ChartDetailInfo> {
            override fun onSuccess(data: ChartDetailInfo?) {
                // If the response or its song list is null, the action stops with nothing played
                // or queued.
                data ?: return
                val songs = data.songs ?: return
                val currentMixedSongs: MutableList<MusicSongItem> = songs.toMutableList()
                val hasMore = data.hasMore
                val nextPage = data.page
                // The fetched songs, more-pages flag, page and chart id are handed over before the
                // song starts or is inserted, so playback uses this chart's list.
                PlayingListManager.updatePlaylist(
                    currentMixedSongs, hasMore, pageSize, nextPage, chartId
                )
                if (isPlayNow) {
                    // Both branches pass the CHART source type, the chart id, the card's name and
                    // the song's listIndex. mData is read when the response arrives, not when the
                    // user tapped.
                    MusicService.get()?.startPlayWithSource(
                        music,
                        MusicSourceType.CHART,
                        chartId,
                        chartId,
                        mData?.name,
                        music.listIndex.toString(),
                        chartId,
                        mData?.name,
                        music.listIndex.toString(),
                    )
                } else {
                    MusicService.get()?.insertNext(
                        music,
                        MusicSourceType.CHART,
                        chartId,
                        chartId,
                        mData?.name,
                        music.listIndex.toString(),
                        chartId,
                        mData?.name,
                        music.listIndex.toString(),
                    )
                }
            }

            override fun onError(e: Exception) {
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }
        })
    }

}
