/*
 * Renders one playlist as a card in a DzRecyclerView. onCreateRecyclerViewItem fixes the item
 * width, bindData fills the title, sets the cover height to that same width, loads the rounded
 * cover and wires the play icon, and onBindRecyclerViewItem reapplies the font-size mode. A click
 * on the root opens the playlist's song detail page, while play-icon requests go to the owner's
 * PlaylistCardActionListener. Every handler reads mData when it fires, not the item captured at
 * bind time.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.music.MusicMR
import com.dz.business.base.music.intent.SongsListType
import com.dz.business.bcommon.ui.MusicPlayImageComp.MusicActionListener
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicCompPlaylistCardBinding
import com.dz.business.music.network.bean.PlaylistItem
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadRoundImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

class PlaylistCardComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<MusicCompPlaylistCardBinding, PlaylistItem>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<PlaylistCardComp.PlaylistCardActionListener> {

    /**
     * A getter, not a stored value, so each cover load picks the drawable for the current day or
     * night mode.
     */
    private val defaultCover: Int
        get() = if (ThemeHelper.isNightMode()) {
            R.drawable.music_ic_default_dz_night_theme
        } else {
            R.drawable.music_ic_default
        }

    // ================= 事件处理 =================

    override fun initListener() {
        // The intent fields are copied from mData at click time; if no item is bound yet, each
        // field is null and the page is still started.
        registerClickAction(mViewBinding.clRoot) {
            MusicMR.get().songsDetail().apply {
                listId = mData?.playlistId
                type = SongsListType.PLAYLIST
                listName = mData?.name
                coverUrl = mData?.coverUrl
                desc = mData?.desc
            }.start()
        }
    }

    override fun initView() {
        // Applies the font-size mode once at setup; onBindRecyclerViewItem applies it again on
        // every bind.
        FontSizeHelper.initUiStyle(this)
    }

    override fun initData() {}

    // ================= 渲染数据 =================

    override fun bindData(data: PlaylistItem?) {
        // The base call runs before the null check, so a null item still reaches the base class
        // while the views keep what the previous item left.
        super.bindData(data)
        if (data == null) return

        // 标题
        mViewBinding.tvTitle.text = data.name

        // 封面高度
        val coverSize = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(context, 60)) / 3
        // Example: on a 1080-px-wide screen where dip2px(context, 60) returns 180, coverSize is
        // (1080 - 180) / 3 = 300 px, with integer division dropping any remainder.
        // onCreateRecyclerViewItem uses the same formula for the item width.
        mViewBinding.ivCover.let { imageView ->
            imageView.layoutParams = imageView.layoutParams.apply {
                height = coverSize
            }
            // Corners use an 8 dp radius, and the theme-dependent default drawable fills both
            // drawable arguments.
            imageView.loadRoundImage(
                data.coverUrl,
                DensityUtil.dp2px(8),
                defaultCover,
                defaultCover
            )
        }

        // 播放状态同步
        mViewBinding.ivIcon.bindData(data.playlistId, false, object : MusicActionListener {
            // A start request is reported through onCoverClick and a pause request through
            // onPlayClick; both are dropped when no listener is set or no item is bound.
            override fun onStartRequested() {
                mData?.let { mActionListener?.onCoverClick(it) }
            }

            override fun onPauseRequested() {
                mData?.let { mActionListener?.onPlayClick(it) }
            }
        }, true)
    }

    // ================= 字体模式 =================

    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} standardUiStyle ->")
        // Title sizes step 14, 16 and 17 across the three modes, in DIP units, which the system
        // font scale does not enlarge further.
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} largerUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} largerUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
    }

    // ================= RecyclerViewItem 生命周期 =================

    override fun onBindRecyclerViewItem(data: PlaylistItem?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        // Runs after the base bind so a recycled view takes the current font mode instead of the
        // one it had before.
        FontSizeHelper.updateUiStyle(this)
    }

    /**
     * 确定每个item的尺寸
     */
    override fun onCreateRecyclerViewItem(
        parentView: DzRecyclerView?, itemView: View?
    ): RecyclerView.LayoutParams {
        val coverSize = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(context, 60)) / 3
        // The width is fixed as in bindData, and the height wraps the card content.
        return RecyclerView.LayoutParams(coverSize, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    // ================= 曝光 =================
    override fun onExpose(isExpose: Boolean) {
        super.onExpose(isExpose)
        val data = mData ?: return
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

//================= 事件接口 =================

    interface PlaylistCardActionListener : ActionListener {
        fun onPlayClick(item: PlaylistItem)
        fun onCoverClick(item: PlaylistItem)
    }

    /**
     * Null until the owner assigns it; every call goes through a safe call, so play-icon requests
     * are ignored while it is unset.
     */
    override var mActionListener: PlaylistCardComp.PlaylistCardActionListener? = null
}
