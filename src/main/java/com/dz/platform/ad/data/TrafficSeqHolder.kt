package com.dz.platform.ad.data

import java.util.concurrent.ConcurrentHashMap

/**
 * Counts the ad loads of each ad slot in this process: the traffic sequence that goes with a request and its ad.
 */
object TrafficSeqHolder {
    private val seqs = ConcurrentHashMap<String, Int>()

    /** Counts one more load of [adId] and returns its sequence, 1 for the first load. */
    fun increase(adId: String): Int = seqs.merge(adId, 1, Int::plus) ?: 1

    /** The sequence of the last load of [adId], 0 before the first. */
    fun getTrafficSeq(adId: String): Int = seqs[adId] ?: 0
}
