/*
 * Base for transport back ends. A subclass receives request parameters through get, post2 or
 * upload, and execute then runs the request. Results go back through notifySuccess or notifyFail,
 * which forward to the listener and do nothing while it is null.
 */
package com.dz.foundation.network.requester

import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryContext

abstract class BaseRequester {
    var isCancelled: Boolean = false
    var listener: RequestCallback? = null
    var telemetry: NetworkTelemetryContext? = null

    fun notifySuccess(result: String?) {
        listener?.onSuccess(result)
    }

    fun notifyFail(e: Exception) {
        listener?.onFail(e)
    }

    abstract fun get(url: String, headers: Map<String, String>, timeout: String)
    abstract fun post2(url: String, headers: Map<String, String>, timeout: String, ssl: Boolean, post: String)
    abstract fun upload(url: String, headers: Map<String, String>, header: ArrayList<String>, timeout: String)
    abstract fun execute()
}
