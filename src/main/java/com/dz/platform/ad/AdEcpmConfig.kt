package com.dz.platform.ad

/** The base ecpm (cents) a bottom banner ad must reach to be shown; no filter lets every ad through. */
object AdEcpmConfig {
    private var baseEcpm: Long? = null

    fun setFilter(filter: Long?) {
        baseEcpm = filter?.takeIf { it > 0 }
    }

    fun meetsBaseEcpm(ecpmCent: Long): Boolean = baseEcpm?.let { ecpmCent >= it } ?: true
}
