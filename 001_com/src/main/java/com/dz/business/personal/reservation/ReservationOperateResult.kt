package com.dz.business.personal.reservation

import com.dz.business.base.data.bean.BaseBean

/** The answer to a reservation add/remove; no caller reads a field of it yet. */
class ReservationOperateResult : BaseBean()
