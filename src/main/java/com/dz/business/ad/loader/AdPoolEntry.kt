package com.dz.business.ad.loader

import android.view.View
import com.dz.platform.ad.sky.SkyAd

/**
 * One loaded feed ad in a [MultiActionRewardLoader]'s pool: the ad, its rendered template view and
 * when it entered the pool, with the state the loader keeps for it.
 */
class AdPoolEntry(
    val feedAd: SkyAd,
    val view: View,
    val enqueueTimeMs: Long
) {
    /** Set once a reward action took the ad; a consumed entry is not assigned again. */
    var isConsumed = false

    /** Set once its view was on screen with a height. */
    var hasBeenOnScreen = false

    /** Minutes after enqueue at which it expires, set when it is assigned to a slot; null or negative: never. */
    var intervalTime: Int? = null
}
