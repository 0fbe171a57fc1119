/*
 * Carries a tab bubble's text and interval, timing and priority values, all nullable.
 */
package com.dz.business.base.data.bean

data class MallTabBubbleVo(
    val text: String? = null,
    val interval: Int? = null,
    val timing: Int? = null,
    val priority: Int? = null
) : BaseBean()
