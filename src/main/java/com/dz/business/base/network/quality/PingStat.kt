package com.dz.business.base.network.quality

/** One round of pings to the API host: average delay (ms), loss rate (0..1), and its verdict. */
data class PingStat(val avgDelay: Double, val lossRate: Double, val isGood: Boolean)

/** The averages logged for a run of pings: delay (ms), loss rate and net rate. */
data class PingStatLog(val avgDelay: Double, val lossRate: Double, val netRate: Double)
