package com.dz.platform.ad

import com.dz.platform.ad.data.TrafficSeqHolder
import com.lanvivio.base.Sky.Sky
import java.util.Collections
import java.util.WeakHashMap

/**
 * Numbers the ad loads of each slot ([TrafficSeqHolder]) and remembers which load each sky came from.
 */
object AdTracker2 {
    private val skySeqs: MutableMap<Sky<*, *>, Int> = Collections.synchronizedMap(WeakHashMap())

    /** Counts one load of [adId]; the skies it brings get this sequence. */
    fun recordAdLoad(adId: String) {
        TrafficSeqHolder.increase(adId)
    }

    /** The sequence of the last load of [adId]. */
    fun getTrafficSeq(adId: String): Int = TrafficSeqHolder.getTrafficSeq(adId)

    /** The sequence of the load that brought [sky]: the slot's sequence when the sky is first seen. */
    fun getSkyTrafficSeq(sky: Sky<*, *>?): Int {
        sky ?: return 0
        return skySeqs.getOrPut(sky) { getTrafficSeq(sky.loaderParam?.adPositionId ?: "") }
    }
}
