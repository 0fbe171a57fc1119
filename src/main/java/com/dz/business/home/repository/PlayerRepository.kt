package com.dz.business.home.repository

import com.dz.platform.player.player.PlayerPool

/** A player pool the recommend feed may take over instead of making its own (none is handed in yet in this tree). */
object PlayerRepository {
    private val pool: PlayerPool? = null

    fun getPool(): PlayerPool? = pool
}
