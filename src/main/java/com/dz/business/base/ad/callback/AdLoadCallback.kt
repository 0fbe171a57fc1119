package com.dz.business.base.ad.callback

/** A running ad load that its caller can stop. */
interface AdLoadCallback {
    /** Stops the load of [adId]; a null id stops it without dropping the loader's entry. */
    fun stop(adId: String?)
}
