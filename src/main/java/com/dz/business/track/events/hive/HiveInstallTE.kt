package com.dz.business.track.events.hive

import com.dz.business.track.base.put

class HiveInstallTE : HiveTE() {
    fun setData(value: Any?): HiveInstallTE = put("Data", value)
}
