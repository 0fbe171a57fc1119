package com.dz.business.base.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * Settings kept in the key-value store; most are written from the server configuration and the AB
 * switches and read on the next start.
 */
object AppConfigHolder : KvStore2 {
    override fun storeName(): String = "com.dz.business.base.data.AppConfigHolder"

    val instance: AppConfigHolder get() = this

    /** The way the user signed in last (LoginBaseVM keeps it at each sign-in; a sign-out leaves it): the login page offers it first. */
    @get:JvmName("lastLoginTypeKv") var lastLoginType: Int by kvDelegate("lastLoginType", 0)
    fun getLastLoginType(): Int = lastLoginType
}
