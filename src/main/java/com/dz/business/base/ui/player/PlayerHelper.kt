package com.dz.business.base.ui.player

import com.dz.platform.player.player.PlayerCore2

/**
 * Hands a feed's playing player on to the page that continues the video (by its id), so the video
 * goes on without reloading; the feed is told when that page lets it go.
 */
class PlayerHelper {
    private val players = HashMap<String, Pair<PlayerCore2, () -> Unit>>()

    fun bind(fid: String?, player: PlayerCore2, onRelease: () -> Unit) {
        players[fid ?: return] = player to onRelease
    }

    fun take(fid: String?): PlayerCore2? = players[fid]?.first

    fun release(fid: String?) {
        val bound = players.remove(fid) ?: return
        bound.first.release()
        bound.second()
    }

    companion object {
        val instance = PlayerHelper()
    }
}
