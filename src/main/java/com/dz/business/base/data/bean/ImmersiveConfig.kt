package com.dz.business.base.data.bean

data class ImmersiveConfig(
    var actionList: List<ActionVo>? = null,
    /** How many exposures a day. */
    var maxShow: Int? = null,
    /** The gaps between the insert positions, as numbers in text. */
    var showInterval: List<String>? = null,
    /** The insert positions summed from showInterval (filled on the client). */
    var showList: MutableList<Int> = arrayListOf()
) : BaseBean()
