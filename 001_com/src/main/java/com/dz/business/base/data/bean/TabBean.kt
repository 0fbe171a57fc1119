package com.dz.business.base.data.bean

data class TabBean(
    var tabList: List<Any>? = null
) : BaseBean()
