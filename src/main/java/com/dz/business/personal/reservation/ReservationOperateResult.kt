package com.dz.business.personal.reservation

import com.dz.business.base.data.bean.BaseBean

/** The answer to a reservation add/remove. status 1: done; reservation 1: the push-permission dialog may be offered; msg: why not. */
class ReservationOperateResult(var status: Int? = null, var reservation: Int? = null, var msg: String? = null) : BaseBean()
