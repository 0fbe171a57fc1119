package com.dz.business.base.data.bean

/** One resolution an episode offers; rate is its name ("720P"), as the player's resolution texts read. */
open class ResolutionRateVo(var rate: String? = null) : BaseBean()
