/*
 * Pairs a surprise ad with the limits that govern its popup.
 */
package com.dz.business.base.data.bean

data class UrgeSurpriseVo(
    var surpriseAdVo: SurpriseAdVo? = null,
    // 限制数据
    var surpriseLimitVo: SurpriseLimitVo? = null
)  : BaseBean()
