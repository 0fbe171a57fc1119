package com.dz.business.base.data.bean

data class AppCacheRefreshVo(
    var postValue: Any? = null
) : BaseBean()
