package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class AdCostTE : AdTE() {
    fun withAdInfo(value: Any?): AdCostTE = put("AdInfo", value)

    fun withAdCostInfo(value: Any?): AdCostTE = put("AdCostInfo", value)
}
