package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class WelfareTaskEventTE : ReadingTE() {
    fun taskName(value: Any?): WelfareTaskEventTE = put("TaskName", value)

    override fun buttonName(value: Any?): WelfareTaskEventTE = put("ButtonName", value)

    fun rewardType(value: Any?): WelfareTaskEventTE = put("RewardType", value)

    fun adFlag(value: Any?): WelfareTaskEventTE = put("AdFlag", value)
}
