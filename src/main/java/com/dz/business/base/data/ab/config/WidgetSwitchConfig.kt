package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config of the HarmonyOS income widget: harmonyWidgetSwitch 1 on. */
data class WidgetSwitchConfig(
    var harmonyWidgetSwitch: Int = 0
) : BaseBean()
