/*
 * Runs the muted-by-default autoplay preview for one book card. bindViews stores the book data,
 * container and cover image, and attachTextureView then reads them: it moves the texture view into
 * the container, sets the data source and installs a PlayerListener2. The listener starts playback
 * once the video is prepared. It hides the cover when rendering begins and shows the cover again
 * on pause or completion. onPause, onResume, onStop and release set the shared paused, playing and
 * released flags, which the listener reads before it acts, so bindViews must run before
 * attachTextureView or no URL or container is found.
 */
package com.dz.business.theatre.refactor.component.autoPlay

import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.ui.RoundRelativeLayout
import com.dz.business.base.ui.player.VideoPlayer
import com.dz.business.base.ui.player.listener.PlayerEventListener
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.business.theatre.util.AutoPlayVoiceSwitch
import com.dz.platform.player.listener.PlayerCallbackCodes
import com.dz.platform.player.listener.PlayerListener3

class CardBookPlayer(
    private var bookItemComp: AbsUICardBookItemComp<*, *>,
) {
    /**
     * 非空视为prepared
     */
    private var videoPlayer: VideoPlayer? = null
    /**
     * 非空视为attach
     */
    private var textureView: TextureView? = null

    private var coverImage: AppCompatImageView? = null
    private var bookInfo: BookInfoVo? = null
    private var playerContainer: ViewGroup? = null
    /**
     * Set at attach and at each onResume, and compared with AutoPlayTimeout.timeoutMills when the
     * playing state arrives.
     */
    private var startTime = 0L
    /**
     * Set by onPause and cleared by attach or onResume; while true, onPrepared does not start
     * playback and onInfo does not rebind the texture.
     */
    private var paused = false
    /**
     * While true, onRenderingStart leaves the cover visible.
     */
    private var released = false
    /**
     * Reset to false on each attach and set to true by the first playing state; onCompletion is
     * ignored until then.
     */
    private var started = false
    private val logTag = "cardBook "
    /**
     * Copied from bookInfo each time the playing state is reported.
     */
    private var bookId: String? = ""


    fun getBookItemComp() = bookItemComp

    /**
     * Null when no texture is attached or its parent is not a ViewGroup. Callers compare it with
     * the card's player view to check that this card still holds the surface.
     */
    fun getTextureParent(): ViewGroup? {
        return textureView?.parent as? ViewGroup
    }

    /**
     * Becomes true after onInfo rebinds the texture, and only onPause clears it. The rebind
     * therefore runs at most once between pauses.
     */
    private var playing = false

    /**
     * Each event goes to the optional callback first and then updates the owning CardBookPlayer.
     */
    class PlayerListener2(
        private val callback: AutoPlayCallback?,
        private val player: CardBookPlayer,
        private val view: TextureView
    ) : PlayerEventListener {
        override fun onPlayStateChanged(state: Int) {
            callback?.onPlayStateChanged(state)
            val playState = PlayerListener3
            if (state == playState.statePlaying()) {
                player.started = true
                AutoPlayLogger.debug(player.logTag + "播放中...")
                // Time since attach or the last onResume; past the timeout the start is reported
                // through onBufferTimeout, but playback goes on.
                if (System.currentTimeMillis() - player.startTime > AutoPlayTimeout.timeoutMills) {
                    callback?.onBufferTimeout()
                }
                // A failure while recording the card book ID is swallowed so that it cannot break
                // the state callback.
                runCatching {
                    player.bookId = player.bookInfo?.bookId
                    player.bookInfo?.let {
                        //记录卡播的ID
                        TheatreManager.recordCardBookId(it)
                    }
                }
            } else if (state == playState.statePaused()) {
                AutoPlayLogger.debug(player.logTag + "播放暂停")
                player.showCover()
            } else if (state == playState.stateStopped()) {
                AutoPlayLogger.debug(player.logTag + "播放stop")
            } else if (state == playState.stateError()) {
                AutoPlayLogger.info(player.logTag + "播放错误")
            } else if (state == playState.stateCompleted()) {
                AutoPlayLogger.info(player.logTag + "播放完成")
                player.showCover()
            }
        }

        override fun onPrepared(videoWidth: Int) {
            callback?.onPrepared(videoWidth)
            AutoPlayLogger.debug(player.logTag + "onPrepared")
            // A playStatus of 2 leaves the video prepared but not started.
            if (player.bookInfo?.playStatus == 2) {
                //暂停
            } else {
                if (!player.paused) {
                    player.startPlay()
                }
            }
        }

        override fun onRenderingStart() {
            callback?.onRenderingStart()
            AutoPlayLogger.debug(player.logTag + "onRenderingStart step1")
            runCatching {
                val bookId = player.bookItemComp
                AutoPlayLogger.debug("${player.logTag}onRenderingStart step2,bookId: ${player.bookInfo?.bookId}")
                // The cover is hidden only if the texture still sits in this card's player view
                // and the player is not released. A late render event then cannot uncover a card
                // whose surface has moved or been torn down.
                if ((bookId.getPlayerView() == player.getTextureParent()) && !player.released) {
                    player.hideCover()
                }
                bookId.showVoiceUI()
            }
        }

        override fun onSeekComplete() {
            callback?.onSeekComplete()
        }

        override fun onLoadingBegin() {
            callback?.onLoadingBegin()
            AutoPlayLogger.info(player.logTag + "onLoadingBegin")
        }

        override fun onLoadingEnd() {
            callback?.onLoadingEnd()
        }

        override fun onInfo(
            what: Int,
            errorMsg: String?,
            progress: Long
        ) {
            // Only progress info is handled; every other code is dropped without being forwarded.
            if (what == PlayerCallbackCodes.infoProgress()) {
                val textureParent = player.getTextureParent()
                // The rebind runs only when the global AutoPlayVoiceSwitch flag asks for it. It
                // clears every child of the texture's current parent, adds the texture at index 0
                // of this container, and resets the flag so no other card repeats it.
                if (!player.playing && !player.paused) {
                    val ready = AutoPlayVoiceSwitch.needRebindTextureView()
                    if (ready) {
                        player.playing = true
                        textureParent?.apply {
                            removeAllViews()
                        }
                        AutoPlayLogger.debug(player.logTag + "onInfo 重新绑定textureview")
                        player.playerContainer?.addView(view, 0)
                        AutoPlayVoiceSwitch.setNeedRebindTextureView(false)
                    }
                }
                player.bookInfo?.let { bookInfo ->
                    bookInfo.progress = progress
                    // With coverVideoDuration 15000, a progress of 15000 or more gives
                    // hasCompletion true, which hides the voice UI and reports finsh as true.
                    val hasCompletion = progress >= bookInfo.coverVideoDuration
                    if (hasCompletion) {
                        player.getBookItemComp().hideVoiceUI()
                    }
                    callback?.onProgress(what, errorMsg, progress, hasCompletion)
                }
            }
        }

        override fun onCompletion() {
            AutoPlayLogger.debug("${player.logTag}onCompletion started=${player.started} bookId=${player.bookInfo?.bookId}")
            // A completion that arrives before any playing state is treated as spurious.
            if (!player.started) {
                AutoPlayLogger.debug(player.logTag + "忽略未开始播放的onCompletion")
                return
            }
            // Clears the progress that onInfo stored on the book.
            player.bookInfo?.progress = null
            player.getBookItemComp().hideVoiceUI()
            callback?.onCompletion()
        }

        override fun onError(what: Int, errorMsg: String, extra: String?) {
            callback?.onError(what, errorMsg, extra)
        }
    }

    /**
     * The flags are reset and the mute is taken from bookInfo, defaulting to muted when that is
     * unknown. The m3u8 URL is preferred and the mp4 URL is used only when the m3u8 URL is null;
     * with neither, no data source is set. startTime is marked just before the listener is
     * installed.
     */
    fun attachTextureView(textureView: TextureView, videoPlayerView: VideoPlayer, callback: AutoPlayCallback?, progress: Long) {
        runCatching {
            AutoPlayLogger.debug(logTag + "addTextureView")
            released = false
            paused = false
            started = false
            this.videoPlayer = videoPlayerView
            videoPlayerView.setMuted(bookInfo?.muteVoice ?: true)
            this.textureView = textureView
            //移出先前的view
            (textureView.parent as? ViewGroup)?.removeAllViews()
            playerContainer?.addView(textureView, 0)
            bookInfo?.m3u8720pUrl?.let {
                videoPlayerView.setDataSource(
                    it,
                    progress
                )
                AutoPlayLogger.debug(logTag + "绑定url")
            } ?: bookInfo?.mp4720pUrl?.let {
                videoPlayerView.setDataSource(
                    it,
                    progress
                )
            }
            startTime = System.currentTimeMillis()
            videoPlayerView.setPlayerListener(
                PlayerListener2(
                    callback,
                    this,
                    textureView
                )
            )
        }
    }

    fun bindViews(bookInfo: BookInfoVo?, rlPlayer: RoundRelativeLayout, coverIv: AppCompatImageView) {
        this.bookInfo = bookInfo
        this.playerContainer = rlPlayer
        this.coverImage = coverIv
    }

    fun hideCover() {
        AutoPlayLogger.debug(logTag + "隐藏封面 step")
        this.coverImage?.visibility = View.INVISIBLE
    }

    /**
     * Null when no player is attached.
     */
    fun isVideoPlaying(): Boolean? {
        return videoPlayer?.isVideoPlaying()
    }

    fun isMuted(): Boolean? = videoPlayer?.isMuted()

    fun setMuted(mute: Boolean) {
        // Unmuting restores the volume first, so the sound returns at its saved level.
        if (!mute){
            videoPlayer?.restoreVolume();
        }
        videoPlayer?.setMuted(mute)
    }

    /**
     * The cover is shown even if the video is not playing. Clearing playing lets the next progress
     * event rebind the texture.
     */
    fun onPause() {
        AutoPlayLogger.debug(logTag + "执行onPause step1")
        paused = true
        playing = false
        videoPlayer?.let { player ->
            AutoPlayLogger.debug(logTag + "执行onPause step2")
            showCover()
            if (player.isPlaying()) {
                AutoPlayLogger.debug(logTag + "onPause step3")
                player.pause()
            }
        }
    }

    /**
     * Resuming does not restart playback. It resets the timeout clock and hides the cover only if
     * the player is playing inside this card's own view.
     */
    fun onResume() {
        paused = false
        startTime = System.currentTimeMillis()
        videoPlayer?.let {
            if ((bookItemComp.getPlayerView() == getTextureParent()) && it.isPlaying()) {
                AutoPlayLogger.debug(logTag + "onResume step1")
                hideCover()
            }
        }
    }

    fun onStop() {
        videoPlayer?.let { player ->
            AutoPlayLogger.debug(logTag + "onStop step1")
            showCover()
            // stop is called only on a prepared player, but the cover is shown in every case.
            if (player.isPrepared()) {
                AutoPlayLogger.debug(logTag + "onStop step2")
                player.stop()
            }
        }
    }

    /**
     * released is set before stopping so that render events cannot hide the cover. Nulling
     * videoPlayer turns later pause, stop and mute calls into no-ops.
     */
    fun release() {
        released = true
        runCatching {
            onStop()
            videoPlayer = null
            playerContainer?.removeView(textureView)
        }
    }


    fun showCover() {
        AutoPlayLogger.debug(logTag + "显示封面 step")
        coverImage?.visibility = View.VISIBLE
    }

    /**
     * A player that already reports playing is resumed; otherwise play is called.
     */
    fun startPlay() {
        AutoPlayLogger.debug(logTag + "开始播放")
        if (isVideoPlaying() == true) {
            videoPlayer?.resume()
        } else {
            videoPlayer?.play()
        }
    }

}
