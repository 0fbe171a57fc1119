/*
 * Overlays episode info and playback controls on a detail video page, switching between a
 * landscape control group and a portrait info group. bindData fills the portrait info component
 * from the VideoInfoVo and the ChapterInfoVo, then calls setAiNotice, updateSpeed and refreshView.
 * refreshView chooses visibility from play mode, orientation, the speed-tip flag and the preview
 * lock, then lays out the group for the current orientation. Clicks and string events go to the
 * Listener, which also supplies speed and resolution text. Two flags shape later refreshes:
 * isShowSpeedTip, which stops the layer being re-shown, and adIsShowing, which keeps the danmu
 * button and free icon hidden under a popup ad.
 */
package com.dz.business.detail.layer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.track.FirstFrameTracker
import com.dz.business.detail.R
import com.dz.business.detail.databinding.DetailLayerInfoBinding
import com.dz.business.detail.enums.BottomStyle
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.util.DetailConfig
import com.dz.business.detail.util.DetailLogTag
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.track.tracker.SensorTracker
import com.dz.business.video.danmu.VideoDanMuManager
import com.dz.business.video.enums.GestureType
import com.dz.business.video.enums.PlayState
import com.dz.business.video.ui.VideoInfoComp
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.hideWithAnimate
import com.dz.foundation.ui.theme.showWithCancelAnimate
import com.dz.foundation.ui.utils.click.ClickUtil

/**
 * The second type argument makes mData a ChapterInfoVo, which click callbacks, charge checks and
 * recommended-video checks all read.
 */
class InfoLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    DetailBaseLayer<DetailLayerInfoBinding, ChapterInfoVo>(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "video_layer_info"
    }

    /**
     * Set by hindAdBehindView and cleared by adBehindViewReset. While true, refreshView's portrait
     * branch hides the danmu button and free icon again after updateDanmu may have shown them.
     */
    private var adIsShowing: Boolean = false
    /**
     * Records whether the last setAiNotice had a non-empty prompt.
     * showAnchorAdChangeViewVisibility changes aiComp only when this is true, so an empty AI
     * component is never made visible.
     */
    var hasAiNotice: Boolean = false
    /**
     * Each landscape and portrait control forwards to the listener only when
     * ClickUtil.isValidClick passes for that view's id. The danmu button is the exception and
     * forwards every click.
     */
    override fun initListener() {
        mViewBinding.apply {
            registerClickAction(tvWatchFullLand) {
                if (ClickUtil.isValidClick(R.id.tv_watch_full_land)) {
                    listener?.onWatchFullClick(it, mData)
                }
            }
            registerClickAction(btnDramaLand) {
                if (ClickUtil.isValidClick(R.id.btn_drama_land)) {
                    listener?.onDramaClick(it)
                }
            }
            registerClickAction(tvWatchFullPort) {
                if (ClickUtil.isValidClick(R.id.tv_watch_full_port)) {
                    listener?.onWatchFullClick(it, mData)
                }
            }
            registerClickAction(btnSpeedLand) {
                if (ClickUtil.isValidClick(R.id.btn_speed_land)) {
                    listener?.onSpeedClick(it)
                }
            }
            registerClickAction(btnResolutionLand) {
                if (ClickUtil.isValidClick(R.id.btn_resolution_land)) {
                    listener?.onResolutionClick(it)
                }
            }
            registerClickAction(btnDanmu) {
                listener?.onDanmuClick()
            }
        }
    }

    override fun initView() {
        SensorTracker.ignoreView(mViewBinding.btnSpeedLand)
    }

    /**
     * The setter also hands the same object to compVideoInfoPort. This works because Listener
     * extends VideoInfoComp.InfoListener, so the portrait component's callbacks reach the same
     * receiver.
     */
    var listener: Listener? = null
        set(value) {
            field = value
            mViewBinding.compVideoInfoPort.listener = value
        }

    override fun initData() {
    }

    /**
     * True between onSpeedPressTipStart and onSpeedPressTipEnd. While it is true, refreshView
     * skips showWithCancelAnimate, so a refresh does not bring the layer back over the speed tip.
     */
    private var isShowSpeedTip = false

    interface Listener : VideoInfoComp.InfoListener, DetailBaseLayer.BaseLayerListener {
        fun getResolutionText(): String?
        fun onResolutionClick(view: View)

        fun onDanmuClick()
        fun onSpeedClick(view: View)
        fun getSpeed(): Float

        fun onDramaClick(view: View)

        fun onWatchFullClick(view: View, data: ChapterInfoVo?)
    }

    /**
     * A null infoData skips the name, episode, tag, performer and bottom-layer updates. The AI
     * notice is still hidden, and the speed label and visibility are still refreshed.
     */
    fun bindData(infoData: VideoInfoVo?, chapterInfo: ChapterInfoVo, isBottomAd: Boolean, speed: Float) {
        super.bindData(chapterInfo)
        if (infoData != null) {
            setVideoIndex(infoData, chapterInfo)
            mViewBinding.compVideoInfoPort.setVideoName(infoData.bookName)

            // Precedence is pay tag, then permanent-free tag, then neither. Permanent-free is
            // shown only when the bottom style is not DRAMA and showFree is 1.
            if (infoData.isPayVideo) {
                mViewBinding.compVideoInfoPort.icTagsVisibility(
                    View.VISIBLE, R.drawable.bbase_ic_pay
                )
            } else if (infoData.isPermanentFree && listener?.getBottomStyle2() != BottomStyle.DRAMA
                && AppSettings.getShowFree() == 1
            ) {
                mViewBinding.compVideoInfoPort.icFreeVisibility(
                    View.VISIBLE, R.drawable.bbase_ic_permanent_free
                )
                mViewBinding.compVideoInfoPort.icTagsVisibility(View.GONE)
            } else {
                mViewBinding.compVideoInfoPort.icFreeVisibility(View.GONE)
                mViewBinding.compVideoInfoPort.icTagsVisibility(View.GONE)
            }
            // Performer info is written only for a bottom ad. Otherwise the component keeps
            // whatever it showed before.
            if (isBottomAd) {
                mViewBinding.compVideoInfoPort.setPerformerInfo(infoData.performerInfo)
            }
            // The bottom layer is hidden outside dark mode. In dark mode it is bound and placed in
            // the video, and getAdBottomPadding then adds its height.
            if (!AppSettings.getDarkMode()) {
                mViewBinding.bottomLayer.visibility = View.GONE
            } else {
                mViewBinding.bottomLayer.bindData(infoData)
                mViewBinding.bottomLayer.makeViewInVideo()
            }
        }
        setAiNotice(infoData)
        updateSpeed(speed)
        refreshView()
    }

    /**
     * A null infoData, or a null or empty prompt, hides aiComp and clears hasAiNotice. Otherwise
     * aiComp is bound and shown.
     */
    fun setAiNotice(infoData: VideoInfoVo?) {
        LogUtil.logDebug(TAG, "data setAiNotice = ${infoData?.aiDramaPrompt}")

        if (infoData?.aiDramaPrompt.isNullOrEmpty()) {
            hasAiNotice = false
            mViewBinding.aiComp.visibility = View.GONE
        } else {
            hasAiNotice = true
            mViewBinding.aiComp.bindData(infoData)
            mViewBinding.aiComp.visibility = View.VISIBLE
        }
    }

    /**
     * Only long-press and dragging fade the layer out, using hideWithAnimate(200). Every other
     * gesture leaves it unchanged.
     */
    override fun onGestureStart(gesture: GestureType) {
        when (gesture) {
            GestureType.LONG_PRESS, GestureType.DRAGGING -> {
                hideWithAnimate(
                    200
                )
            }

            else -> {}
        }
    }

    override fun reset() {
        super.reset()
        LogUtil.logDebug(TAG, "reset()")
        visibility = VISIBLE
    }

    /**
     * Copies the chapter's index into videoData and shows it as an episode label, for example
     * chapterIndex 3 gives "第3集". The first-frame timing below runs even when either argument is
     * null.
     */
    fun setVideoIndex(videoData: VideoInfoVo?, data: ChapterInfoVo?) {
        if (videoData != null && data != null) {
            videoData.chapterIndex = data.chapterIndex
            mViewBinding.compVideoInfoPort.setVideoIndex(
                "第${data.chapterIndex}集", videoData.introduction
            )
        }
        FirstFrameTracker.apply {
            // Runs only once, guarded by hasRecorded. contentDisplayTime only moves forward, so an
            // earlier-recorded later time is kept.
            if (!hasRecorded) {
                LogUtil.logDebug(
                    DetailLogTag.getTag(),
                    "集显示:chapterIndex=${videoData?.chapterIndex}"
                )
                val first = System.currentTimeMillis()
                if (first > contentDisplayTime) {
                    contentDisplayTime = first
                    LogUtil.logDebug(
                        "PlayPerformanceTrackUtil_collect", "contentDisplayTime==$first"
                    )
                }
                hasRecorded = true
            }
        }
    }

    /**
     * Only a move to PAUSING triggers a refresh. Other play states leave the layer as it is.
     */
    override fun onPlayStateChanged(playState: PlayState) {
        if (playState == PlayState.PAUSING) {
            refreshView()
        }
    }

    override fun refreshView() {
        LogUtil.logDebug("XXX", "infoLayer refreshView->${isShowSpeedTip}")
        // The && binds first, so this branch runs when the speed tip is off, or when orientation
        // is known and landscape. Example: speed tip on, portrait, immersive mode means the
        // else-if below keeps the layer visible at 0.3 alpha. With the speed tip off in the same
        // mode, the layer fades out.
        if (!AppSettings.isSpeedTipEnabled() || orientation != null && isLand()) {
            if (VideoListVM.isAnyImmersive(playMode)) {
                hideWithAnimate(200)
                return
            } else if (playMode == PlayMode.PIP) {
                visibility = GONE
                return
            }
            //付费浮层拦截
            val vo = mData
            if (vo != null && PreviewUnlockLayer.isLocked(vo)) {
                visibility = GONE
                return
            }
        } else if (VideoListVM.isImmersive(playMode)) {
            if (isShowSpeedTip.not()) {
                LogUtil.logDebug(TAG, "refreshView  showWithCancelAnimate")
                showWithCancelAnimate()
            }

            setAlpha(0.3F, mViewBinding.btnDanmu, mViewBinding.compVideoInfoPort, mViewBinding.aiComp)
            return
        } else if (VideoListVM.isImmersiveByUser(playMode)) {
            hideWithAnimate(200)
            return
        } else if (playMode == PlayMode.PIP) {
            visibility = GONE
            return
        } else {
            //付费浮层拦截
            val vo = mData
            if (vo != null && PreviewUnlockLayer.isLocked(vo)) {
                visibility = GONE
                return
            }
        }
        // Reached only when no mode or lock check has hidden the layer. The speed label is re-read
        // from the listener, defaulting to 1.
        updateSpeed(listener?.getSpeed() ?: 1f)
        if (!isShowSpeedTip) {
            LogUtil.logDebug(TAG, " showWithCancelAnimate")
            showWithCancelAnimate()
        }
        if (isLand()) { // 横屏
            mViewBinding.groupPort.visibility = View.GONE
            // 普通模式:显示左侧集数、分辨率信息
            if (playMode == PlayMode.NORMAL) {
                // Episode and resolution info appear only in NORMAL mode and when isCharge is
                // neither 1 nor 4.
                mViewBinding.groupLand.visibility =
                    if (mData?.isCharge == 1 || mData?.isCharge == 4) View.GONE else View.VISIBLE
            } else {
                // 非普通模式:隐藏信息
                mViewBinding.groupLand.visibility = View.GONE
            }
            // A recommended video shows the landscape watch-full button instead of the drama
            // button. The portrait one is hidden here because groupPort is gone.
            if (mData?.isRecVideo() == true) {
                mViewBinding.tvWatchFullLand.visibility = View.VISIBLE
                mViewBinding.tvWatchFullPort.visibility = View.GONE
                mViewBinding.btnDramaLand.visibility = View.GONE
            } else {
                mViewBinding.btnDramaLand.visibility = View.VISIBLE
                mViewBinding.tvWatchFullLand.visibility = View.GONE

            }
            updateResolution()
        } else { //竖屏
            mViewBinding.groupLand.visibility = View.GONE
            mViewBinding.groupPort.visibility = View.VISIBLE
            LogUtil.logDebug(TAG, "mViewBinding.groupPort.visibility = VISIBLE")
            // This undoes the 0.3 alpha that the immersive path sets when the speed tip is on.
            if (AppSettings.isSpeedTipEnabled() && (orientation == null || !isLand())) {
                setAlpha(1f, mViewBinding.btnDanmu, mViewBinding.compVideoInfoPort, mViewBinding.aiComp)
            }

            if (mData?.isRecVideo() == true) {
                mViewBinding.tvWatchFullPort.visibility = View.VISIBLE
            } else {
                mViewBinding.tvWatchFullPort.visibility = View.GONE
            }
            if (listener?.getBottomStyle2() == BottomStyle.DRAMA) {

            } else {

            }
            // The order matters. updateDanmu may make the button visible, and the popup-ad check
            // that follows must run after it to hide it again.
            updateDanmu()
            //弹窗式广告
            if (adIsShowing) {
                mViewBinding.btnDanmu.visibility = View.GONE
                mViewBinding.compVideoInfoPort.mViewBinding.ivFree.visibility = View.GONE
            }
            mViewBinding.compVideoInfoPort.refreshView()
            // With anchor ads on and dark mode off, the info component and AI notice are hidden at
            // once, without animation.
            if (DetailConfig.isAdAnchorEnabled() && !AppSettings.getDarkMode()) {
                showAnchorAdChangeViewVisibility(false, false)
            }
        }
    }

    /**
     * The danmu button is visible only in portrait, with danmu enabled and open, and when isCharge
     * is not 1 or 4. A null mData counts as not charged.
     */
    fun updateDanmu() {
        val isLand = isLand()
        val isCharge = mData?.isCharge == 1 || mData?.isCharge == 4
        mViewBinding.btnDanmu.visibility =
            if (!isLand && VideoDanMuManager.isDanMuEnabled() && VideoDanMuManager.isDanMuOpen() && !isCharge) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Does nothing in portrait. The button text is updated whenever resolution is visible in
     * settings, even when the button itself stays hidden for a non-NORMAL mode or charged content.
     */
    private fun updateResolution() {
        if (isLand()) {
            val isNormal = playMode == PlayMode.NORMAL
            val isCharge = mData?.isCharge
            val isShowResolution =
                isNormal && !(isCharge == 1 || isCharge == 4) && AppSettings.isResolutionVisible()
            mViewBinding.btnResolutionLand.visibility =
                if (isShowResolution) View.VISIBLE else View.GONE
            val settings = AppSettings
            if (settings.isResolutionVisible()) {
                mViewBinding.btnResolutionLand.text =
                    listener?.getResolutionText() ?: settings.getDefaultResolutionText()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSpeed(speed: Float) {
        if (speed == 1f) {
            mViewBinding.btnSpeedLand.text = "倍速"
        } else {
            val text = if (speed % 1 == 0f) {
                speed.toInt().toString() + "X"
            } else {
                speed.toString() + "X"
            }
            postDelayed({ mViewBinding.btnSpeedLand.text = text }, 50)
        }
    }

    /**
     * Maps holder event strings onto partial refreshes, so resolution, speed or danmu can update
     * without a full refreshView.
     */
    override fun onEvent(event: String) {
        super.onEvent(event)
        when (event) {
            "event_holder_resolution_changed" -> {
                updateResolution()
            }

            "event_holder_speed_changed" -> {
                updateSpeed(listener?.getSpeed() ?: 1f)
            }

            "payload_update_danmu" -> {
                updateDanmu()
            }
        }
    }


    /**
     * Largest style: watch-full is 74x33 dp at 15 dip text, and danmu is 32 dp. The watch-full
     * sizing applies only if mData is a recommended video at call time.
     */
    override fun biggestUiStyle() {
        super.biggestUiStyle()
        if (mData?.isRecVideo() == true) {
            mViewBinding.tvWatchFullPort.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            mViewBinding.tvWatchFullPort.updateLayoutParams {
                width = DensityUtil.dpToPx(74).toInt()
                height = DensityUtil.dpToPx(33).toInt()
            }
        }
        mViewBinding.btnDanmu.updateLayoutParams {
            width = DensityUtil.dpToPx(32).toInt()
            height = DensityUtil.dpToPx(32).toInt()
        }

        LogUtil.logDebug(
            "sjzsjz",
            "listener?.getBottomStyle() = ${listener?.getBottomStyle2()}"
        )
        // The bottom margin is 12.5 dp for a recommended video and 15.5 dp otherwise.
        mViewBinding.compVideoInfoPort.updateLayoutParams<MarginLayoutParams> {
            bottomMargin =
                DensityUtil.dpFloatToPx(if (mData?.isRecVideo() == true) 12.5f else 15.5f).toInt()
        }

    }

    /**
     * Standard style: watch-full is 68x28 dp at 13 dip text, danmu is 28 dp, and the info bottom
     * margin is a fixed 8 dp.
     */
    override fun standardUiStyle() {
        super.standardUiStyle()
        if (mData?.isRecVideo() == true) {
            mViewBinding.tvWatchFullPort.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            mViewBinding.tvWatchFullPort.updateLayoutParams {
                width = DensityUtil.dpToPx(68).toInt()
                height = DensityUtil.dpToPx(28).toInt()
            }
        }
        mViewBinding.btnDanmu.updateLayoutParams {
            width = DensityUtil.dpToPx(28).toInt()
            height = DensityUtil.dpToPx(28).toInt()
        }

        mViewBinding.compVideoInfoPort.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = DensityUtil.dpFloatToPx(8f).toInt()
        }

    }

    /**
     * Larger style sits between the others: watch-full is 74x31 dp at 15 dip text, and danmu is 30
     * dp. It uses the same 12.5 or 15.5 dp margin rule as the largest style.
     */
    override fun largerUiStyle() {
        super.largerUiStyle()
        if (mData?.isRecVideo() == true) {
            mViewBinding.tvWatchFullPort.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            mViewBinding.tvWatchFullPort.updateLayoutParams {
                width = DensityUtil.dpToPx(74).toInt()
                height = DensityUtil.dpToPx(31).toInt()
            }
        }
        mViewBinding.btnDanmu.updateLayoutParams {
            width = DensityUtil.dpToPx(30).toInt()
            height = DensityUtil.dpToPx(30).toInt()
        }

        mViewBinding.compVideoInfoPort.updateLayoutParams<MarginLayoutParams> {
            val isRecVideo = mData?.isRecVideo() == true
            bottomMargin = DensityUtil.dpFloatToPx(if (isRecVideo) 12.5f else 15.5f).toInt()
        }
    }

    fun getVideoInfoComp(): VideoInfoComp {
        return mViewBinding.compVideoInfoPort;
    }

    override fun onSpeedPressTipStart() {
        LogUtil.logDebug(
            TAG, "${InfoLayer::class.java.simpleName} onSpeedPressTipStart"
        )
        // This only sets the flag. refreshView reads it to avoid re-showing the layer during the
        // tip.
        isShowSpeedTip = true
    }

    override fun onSpeedPressTipEnd() {
        LogUtil.logDebug(
            TAG, "${InfoLayer::class.java.simpleName} onSpeedPressTipEnd"
        )
        isShowSpeedTip = false
        // This uses the same branch condition as refreshView but sets visibility directly, without
        // animation. In the second branch only user-chosen immersive mode hides the layer, so
        // isImmersive mode becomes visible again.
        if (!AppSettings.isSpeedTipEnabled() || orientation != null && isLand()) {
            if (VideoListVM.isAnyImmersive(playMode) || playMode == PlayMode.PIP || mData?.let { PreviewUnlockLayer.isLocked(it) } == true) {
                visibility = GONE
            } else {
                visibility = VISIBLE
            }
        } else {
            if (VideoListVM.isImmersiveByUser(playMode) || playMode == PlayMode.PIP || mData?.let { PreviewUnlockLayer.isLocked(it) } == true) {
                visibility = GONE
            } else {
                LogUtil.logDebug(TAG, "onSpeedPressTipEnd")
                visibility = VISIBLE
            }
        }
    }


    //弹窗式广告
    fun hindAdBehindView() {
        // The flag makes later refreshView calls keep these two views hidden until
        // adBehindViewReset.
        adIsShowing = true
        mViewBinding.btnDanmu.visibility = GONE
        mViewBinding.compVideoInfoPort.mViewBinding.ivFree.visibility = GONE
    }

    //锚点式广告
    fun showAnchorAdChangeViewVisibility(isShowAd: Boolean, isFullAd: Boolean = true) {
        // True shows the info component, plus the AI notice if present. False hides them: with a
        // 200 animation when isFullAd, otherwise at once.
        if (isShowAd) {
            mViewBinding.compVideoInfoPort.visibility = VISIBLE
            if(hasAiNotice){
                mViewBinding.aiComp.visibility = VISIBLE
            }
        } else {
            if(isFullAd) {
                mViewBinding.compVideoInfoPort.hideWithAnimate(200)
                if(hasAiNotice){
                    mViewBinding.aiComp.hideWithAnimate(200)
                }
            }else{
                mViewBinding.compVideoInfoPort.visibility = GONE
                if(hasAiNotice){
                    mViewBinding.aiComp.visibility = GONE
                }
            }
        }
    }

    fun adBehindViewReset() {
        // The danmu button is set visible directly, without updateDanmu's orientation, setting and
        // charge checks. The free icon is restored by the info component.
        adIsShowing = false
        mViewBinding.btnDanmu.visibility = VISIBLE
        mViewBinding.compVideoInfoPort.icFreeRestoreVisibility()
    }

    /**
     * Built from measured heights, so it reflects the last layout pass. Example: info height 120,
     * 10 dp as 30, visible free icon 40, gives 110. A visible bottom layer of 150 with margins 6
     * and 9, plus an info bottom margin of 24, gives 299.
     */
    fun getAdBottomPadding(): Int {
        val infoLayer = this
        var adBottomPadding =
            infoLayer.mViewBinding.compVideoInfoPort.height + DensityUtil.dpToPxInt(
                10
            )
        val ivFree = mViewBinding.compVideoInfoPort.mViewBinding.ivFree
        if (ivFree.isVisible) {
            adBottomPadding = adBottomPadding.minus(ivFree.height)
        }


        if (infoLayer.mViewBinding.bottomLayer.isVisible) {
            val bottomLayer = infoLayer.mViewBinding.bottomLayer
            adBottomPadding += bottomLayer.height + ((bottomLayer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((bottomLayer.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + ((infoLayer.mViewBinding.compVideoInfoPort.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        } else {
            val layout = infoLayer.mViewBinding.compVideoInfoPort.layoutParams
            if (layout is ConstraintLayout.LayoutParams) {
                // When the bottom layer is gone, the info component's goneBottomMargin under
                // ConstraintLayout stands in for the bottom-layer terms.
                adBottomPadding += layout.goneBottomMargin
            }
        }


        return adBottomPadding
    }

    /**
     * The base class receives the same listener object as its BaseLayerListener, since Listener
     * extends that interface.
     */
    override fun getBaseLayerListener(): DetailBaseLayer.BaseLayerListener? {
        return listener
    }


}
