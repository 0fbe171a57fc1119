package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config deviceScoreConfig_Android: how the device score is computed. */
data class DeviceScoreConfig(
    var enable: Boolean = false,
    var gpuBaseline: Int = 0,
    var scoreVersion: Int = 0,
    var scoreMultiplier: Int = 0,
    var socMapJson: String = "",
    var gpuMapJson: String = "",
    var weightsJson: String = "",
    var thermalMapJson: String = ""
) : BaseBean()
