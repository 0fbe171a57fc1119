/*
 * Shows one song row in a music detail list, with name, singer, a rounded cover and a play-button
 * component. It passes user actions to an ActionListener set by the owner. A row tap and a pause
 * request both arrive as onItemClicked, a start request as onPlayClicked, and becoming visible as
 * onItemExposed. Every callback reads mData when it fires, so nothing is reported until data has
 * been bound. Text sizes change with the FontSizeHelper level, and the cover fallback follows the
 * day or night theme.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.bcommon.ui.MusicPlayImageComp
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicSongsDetailItemBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

/**
 *
 * @Description  音乐详情item
 */
class SongsDetailCardComp @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int? = 0
) :
    UIConstraintComponent<MusicSongsDetailItemBinding, MusicSongItem>(context, attr, defStyle!!),
    ActionListenerOwner<SongsDetailCardComp.ActionListener> {

    /**
     * Worked out on every read, so a theme change made after construction still picks the matching
     * default drawable.
     */
    private val defaultCover: Int
        get() {
            return if (ThemeHelper.isNightMode()) R.drawable.music_ic_default_dz_night_theme else R.drawable.music_ic_default
        }

    override fun supportSkinTheme(): Boolean {
        return true
    }
    /**
     * Attaching makes the font-level style callbacks below run for this row.
     */
    override fun initView() {
        FontSizeHelper.attach(this)
    }

    override fun initData() {}

    /**
     * Song name and singer sizes are 14/12 dp at standard, 16/13 at larger and 17/14 at biggest.
     */
    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug("FontSize", "${this.javaClass.simpleName} standardUiStyle ->")

        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug("FontSize", "${this.javaClass.simpleName} largerUiStyle ->")

        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
    }
    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug("FontSize", "${this.javaClass.simpleName} largerUiStyle ->")
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

    }

    /**
     * A null item leaves the views as they were, but the font level is still applied again.
     */
    override fun onBindRecyclerViewItem(item: MusicSongItem?, position: Int) {
        super.onBindRecyclerViewItem(item, position)

        item?.let {
            mViewBinding.tvSongName.text = item.name
            // When coverUrl is null, the default drawable id is loaded instead. It also serves as
            // placeholder and error image, with 4 dp rounded corners.
            mViewBinding.ivCover.loadImage(
                item.coverUrl ?: defaultCover,
                corner = DensityUtil.dp2px(4),
                holderImg = defaultCover,
                errorImg = defaultCover
            )
            mViewBinding.tvSingerName.text = item.singerName

            // The play component is keyed by songId. Its callbacks read mData when they fire
            // instead of the item captured here.
            mViewBinding.ivPlay.bindData(
                item.songId, false,
                object : MusicPlayImageComp.MusicActionListener {

                    override fun onStartRequested() {
                        mData?.let { mActionListener?.onPlayClicked(it) }
                    }

                    // A pause request is sent on as onItemClicked, the same callback as tapping
                    // the row.
                    override fun onPauseRequested() {
                        mData?.let { mActionListener?.onItemClicked(it) }
                    }
                }
            )
        }

        FontSizeHelper.refresh(this)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.clLayout) {
            mData?.let { mActionListener?.onItemClicked(it) }
        }
    }

    /**
     * Reports only when the row becomes exposed; leaving exposure sends nothing.
     */
    override fun onExpose(isExpose: Boolean) {
        super.onExpose(isExpose)
        if (isExpose) {
            mData?.let { mActionListener?.onItemExposed(it) }
        }
    }

    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onItemClicked(songItem: MusicSongItem)

        fun onPlayClicked(songItem: MusicSongItem)

        fun onItemExposed(item: MusicSongItem)
    }

    override var mActionListener: ActionListener? = null
}
