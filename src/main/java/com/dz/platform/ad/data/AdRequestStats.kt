package com.dz.platform.ad.data

/** Today's welfare anchor ad requests (every attempt, retries too) and the ecpm (cents) of the last shown ad. */
object AdRequestStats {
    var requestCount: Int = 0
    var adPlayProgress: Int = 0
}
