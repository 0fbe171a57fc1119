package com.dz.business.track.events.hive

import com.dz.business.track.base.put
import com.dz.business.track.trace.OmapNode

class HiveExposureTE : HiveTE(), HiveNodeBinder<HiveExposureTE> {
    /** An omap node's fields go into the omap under their report keys (HiveNodeBinder). */
    fun withOmap(value: Any?): HiveExposureTE =
        if (value is OmapNode) apply { HiveNodeBinder.Helper.fillFromNode(this, value) } else put("Omap", value)

    fun omapNode(value: Any?): HiveExposureTE =
        if (value is OmapNode) withOmap(value) else put("OmapNode", value)
}
