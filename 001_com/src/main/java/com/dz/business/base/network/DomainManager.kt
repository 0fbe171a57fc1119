package com.dz.business.base.network

import com.dz.business.base.data.AppSettings

/**
 * The API host setting. The host list comes from the system property "dz.api.base" (one base URL,
 * or several separated by commas, such as the local API server's http://127.0.0.1:<port>/api);
 * requests go to "<current host>/<code>". After MAX_ERRORS transport failures in a row the next
 * host of the list is used.
 */
object DomainManager {
    const val BASE_URL_PROPERTY = "dz.api.base"
    private const val MAX_ERRORS = 3

    private var environment: Int? = null
    private var domainList: List<String>? = null
    private var domainIndex = 0
    private var errorCount = 0

    private fun domains(): List<String> {
        return domainList ?: (System.getProperty(BASE_URL_PROPERTY) ?: "").split(",")
            .map { it.trim().trimEnd('/') }.filter { it.isNotEmpty() }
            .also { domainList = it; domainIndex = 0 }
    }

    /** The environment picked on the developer page, else the stored one. */
    fun getEnvironment(): Int = environment ?: AppSettings.netEnv

    fun setEnvironment(env: Int) {
        environment = env
    }

    fun getDefaultHost(): String = domains().firstOrNull() ?: ""

    fun getCurrentHost(): String {
        val list = domains()
        return if (list.isEmpty()) "" else list[domainIndex % list.size]
    }

    /** The alternate host: the next one of the list, else the current one. */
    fun getIpv6Domain(): String {
        val list = domains()
        return if (list.size > 1) list[(domainIndex + 1) % list.size] else getCurrentHost()
    }

    fun getAdUnionDomain(): String = getCurrentHost()

    fun onRequestError() {
        errorCount++
        if (errorCount >= MAX_ERRORS) {
            errorCount = 0
            domainIndex++
        }
    }

    fun resetErrorCount() {
        errorCount = 0
    }

    /** Reads the host setting again and starts from its first host. */
    fun resetDomainList() {
        domainList = null
        domainIndex = 0
        errorCount = 0
    }

    /** A URL on the default host is moved to the current host; other URLs stay as they are. */
    fun rewriteUrl(url: String): String {
        val defaultHost = getDefaultHost()
        val current = getCurrentHost()
        if (defaultHost.isEmpty() || defaultHost == current || !url.startsWith(defaultHost)) return url
        return current + url.substring(defaultHost.length)
    }
}
