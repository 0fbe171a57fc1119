package com.dz.business.home.data

/**
 * The home page's tab settings: which channel opens first (1 live, 2 short video, 3 drama list, 4 following,
 * anything else recommend), as kept in [HomeKv.homeTab].
 */
object HomeTabConfig {
    fun getDefaultSelectTab(): Int = HomeKv.homeTab
}
