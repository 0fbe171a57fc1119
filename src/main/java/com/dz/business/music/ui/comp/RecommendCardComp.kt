/*
 * Binds one MusicSongItem to a card that shows the song name, the singer and a rounded cover.
 * Clicks, play requests and exposure are reported to a RecommendActionListener. The play button is
 * a MusicPlayImageComp bound with the song id, and its start and pause requests become listener
 * calls using mData. Text sizes follow three font-scale levels through FontSizeHelper, which is
 * registered in initView and refreshed on every bind.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.bcommon.ui.MusicPlayImageComp
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicCompRecommendCardBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.imageloader.loadRoundImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

class RecommendCardComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<MusicCompRecommendCardBinding, MusicSongItem>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<RecommendCardComp.RecommendActionListener> {

    companion object {
        private const val TAG = "RecommendCardComp"
    }

    override var mActionListener: RecommendActionListener? = null
    /**
     * Recomputed on each access, so the day or night placeholder matches the theme at the time of
     * the bind.
     */
    private val defaultCover: Int
        get() = if (ThemeHelper.isNightTheme()) R.drawable.music_ic_default_dz_night_theme else R.drawable.music_ic_default

    override fun initData() {}

    /**
     * With null data the text and cover keep their previous content, while the play button is
     * still rebound with a null song id.
     */
    override fun onBindRecyclerViewItem(data: MusicSongItem?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        data?.let {
            mViewBinding.tvSongName.text = data.name
            mViewBinding.tvSingerName.text = data.singerName
            // Uses a 4dp corner radius, converted to pixels for the current density, and passes
            // defaultCover for both image arguments.
            mViewBinding.ivCover.loadRoundImage(data.coverUrl, DensityUtil.dp2px(4), defaultCover, defaultCover)
        }
        FontSizeHelper.refresh(this)
        mViewBinding.ivPlay.bindData(
            data?.songId,
            false,
            object : MusicPlayImageComp.MusicActionListener {
                // Both callbacks read mData when the button is pressed, not the data captured at
                // bind time, so a null mData turns the request into a no-op.
                override fun onStartRequested() {
                    mData?.let { mActionListener?.onPlayClick(it) }
                }

                // RecommendActionListener has no pause callback, so a pause request is reported
                // through onItemClick.
                override fun onPauseRequested() {
                    mData?.let { mActionListener?.onItemClick(it) }
                }
            }
        )
    }

    /**
     * Standard level sets the song name to 14 and the singer to 12; the larger level uses 16 and
     * 13, and the biggest uses 17 and 14, all in dip.
     */
    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug(TAG, "standardUiStyle")
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug(TAG, "largerUiStyle")
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
    }

    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug(TAG, "biggestUiStyle")
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }

    override fun initListener() {
        // A tap anywhere on the card layout reports the bound song as an item click.
        mViewBinding.clLayout.registerClickAction {
            mData?.let { mActionListener?.onItemClick(it) }
        }
    }

    override fun initView() {
        FontSizeHelper.register(this)
    }

    /**
     * Only the change to visible reports exposure; leaving view sends nothing to the listener.
     */
    override fun onExpose(isViewExpose: Boolean) {
        super.onExpose(isViewExpose)
        if (isViewExpose) {
            mData?.let {
                mActionListener?.onItemExpose(it)
            }
        }
    }
    // ==================== ActionListener ====================
    interface RecommendActionListener : ActionListener {
        fun onItemClick(songItem: MusicSongItem)
        fun onItemExpose(songItem: MusicSongItem)
        fun onPlayClick(songItem: MusicSongItem)
    }


    override fun supportSkinTheme(): Boolean {
        return true
    }
}
