package com.dz.business.base.ad.callback

/** A running ad load, as handed back by the ad service: it can be stopped. */
interface AdLoadCallback {
    /** Stops loading the ad of adId and drops the loader. */
    fun stop(adId: String?)
}
