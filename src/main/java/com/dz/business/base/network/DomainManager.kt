package com.dz.business.base.network

import java.net.URI

/**
 * The API host setting. The base URL comes from the system property "dz.api.base" (else the
 * environment variable DZ_API_BASE, else http://127.0.0.1:8080/api, the stand-in API server's
 * default port). The environment number chosen on the developer page is kept; every environment
 * uses that one base here. Request errors are counted until a request succeeds.
 */
object DomainManager {
    private const val BASE_PROPERTY = "dz.api.base"
    private const val DEFAULT_BASE = "http://127.0.0.1:8080/api"

    private var environment = 0
    @Volatile
    private var errorCount = 0

    /** The API base URL, without a trailing slash. */
    @JvmStatic
    fun getBaseUrl(): String =
        (System.getProperty(BASE_PROPERTY) ?: System.getenv("DZ_API_BASE") ?: DEFAULT_BASE).trimEnd('/')

    @JvmStatic
    fun getEnvironment(): Int = environment

    @JvmStatic
    fun setEnvironment(env: Int) {
        environment = env
    }

    /** scheme://host[:port] of the API base. */
    @JvmStatic
    fun getCurrentHost(): String {
        val uri = URI(getBaseUrl())
        return uri.scheme + "://" + uri.authority
    }

    @JvmStatic
    fun getDefaultHost(): String = getCurrentHost()

    /** The alternate (IPv6) domain: the same base while the app has one API server. */
    @JvmStatic
    fun getIpv6Domain(): String = getBaseUrl()

    @JvmStatic
    fun getAdUnionDomain(): String = getCurrentHost()

    /** Points a URL of the API at the current host, keeping its path and query. */
    @JvmStatic
    fun rewriteUrl(url: String): String {
        return try {
            val uri = URI(url)
            if (uri.authority == null) url else getCurrentHost() + (uri.rawPath ?: "") +
                (uri.rawQuery?.let { "?$it" } ?: "")
        } catch (e: Exception) {
            url
        }
    }

    @JvmStatic
    @Synchronized
    fun onRequestError() {
        errorCount++
    }

    @JvmStatic
    fun resetErrorCount() {
        errorCount = 0
    }

    @JvmStatic
    fun getErrorCount(): Int = errorCount

    @JvmStatic
    fun resetDomainList() {
        errorCount = 0
    }
}
