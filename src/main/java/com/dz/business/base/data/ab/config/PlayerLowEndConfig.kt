package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config player_low_end_opt_Android: the low-end device optimisation and its score threshold. */
data class PlayerLowEndConfig(
    var open: Boolean = false,
    var threshold: Int = -1
) : BaseBean()
