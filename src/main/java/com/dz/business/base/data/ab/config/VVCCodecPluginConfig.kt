/*
 * Holds a single enable flag for the VVC codec plugin and extends BaseBean.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class VVCCodecPluginConfig(
    // 默认开
    var enable: Boolean = true,
) : BaseBean()
