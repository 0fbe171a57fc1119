package com.dz.business.base.data.bean

data class OperationConfig(
    val coldStartOperation: ColdStartOperationVo? = null,
    val playerPendant: WelfarePendantConfigVo? = null,
    val overallPendant: WelfarePendantConfigVo? = null,
    val theatrePagePopVo: PopUpConfigVo? = null,
    val reservationReleasePopVo: PopUpConfigVo? = null,
    val welfareMallPop: WelfareMallPop? = null,
    val search: OperLocationExtendVo? = null
) : BaseBean()
