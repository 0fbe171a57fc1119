package com.dz.platform.ad.sky

/** What a reward loader reports about one sky load (the slot and the ad source that answered). */
class SkyLoadInfo(val slotId: String? = null, val sourceName: String? = null)
