package com.dz.business.base.network

/** The API domain requests go to (see DomainManager). */
object ServerUrls {
    @JvmStatic
    fun getCurrentDomain(): String = DomainManager.getBaseUrl()
}
