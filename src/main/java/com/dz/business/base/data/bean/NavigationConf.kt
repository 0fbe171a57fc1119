package com.dz.business.base.data.bean

/** A bottom tab as configured: its shown name and its type (MainIntent.TAB_*). */
open class NavigationConf(var tabName: String? = null, var tabType: String? = null) : BaseBean()
