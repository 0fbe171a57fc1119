package com.dz.platform.player.player

import android.content.Context
import android.media.MediaPlayer
import android.view.Surface
import com.dz.platform.player.config.PlayerConfigBuilder
import com.dz.platform.player.listener.PlayerListener3

/**
 * One pooled player (the system MediaPlayer): bound to a list position and a video id while in use
 * (playerPosition -1 when free). It tells its state listener each play state change.
 */
class PlayerCore2(private val context: Context, val config: PlayerConfigBuilder) {
    val id: Int = nextId++

    var playerPosition: Int = -1
        internal set
    var vid: String? = null
        internal set
    var playWhenReady: Boolean = config.autoPlay
    var isPreRender: Boolean = false
        internal set
    var state: Int = PlayerListener3.STATE_IDLE
        private set
    var onStateChanged: ((Int) -> Unit)? = null

    /** While the playback waits for data (the MediaPlayer's buffering start/end infos). */
    var isBuffering: Boolean = false
        private set
    var onBufferingChanged: ((Boolean) -> Unit)? = null

    private var player: MediaPlayer? = null

    private var playSpeed = 1f

    /** The playback speed (1 is normal). */
    val speed: Float get() = playSpeed

    private fun changeState(newState: Int) {
        state = newState
        onStateChanged?.invoke(newState)
    }

    /** Loads the url and prepares it; starts once prepared when playWhenReady. */
    fun setUrl(url: String) {
        val mp = player ?: MediaPlayer().also { player = it }
        mp.reset()
        if (isBuffering) { isBuffering = false; onBufferingChanged?.invoke(false) }
        mp.setOnPreparedListener {
            changeState(PlayerListener3.STATE_PREPARED)
            if (config.muted) it.setVolume(0f, 0f)
            if (playWhenReady) start()
        }
        mp.setOnCompletionListener { changeState(PlayerListener3.STATE_COMPLETED) }
        mp.setOnErrorListener { _, _, _ -> changeState(PlayerListener3.STATE_ERROR); true }
        mp.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                isBuffering = what == MediaPlayer.MEDIA_INFO_BUFFERING_START
                onBufferingChanged?.invoke(isBuffering)
            }
            false
        }
        try {
            mp.setDataSource(context, android.net.Uri.parse(url))
            changeState(PlayerListener3.STATE_PREPARING)
            mp.prepareAsync()
        } catch (e: Exception) {
            changeState(PlayerListener3.STATE_ERROR)
        }
    }

    fun setSurface(surface: Surface?) {
        player?.setSurface(surface)
    }

    fun start() {
        playWhenReady = true
        val mp = player ?: return
        if (state == PlayerListener3.STATE_PREPARED || state == PlayerListener3.STATE_PAUSED ||
            state == PlayerListener3.STATE_COMPLETED) {
            mp.start()
            changeState(PlayerListener3.STATE_PLAYING)
            applySpeed()
        }
    }

    /** Plays at speed from now on: at once while playing, else from the next start. */
    fun setSpeed(speed: Float) {
        playSpeed = speed
        applySpeed()
    }

    // A speed set while paused would start the playback, so it is applied only while playing.
    private fun applySpeed() {
        val mp = player ?: return
        if (state != PlayerListener3.STATE_PLAYING) return
        runCatching { mp.playbackParams = mp.playbackParams.setSpeed(playSpeed) }
    }

    /** Also while the video still opens: it then stays paused once prepared. */
    fun pause() {
        playWhenReady = false
        if (state == PlayerListener3.STATE_PLAYING) {
            player?.pause()
            changeState(PlayerListener3.STATE_PAUSED)
        }
    }

    fun stop() {
        if (state == PlayerListener3.STATE_IDLE || state == PlayerListener3.STATE_ERROR) return
        runCatching { player?.stop() }
        changeState(PlayerListener3.STATE_STOPPED)
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs.toInt())
    }

    fun setLooping(loop: Boolean) {
        player?.isLooping = loop
    }

    val currentPosition: Long get() = player?.currentPosition?.toLong() ?: 0L

    val duration: Long get() = if (state >= PlayerListener3.STATE_PREPARED && state != PlayerListener3.STATE_ERROR) player?.duration?.toLong() ?: 0L else 0L

    /** Frees the binding to a position and video, keeping the player for reuse. */
    internal fun unbind() {
        stop()
        playerPosition = -1
        vid = null
        isPreRender = false
    }

    fun release() {
        player?.release()
        player = null
        if (isBuffering) { isBuffering = false; onBufferingChanged?.invoke(false) }
        playerPosition = -1
        vid = null
        changeState(PlayerListener3.STATE_IDLE)
    }

    private companion object {
        var nextId = 1
    }
}
