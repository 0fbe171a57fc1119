package com.dz.platform.ad

/**
 * Ad events the business reports through the mediation's log service.
 */
object AdEventReporter {
    /** A traffic reach of a splash position: the slot and, when known, the launch's push type. */
    fun reportTrafficReach(adPhysicalPosId: Int, adSlotId: String, pushType: String?) {
        AdManager.reportTrafficReach(adPhysicalPosId, adSlotId, pushType)
    }
}
