package com.dz.business.home.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.SeekBar
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.home.R
import com.dz.business.home.databinding.HomePlayerControllerCompBinding
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 播放控制器基类: holds the player's texture root and the controller views that are inflated from
 * [inflateViewStub] on first use; subclasses pick the stub and what the menus and seek bar do.
 */
open class PlayerControllerComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : UIConstraintComponent<HomePlayerControllerCompBinding, VideoInfoVo>(context, attrs) {

    /** True while the user drags the controller's seek bar. */
    var isDragging = false
        protected set

    /** The controller views, inflated from [inflateViewStub] on first use. */
    private var lazyRoot: View? = null

    open val inflateViewStub: ViewStub?
        get() = mViewBinding.stubClViewRoot.viewStub

    protected fun lazyViews(): View = lazyRoot ?: inflateViewStub!!.inflate().also { lazyRoot = it }

    /** Work on the controller views: each task gets the views' root once they are inflated. */
    protected val lazyViewManager = LazyViewManager()

    /** The page's handler of taps on the controller. */
    var onGestureListener: OnGestureListener? = null

    inner class LazyViewManager {
        fun addLazyTask(task: (View) -> Unit) = task(lazyViews())
    }

    interface OnGestureListener {
        /** An actor's name was tapped: the actor's id first, then the other lead's. */
        fun onActorClick(view: View, performerIds: MutableList<String>, performerName: String?, performNum: String?) {}

        /** The "watch all episodes" bar was tapped, with the text it shows. */
        fun onFullChapterClick(text: String) {}
    }

    /** Shows the episode [data] on the controller (its tags; subclasses add their views). */
    open fun setData(
        context: Context,
        data: VideoInfoVo,
        isVip: Boolean,
        isCollected: Boolean?,
        position: Int,
        isContinue: Boolean,
        continueWatchVo: ContinueWatchVo?,
        startIndex: Int?,
        actorJump: Int?,
    ) {
        bindData(data)
        setTagsNative(data)
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    open fun getTextureViewRoot(): FrameLayout = mViewBinding.textureViewRoot

    /** 设置标签 */
    open fun setTagsNative(data: VideoInfoVo) {
    }

    open fun onSeekBarStartHideMenu() {
    }

    open fun onSeekBarStartShowMenu() {
    }

    open fun supportMainActivityControlSeekBar(): Boolean = false

    open fun supportHorizontal2DetailPlay(): Boolean = false

    /**隐藏封面*/
    open fun hideThumb() {
        lazyViews().findViewById<View?>(R.id.ivThumb)?.visibility = GONE
    }

    /**显示封面*/
    open fun showThumb() {
        lazyViews().findViewById<View?>(R.id.ivThumb)?.visibility = VISIBLE
    }

    open fun seekBarSeekTo(progress: Int) {
        lazyViews().findViewById<SeekBar?>(R.id.seekBar)?.progress = progress
    }
}
