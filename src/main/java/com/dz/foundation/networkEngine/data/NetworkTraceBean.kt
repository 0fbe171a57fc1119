package com.dz.foundation.networkEngine.data

import java.util.concurrent.ConcurrentHashMap

/**
 * The phase times (elapsedRealtime, ms) of one request, keyed by the event names below.
 */
class NetworkTraceBean(val requestId: String) {
    val networkEventsMap: MutableMap<String, Long> = ConcurrentHashMap()

    companion object {
        fun callStartKey() = "callStart"
        fun callEndKey() = "callEnd"
        fun dnsStartKey() = "dnsStart"
        fun dnsEndKey() = "dnsEnd"
        fun connectStartKey() = "connectStart"
        fun connectEndKey() = "connectEnd"
        fun secureConnectStartKey() = "secureConnectStart"
        fun secureConnectEndKey() = "secureConnectEnd"
        fun requestHeadersStartKey() = "requestHeadersStart"
        fun requestHeadersEndKey() = "requestHeadersEnd"
        fun requestBodyStartKey() = "requestBodyStart"
        fun requestBodyEndKey() = "requestBodyEnd"
        fun responseHeadersStartKey() = "responseHeadersStart"
        fun responseHeadersEndKey() = "responseHeadersEnd"
        fun responseBodyStartKey() = "responseBodyStart"
        fun responseBodyEndKey() = "responseBodyEnd"
    }
}
