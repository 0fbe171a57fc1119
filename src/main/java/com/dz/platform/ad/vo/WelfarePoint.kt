package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * The welfare anchor ad's display settings; [WelfareAnchorAdVo] applies the defaults of unset fields.
 */
data class WelfarePoint(
    val adNum: Int? = null,
    val selfrenderAdNum: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val delayDuration: Int? = null,
    val showDuration: Int? = null,
    val selfrenderShowDuration: Int? = null,
    val welfareShowDuration: Int? = null,
    val selfrenderCloseArea: Int? = null
) : BaseBean()
