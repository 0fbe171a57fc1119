/*
 * Wraps a single mutable boolean switch, defaulting to false, in a BaseBean.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class PointWallPreUpLoad(var pointWallPreUpLoad: Boolean = false) : BaseBean()
