package com.dz.business.base.ui.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dz.platform.player.player.PlayerManager
import com.dz.platform.player.player.PlayerPool

/**
 * Prepares the players of the videos after the current position (its offset) once the current one
 * has played far enough: each gets a pooled player with its address loaded, not started.
 */
class PlayerPrerenderer : DefaultLifecycleObserver {
    private var pool: PlayerPool? = null
    private var manager: PlayerManager? = null
    private var config = PrerenderConfig()
    private var position = 0
    private var offset = 0
    private var stopped = false

    val renderListener: PlayerRenderListener = object : PlayerRenderListener {
        override fun onProgress(progress: Float, totalProgress: Int, vid: String?) {
            if (!stopped && config.openPrerender && progress >= 0.5f) prerender()
        }
    }

    fun bindLifecycle(lifecycle: Lifecycle?) {
        lifecycle?.addObserver(this)
    }

    fun setPlayerPool(pool: PlayerPool?) {
        this.pool = pool
    }

    fun setPlayerManager(manager: PlayerManager?) {
        this.manager = manager
    }

    fun updateConfig(config: PrerenderConfig) {
        this.config = config
    }

    fun setPosition(position: Int) {
        this.position = position
        stopped = false
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun stop() {
        stopped = true
    }

    private fun prerender() {
        for (next in position + 1..position + config.prerenderCount) {
            if (next <= offset) continue
            val info = manager?.getPlayerInfoAt(next) ?: continue
            val url = info.url ?: continue
            pool?.acquirePlayer(next, false, true, info.vid)?.setUrl(url)
            offset = next
        }
    }

    fun release() {
        stopped = true
        pool = null
        manager = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }
}
