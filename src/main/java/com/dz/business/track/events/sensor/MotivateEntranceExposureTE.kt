package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class MotivateEntranceExposureTE : ReadingTE() {
    fun positionId(value: Any?): MotivateEntranceExposureTE = put("PositionId", value)

    fun setBusinessId(value: Any?): MotivateEntranceExposureTE = put("BusinessId", value)
}
