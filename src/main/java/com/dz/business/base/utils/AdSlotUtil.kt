package com.dz.business.base.utils

/** Ids of the ad slots a page shows. */
object AdSlotUtil {
    /** A new id for one template view of a slot. */
    fun getSlotId(): String? = CommInfoUtil.generateId()
}
