package com.dz.business.base.detail

import com.dz.business.base.data.bean.FunctionTipsConfig
import com.dz.business.base.data.bean.ResolutionRateConfig

/** The player's tip configs from the common config (funSwitchConf): the menu tip and the resolution tip shown on a lagging video. */
object DetailConfigHelper {
    var functionTipsConfig: FunctionTipsConfig? = null
        private set

    var resolutionRateConfig: ResolutionRateConfig? = null
        private set

    fun updateFunctionTipsConfig(config: FunctionTipsConfig?) {
        functionTipsConfig = config
    }

    fun updateResolutionRateConfig(config: ResolutionRateConfig?) {
        resolutionRateConfig = config
    }
}
