package com.dz.foundation.base.service

/**
 * What the network layer reports to the business layer: each request's outcome by tag and URL.
 * The business base binds its implementation in ServiceRegistry.
 */
interface IBaseService {
    fun reportRequestResult(tag: String?, url: String, success: Boolean)

    fun reportRequest(tag: String?, url: String, success: Boolean) = reportRequestResult(tag, url, success)

    companion object {
        @JvmStatic
        fun get(): IBaseService? = ServiceRegistry.get(IBaseService::class.java)

        @JvmStatic
        fun getInstance(): IBaseService? = get()
    }
}
