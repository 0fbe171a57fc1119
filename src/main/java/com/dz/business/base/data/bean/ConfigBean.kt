package com.dz.business.base.data.bean

/** The server's AB configuration: one entry per AB key. */
open class ConfigBean(var configMap: Map<String, Any>? = null) : BaseBean()
