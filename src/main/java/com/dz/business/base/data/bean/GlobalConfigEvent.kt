package com.dz.business.base.data.bean

/** The global config was fetched again; source tells why (e.g. "account_changed", "cold_splash"). */
open class GlobalConfigEvent(private val source: String = "") : BaseBean() {
    fun getSource(): String = source
}
