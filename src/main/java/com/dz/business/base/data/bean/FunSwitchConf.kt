package com.dz.business.base.data.bean

data class FunSwitchConf(
    val shoppingTab: String? = null,
    val downloadTips: String? = null,
    val downloadFlag: Boolean? = null,
    val resolutionRateConfig: ResolutionRateConfig? = null,
    val functionTipsConfig: FunctionTipsConfig? = null,
    val introRecSwitch: Boolean? = null,
    val introRecTitle: String? = null,
    val introRecBookNum: Int? = null,
    val iconStyle: Any? = null,
    val commentConf: Any? = null,
    val introductionStyle: Int? = null,
    val audioBook: Int? = null,
    val introductionLines: Int? = null,
    val showFree: Int? = null
) : BaseBean()

data class ResolutionRateConfig(
    val resolutionRateSwitch: Boolean? = null,
    val tips: String? = null
) : BaseBean()

data class FunctionTipsConfig(
    val tips: String? = null
) : BaseBean()
