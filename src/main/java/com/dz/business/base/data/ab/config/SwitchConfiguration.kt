/*
 * Pairs an open flag, false by default, with a delay time that defaults to zero.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class SwitchConfiguration(
    // 开关
    val open: Boolean = false,
    // 延迟时间
    val delayTime: Long = 0
) : BaseBean()
