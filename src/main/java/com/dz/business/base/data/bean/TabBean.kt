package com.dz.business.base.data.bean

/** The bottom tabs in their order, and the index of the tab shown first. */
data class TabBean(
    var tabList: List<NavigationConf> = emptyList(),
    var defaultIndex: Int = 0
) : BaseBean()
