/*
 * Renders one playlist as a smaller card in a DzRecyclerView, sized to a third of the screen minus
 * a 48 offset, with all binding done in onBindRecyclerViewItem rather than bindData. A click on
 * the card opens the playlist's song detail page. A tap on the play icon, and the icon's own start
 * and pause requests, all go to the owner's single onCoverClick callback. Handlers read mData when
 * they fire, and the font-size mode is reapplied on every bind.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.music.MusicMR
import com.dz.business.base.music.intent.SongsListType
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.bcommon.ui.MusicPlayImageComp.MusicActionListener
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicCompPlaylistDetailCardBinding
import com.dz.business.music.network.bean.PlaylistItem
import com.dz.business.theatre.refactor.manager.TheatreManager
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

class PlaylistDetailCardComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<MusicCompPlaylistDetailCardBinding, PlaylistItem>(
    context,
    attrs,
    defStyleAttr!!
), ActionListenerOwner<PlaylistDetailCardComp.PlaylistDetailCardActionListener> {

    /**
     * A getter, so every cover load uses the drawable for the current day or night mode.
     */
    private val defaultCover: Int
        get() = if (ThemeHelper.isNightMode()) {
            R.drawable.music_ic_default_dz_night_theme
        } else {
            R.drawable.music_ic_default
        }

    // ================= 事件处理 =================

    override fun initListener() {
        // Intent fields come from mData at click time and are null if nothing is bound, but the
        // page still starts.
        registerClickAction(mViewBinding.cl) {
            MusicMR.get().songsDetail().apply {
                listId = mData?.playlistId
                type = SongsListType.PLAYLIST
                listName = mData?.name
                coverUrl = mData?.coverUrl
                desc = mData?.desc
            }.start()
        }

        // This click handler and the listener passed to ivIcon.bindData below both end in
        // onCoverClick, and both do nothing without a bound item or listener.
        registerClickAction(mViewBinding.ivIcon) {
            mData?.let {
                mActionListener?.onCoverClick(it)
            }
        }
    }

    override fun initView() {
        FontSizeHelper.initUiStyle(this)
    }

    override fun initData() {}

    // ================= 渲染模块 =================

    /**
     * 绑定数据
     */
    override fun onBindRecyclerViewItem(data: PlaylistItem?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        // A null item skips every view update, leaving the previous item's title and cover, but
        // the font-size update after this block still runs.
        if (data != null) {

            // ------------------ 标题 ------------------
            mViewBinding.tvTitle.text = data.name

            // ------------------ 封面 ------------------

            val coverSize = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(context, 48)) / 3
            // Example: on a 1080-px-wide screen where dip2px(context, 48) returns 144, coverSize
            // is (1080 - 144) / 3 = 312 px, with the remainder dropped. onCreateRecyclerViewItem
            // uses the same value as the item width.
            mViewBinding.ivCover.let { iv ->
                iv.layoutParams = iv.layoutParams.apply {
                    height = coverSize
                }
                // Uses a 4 dp corner radius, with the theme-dependent default drawable in both
                // drawable arguments.
                iv.loadRoundImage(
                    data.coverUrl,
                    DensityUtil.dp2px(4),
                    defaultCover,
                    defaultCover
                )
            }

            // ------------------ 播放按钮状态 ------------------
            mViewBinding.ivIcon.bindData(data.playlistId, false, object : MusicActionListener {
                // Unlike PlaylistCardComp, which splits start and pause across two callbacks, here
                // both requests are forwarded to onCoverClick.
                override fun onStartRequested() {
                    mData?.let { mActionListener?.onCoverClick(it) }
                }

                override fun onPauseRequested() {
                    mData?.let { mActionListener?.onCoverClick(it) }

                }
            }, true)
        }

        // ------------------ 字体 ------------------
        FontSizeHelper.updateUiStyle(this)
    }

    /**
     * 根据卡片类型更新播放按钮
     */
    private fun updatePlayIcon(status: String) {
        // Compares status with the string form of each MultiCard value.
        when (status) {
            TheatreManager.MultiCard.book.value.toString() -> {
                mViewBinding.ivIcon.visibility = GONE
            }

            TheatreManager.MultiCard.audio.value.toString() -> {
                mViewBinding.ivIcon.visibility = GONE
            }

            TheatreManager.MultiCard.theatre.value.toString() -> {
                mViewBinding.ivIcon.visibility = GONE
            }

            else -> {
                // Every branch, this one included, hides ivIcon, so the outcome is the same for
                // any status.
                mViewBinding.ivIcon.visibility = GONE
            }
        }

    }


    /**
     * 标题
     */
    private fun initTitle(data: BookInfoVo) {
        // Takes the title from a BookInfoVo's bookName rather than from a PlaylistItem.
        mViewBinding.tvTitle.text = data.bookName
    }

    // ================= 字体模式 =================
    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} standardUiStyle ->")
        // This card's titles are one step smaller than PlaylistCardComp's: 12, 14 and 16 in DIP
        // units across the three modes.
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} largerUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }

    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} largerUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    // ================= 尺寸 =================

    /**
     * 确定 item 大小
     */
    override fun onCreateRecyclerViewItem(
        parentView: DzRecyclerView?, itemView: View?
    ): RecyclerView.LayoutParams {
        // Matches the cover height set during binding, and the height wraps the card content.
        val coverSize = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(context, 48)) / 3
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

    interface PlaylistDetailCardActionListener : ActionListener {
        /**
         * Receives the bound item both for a direct icon tap and for the icon's start or pause
         * requests.
         */
        fun onCoverClick(item: PlaylistItem)
    }


    /**
     * Null until the owner assigns it; each call is a safe call, so taps are ignored while it is
     * unset.
     */
    override var mActionListener: PlaylistDetailCardComp.PlaylistDetailCardActionListener? = null
}
