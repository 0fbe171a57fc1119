/*
 * Builds a network-request telemetry event from network-engine telemetry values. Each setter
 * stores one parameter under a fixed key. The four setters that take an enum first pass it through
 * the matching name function, so the event carries lowercase strings such as "h2" or
 * "transport_error" rather than enum objects. Every setter returns whatever addParam returns, so
 * calls can be chained before the inherited track call.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.addParam
import com.dz.foundation.networkEngine.telemetry.model.ActualProtocol
import com.dz.foundation.networkEngine.telemetry.model.FinalOutcome
import com.dz.foundation.networkEngine.telemetry.model.NetworkStack
import com.dz.foundation.networkEngine.telemetry.model.TransportErrorType

/**
 * Network request stats event (total time, first byte time, transport type and so on).
 */
class NetStatsTE : TrackEvent() {

    companion object

    /**
     * Each of these when expressions covers every enum constant and has no else branch, so adding
     * a constant stops compilation until it gets a name here. These names become the
     * ActualProtocol parameter values; for example, H2 is sent as "h2".
     */
    fun protocolName(protocol: ActualProtocol): String = when (protocol) {
        ActualProtocol.HTTP_1_1 -> "http_1_1"
        ActualProtocol.H2 -> "h2"
        ActualProtocol.H3 -> "h3"
        ActualProtocol.OTHER -> "other"
        ActualProtocol.UNKNOWN -> "unknown"
    }

    /**
     * Maps a final outcome to its Result string. For example, HTTP_ERROR is sent as "http_error",
     * and UNKNOWN is sent as "unknown".
     */
    fun outcomeName(outcome: FinalOutcome): String = when (outcome) {
        FinalOutcome.SUCCESS -> "success"
        FinalOutcome.TRANSPORT_ERROR -> "transport_error"
        FinalOutcome.HTTP_ERROR -> "http_error"
        FinalOutcome.PARSE_ERROR -> "parse_error"
        FinalOutcome.BUSINESS_ERROR -> "business_error"
        FinalOutcome.UNKNOWN -> "unknown"
    }

    /**
     * Gives the stack name stored under the NetType key. The name shows which stack carried the
     * request, OkHttp or Cronet, and not which kind of connection was used.
     */
    fun stackName(stack: NetworkStack): String = when (stack) {
        NetworkStack.OKHTTP -> "okhttp"
        NetworkStack.CRONET -> "cronet"
        NetworkStack.UNKNOWN -> "unknown"
    }

    /**
     * Maps a transport error kind to the string stored under TransportErrorType. For example,
     * CRONET_NET_ERROR is sent as "cronet_net_error".
     */
    fun errorTypeName(type: TransportErrorType): String = when (type) {
        TransportErrorType.DNS -> "dns"
        TransportErrorType.CONNECT -> "connect"
        TransportErrorType.TLS -> "tls"
        TransportErrorType.TIMEOUT -> "timeout"
        TransportErrorType.CANCELED -> "canceled"
        TransportErrorType.CRONET_NET_ERROR -> "cronet_net_error"
        TransportErrorType.OTHER -> "other"
        TransportErrorType.UNKNOWN -> "unknown"
    }

    /**
     * The NetType key holds the stack name from stackName, not a connectivity type.
     */
    fun setNetType(value: NetworkStack) = addParam("NetType", stackName(value))
    fun setTransportErrorType(value: TransportErrorType) = addParam("TransportErrorType", errorTypeName(value))
    fun setUrl(value: String) = addParam("URL", value)
    fun setResult(value: FinalOutcome) = addParam("Result", outcomeName(value))
    /** Total time of the request. */
    fun setTotalTime(value: Long) = addParam("TotalTime", value)
    /**
     * Durations are stored exactly as given, with no unit conversion or range check here. A caller
     * must keep TotalTime, FirstByteTime and the cost fields in one unit.
     */
    fun setFirstByteTime(value: Long) = addParam("FirstByteTime", value)
    fun setDnsCost(value: Long) = addParam("DnsCost", value)
    fun setDnsProvider(value: String) = addParam("DnsProvider", value)
    fun setConnectCost(value: Long) = addParam("ConnectCost", value)
    fun setSecureConnectCost(value: Long) = addParam("SecureConnectCost", value)
    fun setActualProtocol(value: ActualProtocol) = addParam("ActualProtocol", protocolName(value))
    /**
     * The Boolean is stored as is, not turned into a string.
     */
    fun setReusedConnection(value: Boolean) = addParam("ReusedConnection", value)
    fun setErrorPhases(value: String) = addParam("ErrorPhases", value)
    /**
     * ApiPort is stored as a String, not a number.
     */
    fun setApiPort(value: String) = addParam("ApiPort", value)

    /** Only added when a value is given. */
    fun setStateCode(value: Int?) = if (value != null) addParam("StateCode", value) else this

    fun setStaleDnsEnabled(value: Boolean) = addParam("StaleDnsEnabled", value)
    fun setQuickEnabled(value: Boolean) = addParam("QuickEnabled", value)

    // Raw Cronet error code
    fun setRawCronetErrorCode(value: String) = addParam("RawCronetErrorCode", value)

    /** Number of automatic retries. */
    fun setRetryCount(value: Int) = addParam("RetryCount", value)
}
