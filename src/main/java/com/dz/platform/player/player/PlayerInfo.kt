package com.dz.platform.player.player

/** What a list position plays: the video id, its address and the position. */
data class PlayerInfo(val vid: String, var url: String?, var position: Int)
