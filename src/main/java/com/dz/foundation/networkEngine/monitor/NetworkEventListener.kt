/*
 * Times the stages of an OkHttp call (DNS, connect, TLS, request and response) for calls that
 * carry an X-Request-ID header. Most callbacks write the current elapsedRealtime into that
 * request's NetworkTraceBean event map. When KvConfig.telemetryEnabled is on, they also update the
 * timing fields of its telemetry context, where -1 means a stage hasn't been seen. On callEnd or
 * callFailed, updateStatistics turns paired timestamps into per-stage costs and folds them into
 * running averages in KvConfig, and TelemetryReporter is called. Lookups run inside runCatching,
 * so their failures are logged instead of reaching OkHttp.
 */
package com.dz.foundation.networkEngine.monitor

import android.os.SystemClock
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.networkEngine.data.NetworkTraceBean
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryRuntime
import com.dz.foundation.networkEngine.telemetry.TelemetryReporter
import com.dz.foundation.networkEngine.telemetry.model.ActualProtocol
import com.dz.foundation.networkEngine.telemetry.model.ActualProtocolMapper
import com.dz.foundation.networkEngine.telemetry.model.NetworkStack
import com.dz.foundation.networkEngine.util.NetworkTraceUtil
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Holds no per-call fields. Per-call state lives only in the trace bean and telemetry context
 * found by request id, so the callbacks behave the same whether one instance serves one call or
 * many.
 */
class NetworkEventListener : EventListener() {
    private val logTag = "NetworkEventListener"
    /**
     * Ties a call to its trace bean and telemetry context. A call without this header is skipped
     * by every telemetry block and by withTraceModel.
     */
    private val requestIdHeader = "X-Request-ID"

    /**
     * Returns true only when the call's trace bean exists and already holds eventKey. A missing
     * header, a missing bean or a failed lookup all give false.
     */
    private fun hasNetworkEvent(call: Call, eventKey: String): Boolean {
        var hasEvent = false
        withTraceModel(call) { bean ->
            hasEvent = bean.networkEventsMap.containsKey(eventKey)
        }
        return hasEvent
    }

    private fun requestId(call: Call): String? = call.request().header(requestIdHeader)

    /**
     * Runs block on the call's trace bean only if both the header and the bean exist. The early
     * return exits just this helper. Exceptions from the lookup or from block are caught and
     * logged with the request id.
     */
    private inline fun withTraceModel(call: Call, block: (NetworkTraceBean) -> Unit) {
        val requestId = requestId(call) ?: return
        runCatching {
            NetworkTraceUtil.findTraceBean(requestId)?.let(block)
        }.onFailure { throwable ->
            LogUtil.logErrorWithThrowable(logTag, "withTraceModel failed: requestId=$requestId", throwable)
        }
    }

    /**
     * Stamps eventKey with the current elapsedRealtime in the call's trace bean. Because put
     * overwrites, a repeated event such as a second connectStart after a failed route keeps only
     * the latest time. elapsedRealtime is monotonic, so differences between stamps are not
     * disturbed by wall-clock changes.
     */
    private fun recordEvent(call: Call, eventKey: String) {
        runCatching {
            val requestId = call.request().headers.get(requestIdHeader)
            LogUtil.logDebug(
                logTag,
                "saveEvent----------->${requestId}"
            )
            NetworkTraceUtil.findTraceBean(requestId)?.networkEventsMap?.put(eventKey, SystemClock.elapsedRealtime())
        }.onFailure {
            it.printStackTrace()
            LogUtil.logDebug(logTag, "saveEvent Fail:${it.message}")
        }
    }

    /**
     * The three cache callbacks only log; no timestamps are recorded for cache events.
     */
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        super.cacheConditionalHit(call, cachedResponse)
        LogUtil.logDebug(logTag, "cacheConditionalHit-->")
    }

    override fun cacheHit(call: Call, response: Response) {
        super.cacheHit(call, response)
        LogUtil.logDebug(logTag, "cacheHit-->")
    }

    override fun cacheMiss(call: Call) {
        super.cacheMiss(call)
        LogUtil.logDebug(logTag, "cacheMiss-->")
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        LogUtil.logDebug(logTag, "callEnd:")
        // The end stamp must be written before updateStatistics runs, because the total cost is
        // measured from the callStart key to this key.
        recordEvent(call, NetworkTraceBean.callEndKey())

        // Counts each finished call. callFailed also counts the call here and bumps failCount, so
        // failCount divided by callCount gives the failure share.
        KvConfig.callCount++
        updateStatistics(call)
        if (KvConfig.telemetryEnabled) {
            // This elvis return leaves the whole method, so any step added after this block would
            // be skipped for calls without the header.
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    val now = SystemClock.elapsedRealtime()
                    // Closes any interval still open at call end. For example, requestStart 1000
                    // and requestEnd -1 with now 1500 gives requestEnd 1500. A stage that never
                    // started (start -1) stays unset.
                    if (timing.requestStart >= 0 && timing.requestEnd < 0) {
                        timing.requestEnd = now
                    }
                    if (timing.responseStart >= 0 && timing.responseEnd < 0) {
                        timing.responseEnd = now
                    }
                    // TLS handshake reporting happens at both callEnd and callFailed, after the
                    // timings above have been closed.
                    TelemetryReporter.reportTlsHandshake(this)
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    /**
     * Mirrors callEnd and writes the same callEnd key, so failed calls also feed the averages if
     * their costs pass the checks in updateStatistics.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        LogUtil.logDebug(logTag, "callFailed-->")
        recordEvent(call, NetworkTraceBean.callEndKey())
        KvConfig.callCount++
        KvConfig.failCount++
        updateStatistics(call)
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    // The IO error is reported before the TLS handshake report, using the context
                    // as it stands when the call fails.
                    TelemetryReporter.reportIoError(this, ioe)
                    TelemetryReporter.reportTlsHandshake(this)
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        LogUtil.logDebug(
            logTag,
            "请求开始-------------》》》》》》:${
                call.request().headers.get(requestIdHeader)
            }--${call.request().url}"
        )
        LogUtil.logDebug(logTag, "callStart:")
        // This stamp is the start of the total cost. At this point telemetry only calls
        // reportTlsNotUsed on the context.
        recordEvent(call, NetworkTraceBean.callStartKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    TelemetryReporter.reportTlsNotUsed(this)
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        LogUtil.logDebug(logTag, "connectEnd:")
        recordEvent(call, NetworkTraceBean.connectEndKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    // A completed connect clears any connect failure flagged earlier on this
                    // context, so a route that failed before a later success is not reported as
                    // failed.
                    timing.connectEnd = SystemClock.elapsedRealtime()
                    timing.clearConnectFailure()
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    /**
     * A failed connect still writes the connectEnd key, so the connect interval closes at the
     * failure time. A retry's connectStart then overwrites the start stamp.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        LogUtil.logDebug(logTag, "connectFailed:")
        recordEvent(call, NetworkTraceBean.connectEndKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    // Chooses which stage failed. If TLS started with no end yet (for example
                    // tlsStart 200, tlsEnd -1), TLS is marked failed; otherwise the failure is
                    // charged to the connect stage.
                    if (timing.tlsStart >= 0 && timing.tlsEnd < 0) {
                        timing.markTlsFailed()
                    } else {
                        timing.markConnectFailed()
                    }
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        LogUtil.logDebug(logTag, "connectStart:")
        recordEvent(call, NetworkTraceBean.connectStartKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    timing.connectStart = SystemClock.elapsedRealtime()
                    // Reset so that a connectEnd from an earlier attempt is not paired with this
                    // new start.
                    timing.connectEnd = -1
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        LogUtil.logDebug(logTag, "connectionAcquired!!!")
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    stack = NetworkStack.OKHTTP
                    // Only the first known protocol is kept; later connection acquisitions in the
                    // same call do not overwrite it.
                    if (protocol == ActualProtocol.UNKNOWN) {
                        protocol = ActualProtocolMapper.toActualProtocol(connection.protocol())
                    }
                    // A pooled connection skips connectStart, so having no connectStart key in the
                    // trace bean counts as reuse. A call whose trace bean can't be found is
                    // therefore also marked reused.
                    timing.connectionReused = !hasNetworkEvent(call, NetworkTraceBean.connectStartKey())
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    /**
     * connectionReleased and satisfactionFailure only log.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        LogUtil.logDebug(logTag, "connectionReleased!!!")
    }

    /**
     * 更新本地存储各个阶段网络状态平均值的数据
     */
    private fun updateStatistics(call: Call) {
        // Each cost is the gap between a start key and an end key in the event map, as computed by
        // NetworkTraceUtil.costBetween.
        runCatching {
            val requestId = call.request().headers.get(requestIdHeader)
            NetworkTraceUtil.findTraceBean(requestId)?.also { bean ->

                val eventsMap = bean.networkEventsMap

                //请求总耗时
                val totalCost = NetworkTraceUtil.costBetween(
                    eventsMap,
                    NetworkTraceBean.callStartKey(),
                    NetworkTraceBean.callEndKey()
                )

                //DNS解析耗时
                val dnsCost =
                    NetworkTraceUtil.costBetween(
                        eventsMap,
                        NetworkTraceBean.dnsStartKey(),
                        NetworkTraceBean.dnsEndKey()
                    )

                //安全连接（SSL:握手）耗时，这个属于connect耗时的子阶段耗时
                val securityConnectCost = NetworkTraceUtil.costBetween(
                    eventsMap,
                    NetworkTraceBean.secureConnectStartKey(),
                    NetworkTraceBean.secureConnectEndKey()
                )

                //包含整个connect阶段耗时:socket创建，socket连接，握手等
                val connectCost = NetworkTraceUtil.costBetween(
                    eventsMap,
                    NetworkTraceBean.connectStartKey(),
                    NetworkTraceBean.connectEndKey()
                )

                // Request and response header and body costs are measured the same way, each from
                // its own start and end keys.
                val requestHeaderCost = NetworkTraceUtil.costBetween(
                    eventsMap,
                    NetworkTraceBean.requestHeadersStartKey(),
                    NetworkTraceBean.requestHeadersEndKey()
                )

                val requestBodyCost = NetworkTraceUtil.costBetween(
                    eventsMap,
                    NetworkTraceBean.requestBodyStartKey(),
                    NetworkTraceBean.requestBodyEndKey()
                )

                val responseHeaderCost = NetworkTraceUtil.costBetween(
                    eventsMap,
                    NetworkTraceBean.responseHeadersStartKey(),
                    NetworkTraceBean.responseHeadersEndKey()
                )
                val responseBodyCost = NetworkTraceUtil.costBetween(
                    eventsMap,
                    NetworkTraceBean.responseBodyStartKey(),
                    NetworkTraceBean.responseBodyEndKey()
                )
                LogUtil.logDebug(
                    logTag,
                    "计算各阶段耗时:totalCost:$totalCost,dnsCost:$dnsCost,securityConnectCost:$securityConnectCost,connectCost:$connectCost,requestHeaderCost:${requestHeaderCost},requestBodyCost:$requestBodyCost," +
                            "responseHeaderCost:${responseHeaderCost},responseBodyCost:$responseBodyCost"
                )
                // Any negative cost, or a total that isn't positive, drops the whole sample so
                // that no average is touched.
                if (totalCost <= 0 || dnsCost < 0 || securityConnectCost < 0 || connectCost < 0 || requestHeaderCost < 0 || requestBodyCost < 0 || responseHeaderCost < 0 || responseBodyCost < 0) {
                    return@also
                }

                // A connect cost above 30 also drops the whole sample, including the DNS and total
                // averages, not only the connect one.
                if (connectCost > 30) return@also

                // Each average moves halfway toward the new sample. For example, avgDnsCost 40
                // with dnsCost 20 becomes 30, so older samples lose half their weight on each
                // update. A zero cost leaves that stage's average unchanged.
                if (dnsCost > 0) KvConfig.avgDnsCost = (KvConfig.avgDnsCost + dnsCost) / 2
                if (connectCost > 0) KvConfig.avgConnectCost =
                    (KvConfig.avgConnectCost + connectCost) / 2
                if (securityConnectCost > 0) {
                    KvConfig.avgSecureConnectCost =
                        (KvConfig.avgSecureConnectCost + securityConnectCost) / 2
                }

                if (requestHeaderCost > 0) {
                    KvConfig.avgRequestHeaderCost =
                        (KvConfig.avgRequestHeaderCost + requestHeaderCost) / 2
                }

                if (requestBodyCost > 0) KvConfig.avgRequestBodyCost =
                    (KvConfig.avgRequestBodyCost + requestBodyCost) / 2

                if (responseHeaderCost > 0) KvConfig.avgResponseHeaderCost =
                    (KvConfig.avgResponseHeaderCost + responseHeaderCost) / 2

                if (responseBodyCost > 0) KvConfig.avgResponseBodyCost =
                    (KvConfig.avgResponseBodyCost + responseBodyCost) / 2

                // The total average has no zero check because totalCost is already known to be
                // positive at this point.
                KvConfig.avgTotalCost = (KvConfig.avgTotalCost + totalCost) / 2

            }
        }.onFailure {
            it.printStackTrace()
            LogUtil.logDebug(logTag, "updateNetworkStatisticsData Fail:${it.message}")
        }
    }


    /**
     * Clears any DNS failure flag on the context, so an earlier failed lookup is not reported once
     * a later one succeeds.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        LogUtil.logDebug(logTag, "dnsEnd:")
        recordEvent(call, NetworkTraceBean.dnsEndKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    timing.dnsEnd = SystemClock.elapsedRealtime()
                    timing.clearDnsFailure()
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        LogUtil.logDebug(logTag, "dnsStart:")
        recordEvent(call, NetworkTraceBean.dnsStartKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    timing.dnsStart = SystemClock.elapsedRealtime()
                    timing.dnsEnd = -1
                    // protocolName is set to the literal "httpdns" at every DNS start, replacing
                    // any earlier value.
                    protocolName = "httpdns"
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    /**
     * For a request with a body, the request interval ends here; for a request without one,
     * requestHeadersEnd sets the end instead.
     */
    override fun requestBodyEnd(call: Call, bytesWritten: Long) {
        super.requestBodyEnd(call, bytesWritten)
        LogUtil.logDebug(logTag, "requestBodyEnd:")
        recordEvent(call, NetworkTraceBean.requestBodyEndKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    timing.requestEnd = SystemClock.elapsedRealtime()
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    /**
     * The trace bean gets its own body-start key, separate from the headers-start key.
     */
    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        LogUtil.logDebug(logTag, "requestBodyStart:")
        recordEvent(call, NetworkTraceBean.requestBodyStartKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    // Set only if unset, so the start written at requestHeadersStart stands and
                    // the request interval spans both headers and body.
                    if (timing.requestStart < 0) {
                        timing.requestStart = SystemClock.elapsedRealtime()
                    }
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    /**
     * A failed request write still stamps the request-body end key, so the open body interval
     * closes at the failure time. Telemetry timing is not touched here.
     */
    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        LogUtil.logDebug(logTag, "requestFailed:")
        recordEvent(call, NetworkTraceBean.requestBodyEndKey())
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        LogUtil.logDebug(logTag, "requestHeadersEnd:")
        recordEvent(call, NetworkTraceBean.requestHeadersEndKey())
        // Only body-less requests end at headers end. The body check comes first, so a request
        // with a body skips the request id lookup.
        if (request.body == null && KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    timing.requestEnd = SystemClock.elapsedRealtime()
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        LogUtil.logDebug(logTag, "requestHeadersStart:")
        recordEvent(call, NetworkTraceBean.requestHeadersStartKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    // A new request write resets the request end and both response fields, so
                    // values from an earlier attempt on this call, such as before a retry or
                    // redirect, are not paired with the new start.
                    timing.requestStart = SystemClock.elapsedRealtime()
                    timing.requestEnd = -1
                    timing.responseStart = -1
                    timing.responseEnd = -1
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    /**
     * Ends the response interval. If the body never finishes, callEnd closes the interval at call
     * end instead.
     */
    override fun responseBodyEnd(call: Call, bytesRead: Long) {
        super.responseBodyEnd(call, bytesRead)
        LogUtil.logDebug(logTag, "responseBodyEnd:")
        recordEvent(call, NetworkTraceBean.responseBodyEndKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    timing.responseEnd = SystemClock.elapsedRealtime()
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    /**
     * responseBodyStart, responseHeadersEnd and responseFailed only stamp the trace bean. The
     * telemetry response interval starts at responseHeadersStart.
     */
    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        LogUtil.logDebug(logTag, "responseBodyStart:")
        recordEvent(call, NetworkTraceBean.responseBodyStartKey())
    }

    /**
     * A failed response read closes the body interval at the failure time by writing the body end
     * key.
     */
    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        LogUtil.logDebug(logTag, "responseFailed:")
        recordEvent(call, NetworkTraceBean.responseBodyEndKey())
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        LogUtil.logDebug(logTag, "responseHeadersEnd:")
        recordEvent(call, NetworkTraceBean.responseHeadersEndKey())
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        LogUtil.logDebug(logTag, "responseHeadersStart:")
        recordEvent(call, NetworkTraceBean.responseHeadersStartKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    timing.responseStart = SystemClock.elapsedRealtime()
                    // Resetting responseEnd and clearing the Ttfb failure flag lets a later
                    // response on the same call replace an earlier attempt's state.
                    timing.responseEnd = -1
                    timing.clearTtfbFailure()
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    override fun satisfactionFailure(call: Call, response: Response) {
        super.satisfactionFailure(call, response)
        LogUtil.logDebug(logTag, "satisfactionFailure!!!!")
    }

    /**
     * A finished handshake clears any TLS failure flagged by an earlier connectFailed on this
     * context.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        LogUtil.logDebug(logTag, "secureConnectEnd:")
        recordEvent(call, NetworkTraceBean.secureConnectEndKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    timing.tlsEnd = SystemClock.elapsedRealtime()
                    timing.clearTlsFailure()
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        LogUtil.logDebug(logTag, "secureConnectStart:")
        recordEvent(call, NetworkTraceBean.secureConnectStartKey())
        if (KvConfig.telemetryEnabled) {
            val requestId = requestId(call) ?: return
            runCatching {
                NetworkTelemetryRuntime.findContext(requestId)?.apply {
                    timing.tlsStart = SystemClock.elapsedRealtime()
                    // Reset so that connectFailed sees TLS as in progress (start set, end -1)
                    // until secureConnectEnd arrives.
                    timing.tlsEnd = -1
                }
            }.onFailure { throwable ->
                LogUtil.logErrorWithThrowable(logTag, "withTelemetryContext failed: requestId=$requestId", throwable)
            }
        }
    }
}
