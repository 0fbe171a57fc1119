package com.dz.business.base.ui.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import com.dz.business.base.ui.player.listener.PlayerEventListener
import com.dz.platform.player.listener.PlayerCallbackCodes
import com.dz.platform.player.listener.PlayerListener3

/**
 * One video at a time (the system MediaPlayer) drawn on its own TextureView, which the caller moves
 * into the container that shows it. Everything it does is told to its [PlayerEventListener]; while
 * playing, a progress tick (PlayerCallbackCodes.INFO_PROGRESS) every [TICK_MS].
 */
class VideoPlayer(context: Context) : TextureView.SurfaceTextureListener {
    private val textureView = TextureView(context).also { it.surfaceTextureListener = this }
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    private var listener: PlayerEventListener? = null
    private var state = PlayerListener3.STATE_IDLE
    private var muted = false
    private val handler = Handler(Looper.getMainLooper())
    private val progressTick = object : Runnable {
        override fun run() {
            val mp = mediaPlayer ?: return
            if (state != PlayerListener3.STATE_PLAYING) return
            listener?.onInfo(PlayerCallbackCodes.INFO_PROGRESS, null, mp.currentPosition.toLong())
            handler.postDelayed(this, TICK_MS)
        }
    }

    fun getTextureView(): TextureView = textureView

    fun setPlayerListener(listener: PlayerEventListener?) {
        this.listener = listener
    }

    /** Loads [url] and prepares it, to start at [progress] ms; it plays once told to (play). */
    fun setDataSource(url: String, progress: Long) {
        handler.removeCallbacks(progressTick)
        val mp = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
        mp.reset()
        mp.setOnPreparedListener {
            changeState(PlayerListener3.STATE_PREPARED)
            if (progress > 0) it.seekTo(progress.toInt())
            listener?.onPrepared(it.videoWidth)
        }
        mp.setOnInfoListener { _, what, _ ->
            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> listener?.onRenderingStart()
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> listener?.onLoadingBegin()
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> listener?.onLoadingEnd()
            }
            false
        }
        mp.setOnSeekCompleteListener { listener?.onSeekComplete() }
        mp.setOnCompletionListener {
            changeState(PlayerListener3.STATE_COMPLETED)
            listener?.onCompletion()
        }
        mp.setOnErrorListener { _, what, extra ->
            changeState(PlayerListener3.STATE_ERROR)
            listener?.onError(what, "play error", extra.toString())
            true
        }
        surface?.let { mp.setSurface(it) }
        applyVolume()
        try {
            mp.setDataSource(textureView.context, Uri.parse(url))
            changeState(PlayerListener3.STATE_PREPARING)
            mp.prepareAsync()
        } catch (e: Exception) {
            changeState(PlayerListener3.STATE_ERROR)
            listener?.onError(PlayerListener3.STATE_ERROR, e.message ?: "play error", url)
        }
    }

    /** Starts (or goes on with) the prepared video. */
    fun play() {
        val mp = mediaPlayer ?: return
        if (state == PlayerListener3.STATE_PREPARED || state == PlayerListener3.STATE_PAUSED ||
            state == PlayerListener3.STATE_COMPLETED
        ) {
            mp.start()
            changeState(PlayerListener3.STATE_PLAYING)
            handler.removeCallbacks(progressTick)
            handler.post(progressTick)
        }
    }

    fun resume() = play()

    fun pause() {
        if (state == PlayerListener3.STATE_PLAYING) {
            mediaPlayer?.pause()
            changeState(PlayerListener3.STATE_PAUSED)
        }
    }

    fun stop() {
        if (isPrepared()) {
            runCatching { mediaPlayer?.stop() }
            changeState(PlayerListener3.STATE_STOPPED)
        }
    }

    fun isPlaying(): Boolean = state == PlayerListener3.STATE_PLAYING

    /** Whether the player is rendering frames now. */
    fun isVideoPlaying(): Boolean = isPlaying() && mediaPlayer?.isPlaying == true

    /** Prepared and not stopped or failed since: it can play, pause or stop. */
    fun isPrepared(): Boolean = state == PlayerListener3.STATE_PREPARED || state == PlayerListener3.STATE_PLAYING ||
        state == PlayerListener3.STATE_PAUSED || state == PlayerListener3.STATE_COMPLETED

    fun setMuted(mute: Boolean) {
        muted = mute
        applyVolume()
    }

    fun isMuted(): Boolean = muted

    /** Full volume again (unless muted). */
    fun restoreVolume() = applyVolume()

    private fun applyVolume() {
        val volume = if (muted) 0f else 1f
        runCatching { mediaPlayer?.setVolume(volume, volume) }
    }

    private fun changeState(newState: Int) {
        state = newState
        if (newState != PlayerListener3.STATE_PLAYING) handler.removeCallbacks(progressTick)
        listener?.onPlayStateChanged(newState)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture).also { mediaPlayer?.setSurface(it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        mediaPlayer?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}

    private companion object {
        const val TICK_MS = 500L
    }
}
