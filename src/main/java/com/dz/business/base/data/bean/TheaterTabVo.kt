package com.dz.business.base.data.bean

/** A theatre tab: its type (video: short drama, novel: novel) and its shown name. */
open class TheaterTabVo(var type: String? = null, var name: String? = null) : BaseBean()
