package com.dz.business.track.events.hive

import com.dz.business.track.base.put

class HiveExposureTE : HiveTE() {
    fun withOmap(value: Any?): HiveExposureTE = put("Omap", value)

    fun omapNode(value: Any?): HiveExposureTE = put("OmapNode", value)
}
