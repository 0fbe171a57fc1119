package com.dz.business.home.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.dz.business.base.ui.player.listener.PlayerInitListener
import com.dz.business.base.ui.player.listener.PlayerListener
import com.dz.platform.player.listener.PlayerListener3
import com.dz.platform.player.player.PlayerCore2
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

    /** The controller views, inflated from [inflateViewStub] on first use. */
    private var lazyRoot: View? = null

    open val inflateViewStub: ViewStub?
        get() = mViewBinding.stubClViewRoot.viewStub

    protected fun lazyViews(): View = lazyRoot ?: inflateViewStub!!.inflate().also { root ->
        lazyRoot = root
        // 点赞/追剧: the page's gesture listener sends the tap on for the item shown.
        listOf(R.id.btnLike, R.id.btnFavorite).forEach { id ->
            root.findViewById<View?>(id)?.let { button -> registerClickAction(button) { onGestureListener?.onGestureClick(button, mData) } }
        }
    }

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

        /** A button of the item (comment...) was tapped; data is what it concerns, if anything. */
        fun onGestureClick(view: View, data: Any?) {}
    }

    // ---- the item's player: a pooled PlayerCore2 drawn by playerRenderView ----

    /** The view the player draws into (in getTextureViewRoot()), with the player bound to it. */
    var playerRenderView: PlayerRenderView? = null
    var mOnPlayerListener: PlayerListener? = null
    var mOnPlayerInitListener: PlayerInitListener? = null
    var mIsPause = false
    var isLikes = false
    var mCurPosition = -1
    /** Where the next start begins (ms). */
    var startTime = 0L
    private var playUrl: String? = null
    private var loop = false
    private var gestureEnabled = true
    private val core get() = playerRenderView?.getPlayerCore()

    val isPrepared: Boolean
        get() = core?.state.let { it == PlayerListener3.STATE_PREPARED || it == PlayerListener3.STATE_PLAYING || it == PlayerListener3.STATE_PAUSED }
    val isPreRenderPlayer: Boolean get() = core?.isPreRender == true
    var speed: Float
        get() = core?.speed ?: 1f
        set(value) {
            val last = speed
            core?.setSpeed(value)
            mOnPlayerListener?.onSpeedChanged(value, last, mCurPosition, core?.vid)
        }
    val volume: Float get() = if (core?.config?.muted == true) 0f else 1f
    val duration: Long get() = core?.duration ?: 0L
    /** The system player reports no bitrates, frame rate or loading time. */
    val audioBitrate: Float get() = 0f
    val videoBitrate: Float get() = 0f
    val renderFPS: Float get() = 0f
    val downloadBitrate: Float get() = 0f
    val loadingTime: Long get() = 0L

    /**
     * The item's episode: its address is what the player loads; the cover shows until it plays.
     */
    fun setData(
        parent: ViewGroup?,
        videoInfoVo: VideoInfoVo,
        isPause: Boolean,
        isFitVideo: Boolean,
        coverChapterId: Int,
        isAdLoaded: Boolean,
        videoDescFrag: Any?,
        videoIndexFrag: Any?,
        videoPlayFrag: Any?
    ) {
        bindData(videoInfoVo)
        setTagsNative(videoInfoVo)
        playUrl = videoInfoVo.content?.mp4Url
        mIsPause = isPause
        showThumb()
        likesStatus(videoInfoVo.likesChecked == true, null)
        favoriteStatus(videoInfoVo.inBookShelf == true, null)
    }

    /** The episode line (e.g. "第3集") and the description under it. */
    open fun setVideoIndex(indexText: String?, desc: String?, isFull: Boolean) {
        lazyViews().findViewById<TextView?>(R.id.tvVideoIndex)?.text = indexText
    }

    /** Binds the pooled player to this item's view (null takes the view's player away). */
    fun attachPlayer(player: PlayerCore2?) {
        val renderView = playerRenderView ?: PlayerRenderView(context).also {
            playerRenderView = it
            getTextureViewRoot().addView(it, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        renderView.setPlayerCore(player)
        player?.setLooping(loop)
        player?.onStateChanged = { state -> onPlayState(state) }
        if (player != null) mOnPlayerInitListener?.onInit()
    }

    private fun onPlayState(state: Int) {
        val vid = core?.vid
        when (state) {
            PlayerListener3.STATE_PLAYING -> {
                hideThumb()
                mOnPlayerListener?.onStart(mCurPosition, vid)
            }
            PlayerListener3.STATE_PAUSED -> mOnPlayerListener?.onPause(mCurPosition, vid)
            PlayerListener3.STATE_STOPPED -> mOnPlayerListener?.onStop(mCurPosition, vid)
            PlayerListener3.STATE_COMPLETED -> mOnPlayerListener?.onComplete(mCurPosition, vid)
            PlayerListener3.STATE_ERROR -> mOnPlayerListener?.onError(state, "play error", vid, 0, playUrl)
        }
    }

    /** Loads the item's address into its player (needPrepare) and starts it (needStart). */
    fun prepareAndStart(position: Int, needStart: Boolean, needPrepare: Boolean) {
        mCurPosition = position
        val player = core ?: return
        player.playWhenReady = needStart && !mIsPause
        val url = playUrl
        if (needPrepare && url != null && player.state == PlayerListener3.STATE_IDLE) player.setUrl(url)
        else if (needStart) start()
        if (startTime > 0) player.seekTo(startTime)
    }

    /** Makes the item's player ready ahead, without starting it. */
    fun prePrepared(position: Int, isFitVideo: Boolean?) = prepareAndStart(position, false, true)

    fun isLoop(loop: Boolean) {
        this.loop = loop
        core?.setLooping(loop)
    }

    fun start() {
        mIsPause = false
        core?.start()
    }

    fun stop() {
        core?.stop()
    }

    fun pausePlay() {
        mIsPause = true
        core?.pause()
    }

    fun resumePlay() = start()

    fun seekTo(position: Long, isSeek: Boolean) {
        core?.seekTo(position)
    }

    fun seekToPlay(position: Long) {
        seekTo(position, true)
        start()
    }

    @JvmName("changeSpeed")
    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    fun changeUrlTo(url: String?) {
        playUrl = url
        val player = core ?: return
        if (url != null) player.setUrl(url)
    }

    /** Leaves the video: stops it and gives the player back (released for good when isRelease). */
    fun switchVideo(isRelease: Boolean) {
        val player = core
        player?.onStateChanged = null
        if (isRelease) player?.release() else player?.stop()
        playerRenderView?.release()
        mOnPlayerListener?.onRelease(mCurPosition, player?.vid)
    }

    fun unbind(position: Int) {
        if (position == mCurPosition || position == -1) switchVideo(false)
    }

    fun destroy() {
        switchVideo(true)
    }

    fun enableGesture(enabled: Boolean) {
        gestureEnabled = enabled
    }

    /** The system player resolves hosts itself: no DNS switch. */
    fun enableHttpDns(enabled: Boolean) {}

    fun updateAlpha(alpha: Float) {
        getTextureViewRoot().alpha = alpha
    }

    fun updatePlayerSize(width: Int, height: Int, defaultPlayerHeight: Int) {
        getTextureViewRoot().layoutParams = getTextureViewRoot().layoutParams?.apply {
            this.width = width
            this.height = if (height > 0) height else defaultPlayerHeight
        }
    }

    fun resetPlayerSize() = updatePlayerSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    /** The system player reports no video size to scale by: its view keeps fitting the video. */
    fun updateScaleMode(ratio: Float, fullScreen: Boolean?) {}

    /** 点赞状态: the like button (of the controller views, once shown) lights up while liked. */
    open fun likesStatus(isLikes: Boolean, vid: String?) {
        this.isLikes = isLikes
        lazyRoot?.findViewById<TextView?>(R.id.btnLike)?.apply {
            isSelected = isLikes
            setTextColor(if (isLikes) Color.RED else Color.WHITE)
        }
    }

    // The base controller draws no share button, record number, next-episode text or continue-watch
    // strip: these hooks are for the item layouts that have them.
    open fun shareStatus(isShare: Boolean, isLast: Boolean?, vid: String?) {}

    /** 追剧状态: the favourite button shows "已追剧" (or the count, VideoInfoVo.favoriteNum) once the drama is followed. */
    open fun favoriteStatus(collect: Boolean, vid: String?) {
        lazyRoot?.findViewById<TextView?>(R.id.btnFavorite)?.apply {
            isSelected = collect
            text = if (collect) mData?.favoriteNum else "追剧"
        }
    }

    open fun setWatchingVisibility(visible: Boolean, vo: ContinueWatchVo?) {}

    open fun showRecordNumberByTime(time: Long) {}

    open fun updateNextText(nextName: Long) {}

    open fun playFavoriteAnimation() {}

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
