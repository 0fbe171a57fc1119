package com.dz.business.base.data.bean

/** The user's push subscriptions as the server has them (1: on, 0: off, -1: never set). */
data class NotificationConfVo(
    var continuePlaying: Int? = null,
    var signIn: Int? = null,
    var payToFree: Int? = null
) : BaseBean()
