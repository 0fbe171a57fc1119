package com.dz.platform.player.player

/** The videos of a list by id (see PlayerInfo). */
class PlayerManager {
    private val infos = LinkedHashMap<String, PlayerInfo>()

    @Synchronized
    fun addPlayerInfo(info: PlayerInfo) {
        infos.putIfAbsent(info.vid, info)
    }

    @Synchronized
    fun updatePlayerInfo(info: PlayerInfo) {
        infos[info.vid] = info
    }

    @Synchronized
    fun getPlayerInfo(vid: String): PlayerInfo? = infos[vid]

    @Synchronized
    fun getPlayerInfoAt(position: Int): PlayerInfo? = infos.values.firstOrNull { it.position == position }

    @Synchronized
    fun removePlayer(vid: String) {
        infos.remove(vid)
    }
}
