package com.dz.business.track.events.sensor

/** Cached ads were destroyed unshown (the page closed, the user became VIP, the ad expired). */
class AdCacheDestroyTE : AdTE()
