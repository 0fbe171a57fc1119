package com.dz.business.theatre.util

import com.dz.business.base.ui.player.VideoPlayer
import com.dz.foundation.base.module.AppModule

/**
 * The theatre cards' one auto-play player, shared by every card, and whether the cards must bind it
 * anew: another page (the drama list player) takes the screen over, so [refresh] marks the player and
 * its texture view for a fresh bind when a card plays again.
 */
object AutoPlayVoiceSwitch {
    private var player: VideoPlayer? = null
    private var needRebind = false
    private var needRebindTextureView = false

    fun getPlayer(): VideoPlayer = player ?: VideoPlayer(AppModule.getApplication()).also { player = it }

    fun refresh() {
        needRebind = true
        needRebindTextureView = true
    }

    /** Whether the next play must start the player anew; asking clears it. */
    fun needRebind(): Boolean = needRebind.also { needRebind = false }

    fun needRebindTextureView(): Boolean = needRebindTextureView

    fun setNeedRebindTextureView(need: Boolean) {
        needRebindTextureView = need
    }
}
