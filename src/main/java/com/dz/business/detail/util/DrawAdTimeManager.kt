package com.dz.business.detail.util

/** The forced watch of the detail page's draw ads. */
object DrawAdTimeManager {
    /**
     * Whether the ad must be watched before the page can be swiped on: it was requested with a
     * mandatory duration (its VT, [videoType] > 0). [playerGroup] is the ad's player group.
     */
    fun isForceWatch(playerGroup: String?, videoType: Int?): Boolean = (videoType ?: 0) > 0
}
