/*
 * Renders a list of songs as a recycler of RecommendCardComp cells and turns taps on those cells
 * into playback through MusicService. A bind call supplies the whole list, and every song is
 * wrapped in a RecyclerCell2 that carries its own listener. Tapping a row starts that song; its
 * play button queues the song next; showing it sends an exposure report through MusicTrackUtil.
 * Before either playback call, playRecommend pushes PlayingListManager2's current songs into
 * PlayingListManager, so the playlist is in place when the service acts. The title text size
 * follows the font-scale level given by FontSizeHelper.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.music.data.MusicSourceType
import com.dz.business.music.databinding.MusicCompRecommendListCardBinding
import com.dz.business.music.utils.MusicRepository
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.business.music.utils.PlayingListManager
import com.dz.business.music.utils.PlayingListManager2
import com.dz.business.theatre.refactor.page.subTab.ScrollTracker
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontScaleBinder
import com.dz.platform.common.ui.font.FontSizeHelper

class RecommendListCardComp @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int? = 0
) : UIConstraintComponent<MusicCompRecommendListCardBinding, List<MusicSongItem>>(
    context,
    attr,
    defStyle!!
), ActionListenerOwner<RecommendListCardComp.ActionListener> {

    private var scrollTracker: ScrollTracker? = null

    /**
     * When isPlay is true the song is played at once with startPlayWithSource; when it is false
     * insertNext queues it after the current song. Both calls get the same source labels and
     * item.listIndex as a string. If MusicService.getInstance() returns null, the playlist is
     * still updated but nothing plays.
     */
    private fun playRecommend(item: MusicSongItem, isPlay: Boolean) {
        // toMutableList builds a new list, so updatePlaylist gets its own copy and not
        // PlayingListManager2's collection.
        val cur = PlayingListManager2.getPlayingSongs().toMutableList()

        LogUtil.logDebug("playRecommend", "songItem = ${item.name} list = ${cur.map { it.name }}")
        // Passes along PlayingListManager2.hasMore and the page from MusicRepository, so the
        // playlist keeps the paging state of the recommended list.
        PlayingListManager.updatePlaylist(
            cur,
            PlayingListManager2.hasMore,
            3,
            MusicRepository.getListPage(),
            null,
            sourceName = "猜你喜欢"
        )
        if (isPlay) {
            MusicService.getInstance()?.startPlayWithSource(
                item, MusicSourceType.RECOMMEND, null, null,
                "剧场-猜你喜欢",
                item.listIndex.toString(),
                null,
                "剧场-猜你喜欢",
                item.listIndex.toString()
            )
        } else {
            // The arguments are the same as in the branch above; only the service call is
            // different.
            MusicService.getInstance()?.insertNext(
                item, MusicSourceType.RECOMMEND, null, null,
                "剧场-猜你喜欢",
                item.listIndex.toString(),
                null,
                "剧场-猜你喜欢",
                item.listIndex.toString()
            )
        }

    }


    override fun supportSkinTheme(): Boolean {
        return true
    }
    /**
     * FontSizeHelper.attach is what makes the standard, larger and biggest style callbacks below
     * run for this card.
     */
    override fun initView() {
        FontSizeHelper.attach(this)
        // Every bind swaps out all cells at once, so the default item animations are turned off.
        mViewBinding.rv.itemAnimator = null
        // Binding the recycler's font scale needs a lifecycle owner; when there is none, this step
        // is skipped.
        getLifeCycleOwner()?.let { lifecycleOwner ->
            FontScaleBinder.bind(mViewBinding.rv, lifecycleOwner)
        }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvTitle) {
        }

    }



    override fun initData() {}

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
    }

    override fun onCreateRecyclerViewItem(
        roots: DzRecyclerView?,
        view: View?
    ): RecyclerView.LayoutParams {
        // Full width, height fits the content.
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Builds the cells again from the whole list on every bind. For example, three songs give
     * three cells in list order. A null list returns early and leaves the cells already shown.
     */
    override fun onBindRecyclerViewItem(item: List<MusicSongItem>?, position: Int) {
        super.onBindRecyclerViewItem(item, position)
        if (item == null) {
            return
        }
        // The list is given its final capacity up front, which is item.size.
        val cellArray = ArrayList<RecyclerCell2<MusicSongItem>>(item.size)
        
        item.forEach { songItem ->
            val cell = RecyclerCell2<MusicSongItem>()
            cell.setCompClass(RecommendCardComp::class.java)
            cell.setData(songItem)
            // Each cell's listener sends its song to playRecommend: the play button with isPlay
            // false, the row tap with isPlay true.
            cell.setActionListener(object : RecommendCardComp.RecommendActionListener {
                override fun onPlayClick(song: MusicSongItem) {
                    playRecommend(song, false)
                }

                override fun onItemClick(song: MusicSongItem) {
                    playRecommend(song, true)

                }

                // getSourceName is read each time an exposure happens, so the page labels show the
                // source current at that moment.
                override fun onItemExpose(song: MusicSongItem) {
                    // 猜你喜欢
                    MusicTrackUtil.reportBookView(
                        song.songId,
                        song.name,
                        song.listIndex,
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
                        null,
                        "剧场-猜你喜欢",
                        null,
                        null,
                        "剧场-猜你喜欢",
                        null,
                        song,
                        "0",
                        "剧场-音乐"
                    )
                }

            })

            cellArray.add(cell)
        }

        // The old cells are removed before the new ones are added; without this, a rebind would
        // add the songs a second time.
        mViewBinding.rv.removeAllCells()
        mViewBinding.rv.addCells(cellArray)
        // Applies the current font level again after the cells are replaced.
        FontSizeHelper.refresh(this)
    }

    /**
     * The title is 16 dp at standard size, 18 dp at larger and 19 dp at biggest.
     */
    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug("FontSize", "${this.javaClass.simpleName} standardUiStyle ->")

        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug("FontSize", "${this.javaClass.simpleName} largerUiStyle ->")

        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

    }
    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug("FontSize", "${this.javaClass.simpleName} largerUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)

    }

    /**
     * Adds no methods to the base listener type; it only types mActionListener.
     */
    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener

    override var mActionListener: ActionListener? = null
}
