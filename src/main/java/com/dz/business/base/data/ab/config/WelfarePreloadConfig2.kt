/*
 * Data bean extending BaseBean that holds one read-only splash flag, false by default.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class WelfarePreloadConfig2(
    /** 开屏的影响条件，默认false：APP启动完成后触发 */
    val splashEnabled: Boolean = false
) : BaseBean()
