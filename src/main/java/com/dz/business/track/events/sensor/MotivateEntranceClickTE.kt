package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class MotivateEntranceClickTE : ReadingTE() {
    fun positionId(value: Any?): MotivateEntranceClickTE = put("PositionId", value)

    fun setBusinessId(value: Any?): MotivateEntranceClickTE = put("BusinessId", value)
}
