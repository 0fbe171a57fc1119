/*
 * Adapts the shared player component for the recommend page. The texture goes into the parent's
 * playerContainer when one exists, and the tag, menu and horizontal-detail hooks are turned off.
 * Cover and progress changes are mirrored onto a thumbnail and seek bar supplied through
 * bindOuterViews.
 */
package com.dz.business.home.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.home.R
import com.dz.business.home.databinding.HomePlayerControllerCompBinding

/** 推荐页短视频播放组件 */
class RecommendShortVideoPlayerControllerComp(
    context: Context, attrs: AttributeSet? = null,
) : PlayerControllerComp(context, attrs) {
    /**
     * Optional mirrors set by bindOuterViews; until that call they stay null, and the overrides
     * below run only the base behaviour.
     */
    private var outerThumb: ImageView? = null
    private var outerSeekBar: SeekBar? = null

    fun bindOuterViews(thumb: ImageView, seekBar: SeekBar) {
        outerThumb = thumb
        outerSeekBar = seekBar
    }

    /**
     * Requires mViewBinding to be a HomePlayerControllerCompBinding, otherwise the cast throws.
     */
    override val inflateViewStub: ViewStub get() {
        return (mViewBinding as HomePlayerControllerCompBinding).stubClViewRoot.viewStub!!
    }

    /**
     * Falls back to the base root when the parent is not a ViewGroup or holds no playerContainer.
     */
    override fun getTextureViewRoot(): FrameLayout {
        val parentContainer = (this.parent as? ViewGroup)?.findViewById<FrameLayout>(R.id.playerContainer)
        return parentContainer ?: super.getTextureViewRoot()
    }

    /** 设置视图数据*/
    override fun setTagsNative(data: VideoInfoVo) {
    }

    override fun onSeekBarStartHideMenu() {
    }

    override fun onSeekBarStartShowMenu() {
    }

    override fun supportMainActivityControlSeekBar(): Boolean {
        return false
    }

    override fun supportHorizontal2DetailPlay(): Boolean {
        return false
    }

    /**隐藏封面*/
    override fun hideThumb() {
        super.hideThumb()
        outerThumb?.visibility = GONE
    }

    /**显示封面*/
    override fun showThumb() {
        super.showThumb()
        outerThumb?.visibility = VISIBLE
    }

    override fun seekBarSeekTo(progress: Int) {
        super.seekBarSeekTo(progress)
        // While the user drags, the outer bar keeps its current position instead of taking the
        // playback value.
        if (!isDragging) {
            outerSeekBar?.progress = progress
        }
    }
}
