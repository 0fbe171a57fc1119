/*
 * Hosts the like, favorite, share and comment controls as two child views, functionPort for
 * portrait and functionLand for landscape, and keeps them in step. Bound data, the listener and
 * most player callbacks are fanned out to both children, while the comment count and the like
 * state read back involve only the portrait child. The layer's own visibility is worked out in
 * refreshView from playMode, orientation, the preview-unlock state of mData and the isShowSpeedTip
 * flag that the speed-press callbacks toggle. Base-class mode changes, events and bindData all end
 * in that same refreshView.
 */
package com.dz.business.detail.layer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.detail.databinding.DetailLayerFunctionBinding
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.video.enums.GestureType
import com.dz.business.video.enums.Orientation
import com.dz.business.video.enums.PlayState
import com.dz.business.video.utils.VideoInfoHelper
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.hideWithAnimation
import com.dz.foundation.ui.theme.showWithAnimation
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FunctionLayer : DetailBaseLayer<DetailLayerFunctionBinding, ChapterInfoVo> {
    /**
     * The setter forwards the listener to both children, and the same object serves as the
     * BaseLayerListener that the base class queries, so it should be set once the binding exists
     * and before events arrive.
     */
    var listener: FunctionLayerListener? = null
        set(value) {
            field = value
            mViewBinding.functionPort.setListener(value)
            mViewBinding.functionLand.setListener(value)
        }

    /**
     * True between onSpeedPressTipStart and onSpeedPressTipEnd; while it is true, refreshView
     * hides the layer.
     */
    private var isShowSpeedTip:Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * A null videoInfo clears the favorite state and share count but still passes shareConfig, and
     * a null data clears the likes and comment count. The call ends with refreshView so visibility
     * is recomputed after binding.
     */
    fun bindData(videoInfo: VideoInfoVo?, data: ChapterInfoVo?, shareConfig: WxShareConfigVo?) {
        super.bindData(data)
        mViewBinding.functionPort.bindData(videoInfo, data)
        mViewBinding.functionLand.bindData(data)
        if (videoInfo != null) {
            favoriteStatus(
                videoInfo.inBookShelf == true, VideoInfoHelper.getAddCollectionText(videoInfo)
            )
            shareStatus(shareConfig, videoInfo.shareNum)
        } else {
            favoriteStatus(false, null)
            shareStatus(shareConfig, null)
        }
        if (data != null) {
            // When the likes info is not ready, the update is posted through MainScope().launch,
            // so it runs on the main dispatcher after the current main-thread work instead of at
            // once.
            if (AppSettings.isLikesInfoReady()) {
                LogUtil.logDebug("tag_likes", "bindData显示点赞数==" + data.isLiked)
                likesStatus(data.isLiked == true, data.getRealLikesNum())
            } else {
                MainScope().launch {
                    likesStatus(data.isLiked == true, data.getRealLikesNum())
                }

            }
            setCommentNum(data.commentNum)
        } else {
            setCommentNum(null)
            likesStatus(false, null)
        }
        refreshView()
    }

    fun favoriteStatus(isHasFavorite: Boolean, text: String?) {
        mViewBinding.functionPort.favoriteStatus(isHasFavorite, text)
        mViewBinding.functionLand.favoriteStatus(isHasFavorite, text)
    }

    override fun getBaseLayerListener(): DetailBaseLayer.BaseLayerListener? {
        return listener
    }

    /**
     * Reads only the portrait child; likesStatus always sets both children to the same value.
     */
    fun isLike(): Boolean {
        return mViewBinding.functionPort.hasLike
    }

    fun likesStatus(isHasLike: Boolean, likeNumText: String?) {
        mViewBinding.functionPort.likesStatus(isHasLike, likeNumText)
        mViewBinding.functionLand.likesStatus(isHasLike, likeNumText)
    }


    override fun onEvent(event: String) {
        super.onEvent(event)
        mViewBinding.functionPort.onEvent(event)
        mViewBinding.functionLand.onEvent(event)
    }

    /**
     * Does not call super, but it forwards the gesture to both children and then redraws, which
     * matches the base behaviour.
     */
    override fun onGestureEnd(gesture: GestureType) {
        mViewBinding.functionPort.onGestureEnd(gesture)
        mViewBinding.functionLand.onGestureEnd(gesture)
        refreshView()
    }

    override fun onGestureStart(gesture: GestureType) {
        mViewBinding.functionPort.onGestureStart(gesture)
        mViewBinding.functionLand.onGestureStart(gesture)
    }

    /**
     * The super call stores the mode and runs refreshView before the children learn of the change.
     */
    override fun onPlayModeChanged(playMode: PlayMode) {
        super.onPlayModeChanged(playMode)
        LogUtil.logDebug("XXX","functionLayer onPlayModeChanged->${isShowSpeedTip}")
        mViewBinding.functionPort.onPlayModeChanged(playMode)
        mViewBinding.functionLand.onPlayModeChanged(playMode)
    }

    override fun onPlayStateChanged(playState: PlayState) {
        mViewBinding.functionPort.onPlayStateChanged(playState)
        mViewBinding.functionLand.onPlayStateChanged(playState)
    }

    override fun onSpeedPressTipEnd() {
        LogUtil.logDebug("XXX","${FunctionLayer::class.java.simpleName} onSpeedPressTipEnd")
        //添加按压事件完成的回调
        isShowSpeedTip = false
        if (AppSettings.isPortraitUserImmersive() && (orientation == null || !isLand())) {
            if (VideoListVM.isImmersiveByUser(playMode) || playMode == PlayMode.PIP || mData?.let { PreviewUnlockLayer.isPreviewUnlock(it) } == true) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        } else {
            if (VideoListVM.isAnyImmersive(playMode) || playMode == PlayMode.PIP || mData?.let { PreviewUnlockLayer.isPreviewUnlock(it) } == true) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only raises the flag, so the layer is hidden on the next refreshView and not here.
     */
    override fun onSpeedPressTipStart() {
        LogUtil.logDebug("XXX","${FunctionLayer::class.java.simpleName} onSpeedPressTipStart")
        isShowSpeedTip = true

    }

    override fun orientationChanged(orientation: Orientation) {
        super.orientationChanged(orientation)
        mViewBinding.functionPort.orientationChanged(orientation)
        mViewBinding.functionLand.orientationChanged(orientation)
    }

    /**
     * For example, portrait with a user-immersive mode gives GONE through a 200 ms hide animation.
     * GONE caused only by PIP, preview unlock or the speed tip is applied at once, and VISIBLE
     * always goes through showWithAnimation.
     */
    override fun refreshView() {
        LogUtil.logDebug("XXX","functionLayer refreshView->${isShowSpeedTip}")
        // Portrait layout uses the user-triggered immersive state, otherwise any immersive state
        val isPortrait = AppSettings.isPortraitUserImmersive() && (orientation == null || !isLand())
        val type = if (isPortrait) {
            if (VideoListVM.isImmersiveByUser(playMode) || playMode == PlayMode.PIP || mData?.let { PreviewUnlockLayer.isPreviewUnlock(it) } == true || isShowSpeedTip) View.GONE else View.VISIBLE

        } else {
            if (VideoListVM.isAnyImmersive(playMode) || playMode == PlayMode.PIP || mData?.let { PreviewUnlockLayer.isPreviewUnlock(it) } == true || isShowSpeedTip) {
                View.GONE
            } else View.VISIBLE
        }
        // The animated hide is used only for the immersive case, so PIP, preview unlock and the
        // speed tip hide the layer instantly.
        if (type == View.GONE && (if (isPortrait) VideoListVM.isImmersiveByUser(playMode) else VideoListVM.isAnyImmersive(playMode))) {
            hideWithAnimation(this, 200L)
        } else if (type == View.VISIBLE) {
            showWithAnimation(this)
        } else {
            visibility = type
        }
    }

    /**
     * Only the portrait child shows a comment count.
     */
    fun setCommentNum(commentNum: Long?) {
        mViewBinding.functionPort.setCommentNum(commentNum)
    }

    fun shareStatus(shareConfig: WxShareConfigVo?, shareNum: String?) {
        mViewBinding.functionPort.shareStatus(shareConfig, shareNum)
        mViewBinding.functionLand.shareStatus(shareConfig, shareNum)
    }

    /**
     * Nothing extra to set up here, since the children come from the binding.
     */
    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView() {
    }

    override fun decideExposeView() {
        RecyclerExposeHelper.decideExposeView(this)
    }

    override fun getNestRecyclerView(view: View): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, view)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun nestExpose(view: DzRecyclerView) {
        RecyclerExposeHelper.nestExpose(this, view)
    }

    override fun onCreateRecyclerViewItem(parent: DzRecyclerView, holderView: View): RecyclerView.LayoutParams? {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, parent, holderView)
    }

    override fun onExpose(viewExpose: Boolean) {
        RecyclerExposeHelper.onExpose(this, viewExpose)
    }


    /**
     * Extends BaseLayerListener so one host object supplies both the click callbacks and the flags
     * that DetailBaseLayer checks.
     */
    interface FunctionLayerListener : DetailBaseLayer.BaseLayerListener {
        fun onLikeClick()
        fun onFavoriteClick()
        fun onShareClick(shareIv: View, from: String)
        fun onBackClick()

        fun onFavoriteChanged(isStatus: Boolean)
        fun onPayClick()
    }


}
