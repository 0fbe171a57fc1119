/*
 * Turns Cronet's per-request finish info into attempt timing for telemetry. Cronet calls
 * onRequestFinished on the executor given at construction. The listener finds the
 * CronetTelemetryAnnotation that TelemetryCronetEngine attached and copies each available metric
 * timestamp into an AttemptTiming. It then reports that timing, the total time and any request
 * exception through TelemetryReporter. Requests without an annotation, or whose context is no
 * longer active, are ignored.
 */
package com.dz.foundation.network.requester.okhttp.cronet

import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.networkEngine.telemetry.AttemptTiming
import com.dz.foundation.networkEngine.telemetry.TelemetryReporter
import com.dz.foundation.networkEngine.telemetry.model.NetworkStack
import java.util.concurrent.Executor
import org.chromium.net.RequestFinishedInfo

class CronetMetricsListener(executor: Executor) : RequestFinishedInfo.Listener(executor) {

    override fun onRequestFinished(info: RequestFinishedInfo) {
        if (!KvConfig.isNetworkTelemetryEnabled()) {
            return
        }

        // A lookup failure is logged and treated like a missing annotation, so the method returns
        // without reporting.
        val annotation = try {
            info.annotations
                .filterIsInstance<CronetTelemetryAnnotation>()
                .firstOrNull()
        } catch (err: Throwable) {
            LogUtil.logErrorWithThrowable(
                "CronetMetricsListener",
                "Read Cronet request annotation failed",
                err
            )
            null
        } ?: return
        val context = annotation.context
        val attemptId = annotation.attemptId
        if (!context.isActive) {
            return
        }

        val timing = AttemptTiming()
        var totalTimeMs: Long? = null
        try {
            val metrics = info.metrics
            // Cronet's own total is preferred; if absent it is requestEnd minus requestStart, e.g.
            // 1000 and 1250 give 250 ms, and it stays null when either is missing.
            totalTimeMs = metrics.totalTimeMs
                ?: metrics.requestStart?.let { start -> metrics.requestEnd?.let { end -> end.time - start.time } }

            metrics.dnsStart?.let { timing.dnsStart = it.time }
            metrics.dnsEnd?.let {
                timing.dnsEnd = it.time
                // A phase's failure mark is cleared only when its start was also recorded as
                // non-negative, so an end without a recorded start leaves the mark in place.
                if (timing.dnsStart >= 0L) {
                    timing.clearDnsFailure()
                }
            }
            metrics.connectStart?.let { timing.connectStart = it.time }
            metrics.connectEnd?.let {
                timing.connectEnd = it.time
                if (timing.connectStart >= 0L) {
                    timing.clearConnectFailure()
                }
            }
            metrics.sslStart?.let { timing.tlsStart = it.time }
            metrics.sslEnd?.let {
                timing.tlsEnd = it.time
                if (timing.tlsStart >= 0L) {
                    timing.clearTlsFailure()
                }
            }
            // Cronet's sending start and end fill callStart and requestStart; a response start
            // alone is enough to clear the TTFB failure.
            metrics.sendingStart?.let { timing.callStart = it.time }
            metrics.sendingEnd?.let { timing.requestStart = it.time }
            metrics.responseStart?.let {
                timing.responseStart = it.time
                timing.clearTtfbFailure()
            }
            metrics.requestEnd?.let { timing.responseEnd = it.time }
            timing.connectionReused = metrics.socketReused
            // The stack is only filled in while still UNKNOWN, keeping any value set earlier.
            if (context.stack == NetworkStack.UNKNOWN) {
                context.stack = NetworkStack.CRONET
            }
            LogUtil.logDebug(
                "CronetMetricsListener",
                "Cronet metrics: api=${context.apiId} attempt=$attemptId " +
                    "dns=${timing.dnsDuration}ms connect=${timing.connectDuration}ms " +
                    "tls=${timing.tlsDuration}ms ttfb=${timing.ttfbDuration}ms " +
                    "reused=${timing.connectionReused}"
            )
        } catch (err: Exception) {
            LogUtil.logErrorWithThrowable(
                "CronetMetricsListener",
                "Collect Cronet metrics failed: api=${context.apiId}",
                err
            )
        } finally {
            // The attempt is reported even when collecting metrics failed.
            TelemetryReporter.reportAttempt(context, attemptId, timing, totalTimeMs, info.exception)
        }
    }
}
