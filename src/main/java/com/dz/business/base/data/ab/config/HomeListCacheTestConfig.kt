package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config homeListCache: when switch is on, the home feed shows its kept answer if 1113 has not answered within reqTimeOut seconds. */
data class HomeListCacheTestConfig(
    var switch: Boolean = false,
    var reqTimeOut: Int = 0
) : BaseBean()
