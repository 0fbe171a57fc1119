package com.dz.business.base.data.bean

data class TechnologyConfig(
    var welfareMonitorEnable: Boolean? = null,
    var welfarePageRetryCount: Int? = null,
    var bigDataUploadSwitch: Boolean? = null
) : BaseBean()
