package com.dz.platform.player.player

import android.content.Context
import com.dz.platform.player.config.PlayerConfigBuilder

/**
 * A few players shared by a list: acquiring for a position gives the player already bound to that
 * video (or position), else a free one, else (when all are busy) the one bound farthest from the
 * position, rebound. At most [MAX_PLAYERS] players exist.
 */
class PlayerPool {
    private var context: Context? = null
    private var config: PlayerConfigBuilder = PlayerConfigBuilder()
    private val players = mutableListOf<PlayerCore2>()

    /** The position played last when the list let its player go without releasing it. */
    var lastPosition: Int? = null

    fun init(context: Context, config: PlayerConfigBuilder) {
        this.context = context.applicationContext ?: context
        this.config = config
    }

    @Synchronized
    fun acquirePlayer(position: Int, playWhenReady: Boolean, preRender: Boolean, vid: String?): PlayerCore2? {
        val ctx = context ?: return null
        val player = players.firstOrNull { vid != null && it.vid == vid }
            ?: players.firstOrNull { it.playerPosition == position }
            ?: players.firstOrNull { it.playerPosition == -1 }
            ?: (if (players.size < MAX_PLAYERS) PlayerCore2(ctx, config).also { players.add(it) } else null)
            ?: players.maxByOrNull { Math.abs(it.playerPosition - position) }!!.also { it.unbind() }
        player.playerPosition = position
        player.vid = vid
        player.playWhenReady = playWhenReady
        player.isPreRender = preRender
        return player
    }

    @Synchronized
    fun findPlayer(id: Int): PlayerCore2? = players.firstOrNull { it.id == id }

    /** Takes the player out of the pool (its new owner keeps it). */
    @Synchronized
    fun removePlayer(id: Int) {
        players.removeAll { it.id == id }
    }

    @Synchronized
    fun release() {
        players.forEach { it.release() }
        players.clear()
        lastPosition = null
    }

    companion object {
        const val MAX_PLAYERS = 3
    }
}
