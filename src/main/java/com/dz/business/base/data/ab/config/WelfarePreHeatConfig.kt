/*
 * Holds the preheat settings as a data bean, with a nullable on/off switch and a visit-count
 * threshold that defaults to 0.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class WelfarePreHeatConfig(
    /**预热开关*/
    var preHeatEnable: Boolean? = null,
    /**单位时间内请求次数达到阀值，会执行静默更新，不会增加其计数 ab:highFreqVisitThreshold*/
    var highFreqVisitThreshold: Int = 0,
) : BaseBean()
