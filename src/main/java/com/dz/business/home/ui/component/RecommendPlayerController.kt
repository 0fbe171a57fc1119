/*
 * Gathers a shared player pool, a preload player, a prerenderer and a PlayerManager behind one
 * controller for the recommend feed. It also passes per-video commands to whichever
 * PlayerControllerComp is currently assigned. Setup goes through initPlayers, which builds the
 * pool, then the preloader, then the prerenderer, because the prerenderer is handed the pool and
 * manager when it is created. Player events arrive on internal forwarding listeners that
 * setListeners installs, and they fan out to the caller's listener, with progress also going to
 * the prerenderer. releaseOrSwitchVideo detaches the current component, and destroy tears down the
 * pool-side objects.
 */
package com.dz.business.home.ui.component

import androidx.lifecycle.Lifecycle
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.player.PlayerHelper
import com.dz.business.base.ui.player.PlayerPrerenderer
import com.dz.business.base.ui.player.PlayerRenderListener
import com.dz.business.base.ui.player.PrerenderConfig
import com.dz.business.base.ui.player.listener.PlayerInitListener
import com.dz.business.base.ui.player.listener.PlayerListener
import com.dz.business.home.repository.PlayerRepository
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.player.config.PlayerConfigBuilder
import com.dz.platform.player.config.ScaleMode
import com.dz.platform.player.player.PlayerCore2
import com.dz.platform.player.player.PlayerInfo
import com.dz.platform.player.player.PlayerManager
import com.dz.platform.player.player.PlayerPool
import com.dz.platform.player.player.PreloadPlayer

/**
 * The PlayerManager is created in init, so addPlayerInfo and updatePlayerInfo work before any
 * other setup call. Every other member waits on its own init step and does nothing while its
 * target is null.
 */
class RecommendPlayerController() {
    /**
     * All the single-player methods below act on this component. It is assigned from outside and
     * cleared by releaseOrSwitchVideo; after that those methods do nothing, and the query methods
     * return false or zero until a new component is set.
     */
    var playerComp: PlayerControllerComp? = null
    private var playerPool: PlayerPool? = null
    private var preloadPlayer: PreloadPlayer? = null
    private var playerManager: PlayerManager? = null
    private var prerenderer: PlayerPrerenderer? = null

    private val poolTag = "RECOMMEND_PLAYER_POOL_TAG"
    private val preloadTag = "RECOMMEND_PLAYER_PRELOAD_TAG"

    /**
     * The internal playerListener and initListener read these on every event, so replacing them
     * through setListeners takes effect without reinstalling anything on the component.
     */
    private var outerListener: PlayerListener? = null
    /**
     * initPrerender fills this from the prerenderer, not the caller, so progress reaches the
     * prerenderer only after prerendering is set up.
     */
    private var outerRenderListener: PlayerRenderListener? = null
    private var outerInitListener: PlayerInitListener? = null

    init {
        initPlayerManager()
    }

    /** 初始化播放器业务层 */
    private fun initPlayerManager() {
        playerManager = PlayerManager()
    }

    /**
     * 初始化播放器池
     *
     * @param fullScreen true=全面屏 false=非全面屏
     */
    fun initPlayerPool(fullScreen: Boolean) {
        LogUtil.logDebug(poolTag, "initPlayerPool")

        // When PlayerRepository already holds a pool, it is reused as it is and the config below
        // is not applied, so fullScreen has no effect on this path.
        if (PlayerRepository.getPool() != null) {
            playerPool = PlayerRepository.getPool()
            return
        }

        playerPool = PlayerPool()

        val config = PlayerConfigBuilder().apply {
            isAutoPlay(false)
            setMuted(false)
            setLanguageCode(AppSettings.instance.uid)
            setDebugMode(BBaseMC.debugMode)
            setCacheEnabled(false)
            // The stored scroll position and interstitial count override the builder only when
            // they are positive; zero or a negative value leaves the builder's own setting.
            if (AppSettings.instance.scrollPosition > 0)
                setScrollPosition(AppSettings.instance.scrollPosition)
            if (AppSettings.instance.interstitialCount > 0)
                setInterstitialCount(AppSettings.instance.interstitialCount)
            // 计算播放器比例
            val playerRatio = AppSettings.instance.screenRatio() * 9
            setScaleMode(if (fullScreen && !(playerRatio > 19.56) && !(playerRatio < 15f)) ScaleMode.SCALE_ASPECT_FILL else ScaleMode.SCALE_ASPECT_FIT)
            setBrightness(AppSettings.instance.brightness)
            setTimeout(3000)
            setRetryInterval(2000)
            setBufferDelay(1000)
        }

        playerPool?.init(
            context = AppModule.application, config
        )
    }

    /** 初始化播放器预加载 */
    fun initPlayerPreload(enabled: Boolean) {
        LogUtil.logDebug(preloadTag, "initPlayerPreload")

        // The preload player is recreated on every call, and its enable switch comes from the
        // caller; initPlayers passes openPrerender.
        preloadPlayer = PreloadPlayer(null)
        preloadPlayer?.apply {
            init(
                true,
                BBaseMC.downloadDir,
                500,
                100,
                enabled
            )
        }
    }

    /**
     * initPlayerPool must run first, because the pool reference is read here only once. The config
     * update goes through the prerenderer built just above.
     */
    fun initPrerender(prerenderConfig: PrerenderConfig, life: Lifecycle?) {
        prerenderer = PlayerPrerenderer().apply {
            bindLifecycle(life)
        }
        prerenderer?.setPlayerPool(playerPool)
        updatePrerenderConfig(prerenderConfig)
        prerenderer?.setPlayerManager(playerManager)

        // Keeps the prerenderer's render listener so that onProgress below can feed it playback
        // progress.
        outerRenderListener = prerenderer?.renderListener
    }

    fun addPlayerInfo(playerInfo: PlayerInfo) {
        playerManager?.addPlayerInfo(playerInfo)
    }

    fun updatePlayerInfo(playerInfo: PlayerInfo) {
        playerManager?.updatePlayerInfo(playerInfo)
    }

    /** 初始化播放组件 */
    fun initPlayers(
        fullScreen: Boolean,
        prerenderConfig: PrerenderConfig,
        life: Lifecycle?
    ) {
        initPlayerPool(fullScreen)
        initPlayerPreload(prerenderConfig.openPrerender)
        initPrerender(prerenderConfig, life)
    }

    /**
     * 从池中取出对象
     */
    fun getPlayerFromPool(
        position: Int, playWhenReady: Boolean = true, preRender: Boolean = false, vid: String?
    ): PlayerCore2? = playerPool?.acquirePlayer(
        position = position, playWhenReady, preRender, vid
    )

    fun savePlayer(
        id: Int,
        vid: String?,
        fid: String?,
        future: Long,
        playerRemove: (key: String?, future: Long) -> Unit
    ) {
        // Nothing happens when the pool holds no player under this id, and playerRemove is then
        // never invoked.
        val player = playerPool?.findPlayer(id)
        if (player != null) {
            LogUtil.logDebug(
                "tag_first_play_v2",
                "RecommendPlayerController savePlayer key=$id, vid=$vid  hashCode=${player.hashCode()}"
            )
            // The player is bound under fid. The callback given to bind removes it from the pool
            // by id and passes vid, not id, as the key to playerRemove.
            PlayerHelper.instance.bind(fid, player) {
                playerPool?.removePlayer(id)
                playerRemove(vid, future)
            }
        }
    }

    /**
     * ----------------------------------
     * 初始化播放组件 以下是单个播放组件的方法
     */
    fun setListeners(listener: PlayerListener?, init: PlayerInitListener?) {
        // Only the caller's listeners are stored here; the forwarding listeners go onto the
        // component present now. This call has to follow assigning playerComp, or no events are
        // delivered.
        outerListener = listener
        outerInitListener = init

        playerComp?.mOnPlayerListener = playerListener
        playerComp?.mOnPlayerInitListener = initListener
    }

    fun setLoop(loop: Boolean) {
        playerComp?.isLoop(loop)
    }

    /**
     * The query methods report false or 0 when no component is assigned, so callers cannot tell an
     * absent player from a real false or zero value.
     */
    fun isPrepared(): Boolean = playerComp?.isPrepared ?: false

    fun isPause(): Boolean = playerComp?.mIsPause ?: false

    fun isLikes(): Boolean = playerComp?.isLikes ?: false

    fun isDragging(): Boolean = playerComp?.isDragging ?: false

    fun isPreRenderPlayer(): Boolean = playerComp?.isPreRenderPlayer ?: false

    fun setCurPosition(curPosition: Int) {
        playerComp?.mCurPosition = curPosition
    }

    fun updateLikesStatus(isLikes: Boolean, vid: String?) {
        playerComp?.likesStatus(isLikes, vid)
    }

    fun updateShareStatus(isShare: Boolean, isLast: Boolean?, vid: String?) {
        playerComp?.shareStatus(isShare, isLast, vid)
    }

    /**
     * Drops the video from both the manager and the preload queue, so neither keeps a stale entry.
     */
    fun removePlayerByVid(vid: String) {
        playerManager?.removePlayer(vid)
        preloadPlayer?.removePlayer(vid)
    }

    fun setWatchingVisibility(visible: Boolean, vo: ContinueWatchVo?) {
        playerComp?.setWatchingVisibility(visible, vo)
    }

    fun resetPlayerSize() {
        playerComp?.resetPlayerSize()
    }

    fun enableHttpDns(enabled: Boolean) {
        playerComp?.enableHttpDns(enabled)
    }

    fun enableGesture(enabled: Boolean) {
        playerComp?.enableGesture(enabled)
    }

    fun showRecordNumberByTime(time: Long) {
        playerComp?.showRecordNumberByTime(time)
    }

    fun updateNextText(nextName: Long) {
        playerComp?.updateNextText(nextName)
    }

    fun playFavoriteAnimation() {
        playerComp?.playFavoriteAnimation()
    }

    fun updatePlayerSize(width: Int, height: Int, defaultPlayerHeight: Int) {
        playerComp?.updatePlayerSize(width, height, defaultPlayerHeight)
    }

    fun updateAlpha(alpha: Float) {
        playerComp?.updateAlpha(alpha)
    }

    fun updateScaleMode(ratio: Float, fullScreen: Boolean?) {
        playerComp?.updateScaleMode(ratio, fullScreen)
    }

    fun releaseRenderView() {
        playerComp?.playerRenderView?.release()
    }

    fun updateFavoriteStatus(collect: Boolean, vid: String?) {
        playerComp?.favoriteStatus(collect, vid)
    }

    fun releaseOrSwitchVideo(isRelease: Boolean) {
        // Prerendering stops first on every path.
        prerenderer?.stop()
        // A missing core counts as position -1. On release, or when the core has no position, the
        // component switches video itself; otherwise its position is recorded as the pool's
        // lastPosition. For example, isRelease false with position 3 sets lastPosition to 3 and
        // skips switchVideo.
        if (isRelease || (playerComp?.playerRenderView?.getPlayerCore()?.playerPosition ?: -1) == -1) {
            playerComp?.switchVideo(isRelease)
        } else {
            playerPool?.lastPosition = playerComp?.playerRenderView?.getPlayerCore()?.playerPosition
        }

        // The listeners are detached before the reference is dropped, so the outgoing component
        // stops reporting into this controller.
        playerComp?.mOnPlayerListener = null
        playerComp?.onGestureListener = null
        playerComp = null
    }

    /**
     * needStart and needPrepare pass straight to prepareAndStart; nothing happens when no
     * component is assigned.
     */
    fun play(position: Int, needStart: Boolean, needPrepare: Boolean) {
        playerComp?.prepareAndStart(position, needStart, needPrepare)
    }

    fun setSpeed(speed: Float) {
        playerComp?.speed = speed
    }

    fun setPrerenderPosition(position: Int) {
        prerenderer?.setPosition(position)
    }

    fun setPreloadPosition(position: Int?) {
        preloadPlayer?.setPosition(position)
    }

    fun updatePrerenderConfig(config: PrerenderConfig) {
        prerenderer?.updateConfig(config)
    }

    fun setPrerenderOffset(offset: Int) {
        prerenderer?.setOffset(offset)
    }

    fun getVolume(): Float = playerComp?.volume ?: 0f

    fun getSpeed(): Float = playerComp?.speed ?: 0f

    fun getDuration(): Long = playerComp?.duration ?: 0

    fun getAudioBitrate(): Float = playerComp?.audioBitrate ?: 0f

    fun getVideoBitrate(): Float = playerComp?.videoBitrate ?: 0f

    fun getRenderFPS(): Float = playerComp?.renderFPS ?: 0f

    fun getDownloadBitrate(): Float = playerComp?.downloadBitrate ?: 0f

    fun getLoadingTime(): Long = playerComp?.loadingTime ?: 0

    fun clearPreloadPlayer() {
        preloadPlayer?.clear()
    }

    fun seekBarSeekTo(position: Int) {
        playerComp?.seekBarSeekTo(position)
    }

    fun seekTo(position: Long, isSeek: Boolean) {
        playerComp?.seekTo(position, isSeek)
    }

    fun stop() {
        playerComp?.stop()
    }

    fun start() {
        playerComp?.start()
    }

    fun pausePlay() {
        playerComp?.pausePlay()
    }

    fun resumePlay() {
        playerComp?.resumePlay()
    }

    fun setStartTime(startTime: Long) {
        playerComp?.startTime = startTime
    }

    fun changeUrlTo(url: String?) {
        playerComp?.changeUrlTo(url)
    }

    /**
     * The prerenderer is released first, while the pool it was given is still alive. The component
     * is destroyed but stays assigned to playerComp.
     */
    fun destroy() {
        releasePrerender()
        releasePlayerPool()
        releasePreloadPlayer()
        playerComp?.destroy()
    }

    private fun releasePrerender() {
        prerenderer?.release()
        prerenderer = null
    }

    fun releasePlayerPool() {
        LogUtil.logDebug(poolTag, "releasePlayerPool")
        playerPool?.release()
        playerPool = null
    }

    fun releasePreloadPlayer() {
        preloadPlayer?.release()
        preloadPlayer = null
    }

    /**
     * setListeners installs this wrapper on the component. It reads outerInitListener at call
     * time, so the event is dropped while that listener is null.
     */
    private val initListener: PlayerInitListener = object : PlayerInitListener {
        override fun onInit() {
            outerInitListener?.onInit()
        }
    }

    /**
     * Each callback reaches outerListener only when one is set. onProgress is the one event that
     * also goes to the prerenderer's render listener.
     */
    private val playerListener: PlayerListener = object : PlayerListener {
        override fun onStart(position: Int, vid: String?) {
            outerListener?.onStart(position, vid)
        }

        override fun onPause(position: Int, vid: String?) {
            outerListener?.onPause(position, vid)
        }

        override fun onStop(position: Int, vid: String?) {
            outerListener?.onStop(position, vid)
        }

        override fun onRelease(position: Int, vid: String?) {
            outerListener?.onRelease(position, vid)
        }

        override fun onRetry(position: Int, vid: String?) {
            outerListener?.onRetry(position, vid)
        }

        override fun onError(errortype: Int, errorMsg: String, vid: String?, videoType: Int, url: String?) {
            outerListener?.onError(errortype, errorMsg, vid, videoType, url)
        }

        override fun onComplete(position: Int, vid: String?) {
            outerListener?.onComplete(position, vid)
        }

        override fun onProgress(progress: Float, totalProgress: Int, vid: String?) {
            outerListener?.onProgress(progress, totalProgress, vid)
            outerRenderListener?.onProgress(progress, totalProgress, vid)
        }

        override fun onInfo(
            what: Int,
            vid: String?,
            position: Long,
            extra: Int,
            extInfoJson: String?,
            prohibitPlay: (Boolean) -> Unit
        ) {
            // The caller's prohibitPlay decision is passed back to the component unchanged.
            outerListener?.onInfo(
                what,
                vid,
                position,
                extra,
                extInfoJson
            ) {
                prohibitPlay(it)
            }
        }

        override fun onBufferUpdate(buffered: Int, videoType: Int, vid: String?) {
            outerListener?.onBufferUpdate(buffered, videoType, vid)
        }

        override fun onSpeedChanged(speed: Float, lastSpeed: Float, playerPosition: Int, vid: String?) {
            outerListener?.onSpeedChanged(speed, lastSpeed, playerPosition, vid)
        }
    }
}
