package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class AppListInstallTE : ReadingTE() {
    fun setAppList(value: Any?): AppListInstallTE = put("AppList", value)
}
