/*
 * Data bean extending BaseBean that holds one mutable Int option, 0 by default.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class WelfareTrackConfig(
    /** 埋点优化开关 */
    var trackOpt: Int = 0
) : BaseBean()
