package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class ShuMengTE : ReadingTE() {
    fun setOaid(value: Any?): ShuMengTE = put("Oaid", value)
}
