package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config of the native page availability monitor. */
data class NativePageMonitorConfig(
    var nativePageMonitorEnable: Boolean = false,
    var monitorNativePageDelaySeconds: Int = 0
) : BaseBean()
