/*
 * Holds click, install-finished and open tracking strings, each empty by default.
 */
package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

data class TrackInfo(
    val click: String = "",
    val installFinish: String = "",
    val open: String = ""
) : BaseBean()
