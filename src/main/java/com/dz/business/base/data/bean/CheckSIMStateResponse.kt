package com.dz.business.base.data.bean

/** The SIM-state check's answer: the free-flow flag, the message to show and the subscription status. */
data class CheckSIMStateResponse(
    var freeflow: Int? = null,
    var msg: String? = null,
    var subStatus: Int? = null
) : BaseBean()
