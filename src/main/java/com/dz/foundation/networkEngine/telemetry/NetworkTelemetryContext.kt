/*
 * Collects telemetry for one request (outcome, transport error class and code, and timing across
 * retries) and reports it at most once. Each attempt starts with beginAttempt and ends with
 * recordAttemptEnd, which copies the current attempt's timing and merges older ones into it.
 * markFinished, onResponseHeaders and recordAttemptEnd each check readiness, and whichever sees it
 * complete calls finish. CRONET is ready only when all attempts have ended and headers have
 * arrived; other stacks need only the headers. If markFinished finds the data incomplete, the
 * runtime calls reportPartialTiming a second later, and finish hands the context to
 * NetworkTelemetryRuntime and unregisters it.
 */
package com.dz.foundation.networkEngine.telemetry

import android.os.SystemClock
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.networkEngine.telemetry.model.ActualProtocol
import com.dz.foundation.networkEngine.telemetry.model.FinalOutcome
import com.dz.foundation.networkEngine.telemetry.model.NetworkStack
import com.dz.foundation.networkEngine.telemetry.model.TransportErrorType
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLException

class NetworkTelemetryContext(
    val requestId: String,
    val apiId: String,
    val startTimeMillis: Long,
    val sampled: Boolean,
) {

    companion object {
        private const val TAG = "NetworkTelemetryContext"

        /**
         * Matches codes such as ERR_TIMED_OUT; extractErrorCode takes the first match found
         * anywhere in the cause chain.
         */
        private val errorCodePattern = Regex("ERR_[A-Z0-9_]+")

        fun create(requestId: String, apiId: String, sampled: Boolean): NetworkTelemetryContext {
            return NetworkTelemetryContext(
                requestId = requestId,
                apiId = apiId,
                startTimeMillis = SystemClock.elapsedRealtime(),
                sampled = sampled,
            )
        }

        private fun classifyTransportError(e: IOException): TransportErrorType {
            // Type checks run before the message scan. SocketTimeoutException is tested before its
            // parent InterruptedIOException, so timeouts are not taken as cancellation, and an
            // InterruptedIOException that is not "canceled" falls through to the message scan.
            when (e) {
                is SSLException -> return TransportErrorType.TLS
                is SocketTimeoutException -> return TransportErrorType.TIMEOUT
                is UnknownHostException -> return TransportErrorType.DNS
                is ConnectException -> return TransportErrorType.CONNECT
                is InterruptedIOException -> {
                    if (e.message == "canceled") {
                        return TransportErrorType.CANCELED
                    }
                }
            }

            val message = collectMessages(e)
            // Specific codes are checked before the catch-all ERR_ branch: a cause message
            // containing ERR_CONNECTION_RESET gives CONNECT, ERR_ABORTED gives CRONET_NET_ERROR,
            // and text with no ERR_ at all gives OTHER.
            return when {
                message.contains("ERR_NAME_NOT_RESOLVED") -> TransportErrorType.DNS
                message.contains("ERR_CONNECTION_REFUSED") ||
                    message.contains("ERR_CONNECTION_RESET") ->
                    TransportErrorType.CONNECT
                message.contains("ERR_SSL") ||
                    message.contains("ERR_CERT") ->
                    TransportErrorType.TLS
                message.contains("ERR_TIMED_OUT") -> TransportErrorType.TIMEOUT
                message.contains("ERR_INTERNET_DISCONNECTED") ||
                    message.contains("ERR_NETWORK_CHANGED") ->
                    TransportErrorType.CRONET_NET_ERROR
                message.contains("ERR_") -> TransportErrorType.CRONET_NET_ERROR
                else -> TransportErrorType.OTHER
            }
        }

        private fun collectMessages(throwable: Throwable?): String {
            val builder = StringBuilder()
            var current: Throwable? = throwable
            var depth = 0
            // Walks at most five links of the cause chain, which also stops a chain that points
            // back to itself; messages are joined with no separator and a null message adds
            // nothing.
            while (current != null && depth < 5) {
                builder.append(current.message ?: "")
                current = current.cause
                depth++
            }
            return builder.toString()
        }

        private fun extractErrorCode(e: IOException): String {
            val text = collectMessages(e)
            // Returns the value "none" when no code appears, which recordFailure treats as not yet
            // set.
            return errorCodePattern.find(text)?.value ?: "none"
        }
    }

    var stack: NetworkStack = NetworkStack.UNKNOWN
    var protocol: ActualProtocol = ActualProtocol.UNKNOWN
    var httpStatus: Int? = null
    var errorCode: String = "none"
    var protocolName: String = "unknown"
    var remoteHost = ""
    val timing = AttemptTiming() // 记录本次请求的总耗时、失败类型
    var outcome: FinalOutcome = FinalOutcome.UNKNOWN // 记录本次请求的outcome和transport错误类型（无论成功失败都记录）
    var transportError: TransportErrorType = TransportErrorType.UNKNOWN

    val reported = AtomicBoolean(false)  // 防止重复上报
    private val active = AtomicBoolean(true)     // deactivate() 后置 false，阻止后续 finish/report
    private val finished = AtomicBoolean(false)    // markFinished() 标记
    private val responseReceived = AtomicBoolean(false) // 响应是否已返回（onResponseHeaders 已调用）
    private val cronetReady = AtomicBoolean(false) // 所有 attempt 已结束且当前 attempt 的计时已写入
    private val cronetSucceeded = AtomicBoolean(false) // 当前 attempt 的计时是否已写入
    private val fallbackScheduled = AtomicBoolean(false)  // 超时兜底调度标记
    private val firstByteTime = AtomicLong(-1L) // 首字节时间，未记录为 -1
    /**
     * Sequence number of the latest attempt; beginAttempt increments it, so the first attempt is
     * 1.
     */
    private val attemptSeq = AtomicInteger(0)
    /**
     * Counts attempts begun but not yet ended; recordAttemptEnd lets CRONET become ready only when
     * this count drops to zero.
     */
    private val pendingAttempts = AtomicInteger(0)

    var retryCount = 0
        internal set // 重试次数

    fun deactivate() {
        active.set(false)
    }

    val isActive: Boolean get() = active.get()

    /**
     * Races with onResponseHeaders and recordAttemptEnd; finished is set before the readiness
     * check so that whichever side completes last sees it and calls finish.
     */
    fun markFinished() {
        if (!KvConfig.http3TelemetryEnabled || !active.get()) {
            NetworkTelemetryRuntime.unregisterContext(requestId)
            return
        }
        finished.set(true)
        val ready = when (stack) {
            NetworkStack.CRONET -> cronetReady.get() && responseReceived.get()
            else -> responseReceived.get()
        }
        if (ready) {
            finish()
        } else if (fallbackScheduled.compareAndSet(false, true)) {
            NetworkTelemetryRuntime.scheduleTimeoutCheck(this)
        }
    }

    // 判断是否为最新的 attempt
    internal fun isCurrentAttempt(attempt: Int): Boolean {
        return attemptSeq.get() == attempt
    }

    /**
     * Shares the monitor with recordAttemptEnd so resets and counter changes cannot interleave
     * with an attempt being copied or merged. For example, the first call returns 1 and a retry
     * returns 2, after which an end report for attempt 1 is merged instead of copied.
     */
    @Synchronized
    internal fun beginAttempt(): Int {
        cronetReady.set(false)
        cronetSucceeded.set(false)
        responseReceived.set(false)
        pendingAttempts.incrementAndGet()
        timing.reset()
        // Marks call end as unset, so reportPartialTiming recomputes it if no newer value arrives.
        timing.callEndMillis = -1L
        return attemptSeq.incrementAndGet()
    }

    internal fun onFirstByte() {
        // Keeps the earliest first byte; beginAttempt does not clear this value, so it spans
        // retries.
        firstByteTime.compareAndSet(-1L, SystemClock.elapsedRealtime())
    }

    fun recordResponse(statusCode: Int, parseSuccess: Boolean, businessSuccess: Boolean) {
        httpStatus = statusCode
        // Checks run in order, so the status wins: 404 gives HTTP_ERROR even if parsing failed,
        // and 200 with parse success but business failure gives BUSINESS_ERROR.
        outcome = when {
            statusCode !in 200..299 -> FinalOutcome.HTTP_ERROR
            !parseSuccess -> FinalOutcome.PARSE_ERROR
            !businessSuccess -> FinalOutcome.BUSINESS_ERROR
            else -> FinalOutcome.SUCCESS
        }
    }

    fun recordTransportError(error: IOException) {
        outcome = FinalOutcome.TRANSPORT_ERROR
        transportError = classifyTransportError(error)
        errorCode = extractErrorCode(error)
        if (stack != NetworkStack.CRONET) {
            // CRONET 路径由 recordAttemptEnd() 统一合并，此处不重复写入
            timing.recordTransportError(transportError)
        }
    }

    /**
     * Covers headers that arrive after markFinished; if they arrive first, markFinished itself
     * sees responseReceived and finishes.
     */
    fun onResponseHeaders() {
        recordTimingElapsed(null) // 同步写 callEndMillis
        responseReceived.set(true)
        if (finished.get()) {
            val ready = when (stack) {
                NetworkStack.CRONET -> cronetReady.get()
                else -> true
            }
            if (ready) {
                finish()
            }
        }
    }

    // 超时兜底：markFinished() 后超过超时仍未 report 时，尝试最后一次上报；若仍缺 callEnd 用首字节或 startTime 补齐
    fun reportPartialTiming() {
        if (!KvConfig.http3TelemetryEnabled || !active.get()) {
            NetworkTelemetryRuntime.unregisterContext(requestId)
            return
        }
        // Acts only when markFinished has run and nothing is reported yet; finish's own guard
        // still prevents a second dispatch.
        if (finished.get() && !reported.get()) {
            if (timing.callEndMillis < 0) {
                recordTimingElapsed(null)
            }
            LogUtil.logInfo(
                TAG, "Network timing timeout, report partial timing: api=$apiId stack=$stack"
            )
            finish()
        }
    }

    // 重置 ctx 计时
    fun resetTiming() {
        timing.reset()
    }

    /**
     * Fills in the class and code only while they are still UNKNOWN or "none", so values written
     * by recordTransportError are kept.
     */
    fun recordFailure(error: IOException) {
        if (transportError == TransportErrorType.UNKNOWN) {
            transportError = classifyTransportError(error)
        }
        if (errorCode == "none") {
            errorCode = extractErrorCode(error)
        }
        if (stack != NetworkStack.CRONET) {
            // CRONET 路径由 recordAttemptEnd() 统一合并，此处不重复写入
            timing.recordTransportError(transportError)
        }
    }

    /**
     * 每个 attempt 结束时调用。
     * 若为当前 attempt：copyFrom 写入 ctx 计时。
     * 若为旧 attempt：mergeFrom 合并到 ctx 计时。
     */
    internal fun recordAttemptEnd(
        attempt: Int,
        attemptTiming: AttemptTiming,
        elapsed: Long?,
        error: IOException?
    ) {
        if (!KvConfig.http3TelemetryEnabled) {
            return
        }
        if (!active.get()) {
            return
        }
        //所有 attempt 结束且当前 attempt 已写入后才标记 cronetReady
        var shouldFinalize = false
        synchronized(this) {
            val isCurrent = isCurrentAttempt(attempt)
            // A thrown error is classified per attempt; without one, the current attempt inherits
            // the context's transportError while an older attempt is tagged UNKNOWN.
            val errType =
                error?.let { classifyTransportError(it) } ?: if (isCurrent) transportError else TransportErrorType.UNKNOWN
            attemptTiming.recordTransportError(errType)
            if (isCurrent) {
                timing.copyFrom(attemptTiming)
                cronetSucceeded.set(true)
            } else {
                timing.mergeFrom(attemptTiming)
            }
            // Readiness needs every begun attempt to have ended and the current one to have been
            // copied; an old attempt that ends last still completes readiness because
            // cronetSucceeded stays set.
            if (pendingAttempts.decrementAndGet() == 0 && cronetSucceeded.get()) {
                cronetReady.set(true)
                shouldFinalize = finished.get() && responseReceived.get()
            }
        }
        // finish is called outside the lock, so the listener does not run while this monitor is
        // held.
        if (shouldFinalize) {
            finish()
        }
    }

    /**
     * Without a non-negative elapsed, measures from the first byte when known, otherwise from the
     * start. Example: start 1000, first byte 1300 and now 1500 gives 200; with no first byte it
     * gives 500.
     */
    internal fun recordTimingElapsed(elapsed: Long?) {
        if (elapsed != null && elapsed >= 0) {
            timing.callEndMillis = elapsed
            return
        }
        val first = firstByteTime.get()
        val base = if (first >= 0) first else startTimeMillis
        timing.callEndMillis = SystemClock.elapsedRealtime() - base
    }

    internal fun finish() {
        if (!KvConfig.http3TelemetryEnabled || !active.get()) {
            NetworkTelemetryRuntime.unregisterContext(requestId)
            return
        }
        // The compare-and-set keeps dispatch to at most once even when several paths call finish
        // at the same time.
        if (!reported.compareAndSet(false, true)) {
            return
        }
        // Listener exceptions are swallowed so the context is still removed from the registry.
        runCatching { NetworkTelemetryRuntime.dispatchContext(this) }
        NetworkTelemetryRuntime.unregisterContext(requestId)
    }
}
