/*
 * Renders one song row of a multi-column ranking card from a MusicSongItem and passes user actions
 * to a BookItemActionListener. On each recycler bind it fills the texts, cover and rank. It then
 * reapplies the current font size and wires the play button so that start requests become
 * onPlayClick and pause requests become onItemClick. Text sizes come from three font-size style
 * hooks, and the component registers with FontSizeHelper in initView.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.bcommon.ui.MusicPlayImageComp
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicCompMusicRankingMultiColumnBookItemBinding
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.dp
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

class MusicRankingMultiColumnCardBookItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : UIConstraintComponent<MusicCompMusicRankingMultiColumnBookItemBinding, MusicSongItem>(
    context,
    attrs,
    defStyleAttr
), ActionListenerOwner<MusicRankingMultiColumnCardBookItemComp.BookItemActionListener> {

    private var mContentPos: Int = 0

    /**
     * Largest font step sets the song name to 17dp and the singer to 14dp. The sizes are given in
     * dip units, so they do not follow the system font scale.
     */
    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug("FontSize", "${MusicRankingMultiColumnCardBookItemComp::class.java.simpleName} biggestUiStyle ->")
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
    }

    /**
     * Default step sets the song name to 14dp and the singer to 12dp, the smallest of the three
     * pairs.
     */
    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug("FontSize", "${MusicRankingMultiColumnCardBookItemComp::class.java.simpleName} standardUiStyle ->")
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
    }

    /**
     * Middle step sets 16dp and 13dp, between the standard and biggest pairs.
     */
    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug("FontSize", "${MusicRankingMultiColumnCardBookItemComp::class.java.simpleName} largerUiStyle ->")
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
    }

    override fun initData() {
    }

    /**
     * A tap anywhere on the row layout reports the bound item as an item click. Nothing is sent
     * while no data is bound.
     */
    override fun initListener() {
        registerClickAction(mViewBinding.clLayout) {
            mData?.let { mActionListener?.onItemClick(it) }
        }
    }

    override fun initView() {
        FontSizeHelper.register(this)
    }

    override var mActionListener: BookItemActionListener? = null

    /**
     * Only the move into view is reported, and only when an item is bound. Leaving view just runs
     * the base handling.
     */
    override fun onExpose(isExpose: Boolean) {
        super.onExpose(isExpose)
        if (isExpose) mData?.let { mActionListener?.onItemExpose(it) }
    }

    /**
     * Order matters here. updateView sets the texts first, then FontSizeHelper.refresh reapplies
     * the text size for the current step, and last the play button is bound to this row's song id
     * with a new listener.
     */
    override fun onBindRecyclerViewItem(item: MusicSongItem?, position: Int) {
        super.onBindRecyclerViewItem(item, position)
        mContentPos = position
        updateView(item)
        FontSizeHelper.refresh(this)
        // The callbacks read mData when the button is pressed rather than the item passed to this
        // bind. A pause request goes to onItemClick, not to a separate pause callback.
        mViewBinding.ivPlay.bindData(item?.songId, false, object : MusicPlayImageComp.MusicActionListener {
            override fun onStartRequested() {
                mData?.also { mActionListener?.onPlayClick(it) }
            }

            override fun onPauseRequested() {
                mData?.also { mActionListener?.onItemClick(it) }
            }
        })
    }

    /**
     * A null item leaves the previous texts and cover in place. The rank label is one-based:
     * listIndex 0 shows 1 and listIndex 9 shows 10.
     */
    private fun updateView(item: MusicSongItem?) {
        item?.also {
            val cover = it.coverUrl
            mViewBinding.tvSongName.text = it.name
            mViewBinding.tvSingerName.text = it.singerName
            mViewBinding.ivCover.loadImage(cover, 4.dp, defaultCover, defaultCover)
            mViewBinding.tvRankingNum.text = "${it.listIndex + 1}"
        }
    }

    /**
     * This and the following expose and recycler hooks all delegate to RecyclerExposeHelper,
     * passing this component.
     */
    override fun decideExposeView() = RecyclerExposeHelper.decideExposeView(this)

    override fun getNestRecyclerView(itemView: View) =
        RecyclerExposeHelper.getNestRecyclerView(this, itemView)

    override fun getRecyclerCell() = RecyclerExposeHelper.getRecyclerCell(this)

    override fun getRecyclerView() = RecyclerExposeHelper.getRecyclerView(this)

    override fun getRecyclerViewItemPosition() =
        RecyclerExposeHelper.getRecyclerViewItemPosition(this)

    override fun nestExpose(recyclerView: DzRecyclerView?) =
        RecyclerExposeHelper.nestExpose(this, recyclerView)

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView,
        itemView: View
    ): RecyclerView.LayoutParams {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, recyclerView, itemView)
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    /**
     * Callbacks from the owner cover play start, row tap (also used for pause) and exposure, and
     * each receives the bound song.
     */
    interface BookItemActionListener : ActionListener {
        fun onPlayClick(songItem: MusicSongItem)

        fun onItemClick(songItem: MusicSongItem)

        fun onItemExpose(songItem: MusicSongItem)
    }

    // Resolved on every access so a theme switch is picked up
    private val defaultCover: Int
        get() = if (ThemeHelper.isNightMode())
            R.drawable.music_ic_default_dz_night_theme else R.drawable.music_ic_default
}
