/*
 * Hooks a listener into the network engine's telemetry runtime. For each request context the
 * runtime delivers, the listener writes every field to the debug log and then sends the same
 * values as a netReqDiag track event. Registration happens once per process, guarded by a flag in
 * the companion. The listener checks KvConfig on every callback, so switching telemetry off stops
 * reporting without unregistering.
 */
package com.dz.business.track.telemetry

import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryRuntime

/**
 * 注册 ShuMeng 上报回调。
 */
class NetTelemetryReporter {

    companion object {

        /**
         * Guards register so that repeated calls do not install the listener again; Volatile makes
         * the write visible to other threads.
         */
        @Volatile
        private var registered = false

        private fun logEntry(label: String, key: String, value: Any?) {
            LogUtil.logD("NetTelemetryReporter", "$label($key): $value")
        }

        /**
         * Calls after the first return at once, even if telemetry is disabled at that moment,
         * because the enable check runs inside each callback.
         */
        fun register() {
            if (registered) return
            registered = true
            NetworkTelemetryRuntime.setContextListener { ctx ->     // 网络请求上下文信息上报
                if (!KvConfig.isNetTelemetryEnabled()) {
                    return@setContextListener
                }
                // Any exception thrown while logging or building the event is caught and logged,
                // and is not rethrown into the network engine's callback.
                runCatching {
                    logEntry("接口标识", "api_id", ctx.apiId)
                    logEntry("实际网络栈", "actual_network_stack", ctx.stack)
                    logEntry("Quick客户端", "quick_enabled", ctx.sampled)
                    logEntry("实际协议", "actual_protocol", ctx.protocol)
                    logEntry("DNS耗时", "dns_ms", ctx.timing.dnsDuration)
                    logEntry("建连耗时", "connect_ms", ctx.timing.connectDuration)
                    logEntry("握手耗时", "handshake_ms", ctx.timing.tlsDuration)
                    logEntry("首字节耗时", "ttfb_ms", ctx.timing.ttfbDuration)
                    logEntry("总耗时", "total_ms", ctx.timing.callEndMillis)
                    logEntry("异常阶段", "error_phases", (ctx.timing.describeSetPhases()))
                    logEntry("最终结果", "final_outcome", ctx.outcome)
                    logEntry("HTTP状态码", "http_status", ctx.httpStatus)
                    logEntry("传输错误类型", "transport_error_type", ctx.transportError)
                    logEntry("原始错误码", "raw_cronet_error_code", ctx.errorCode)
                    logEntry("连接复用", "connection_reused", (ctx.timing.connectionReused))
                    logEntry("重试次数", "retry_count", ctx.retryCount)
                    logEntry("DNS来源", "dns_provider", ctx.protocolName)
                    // The stale-DNS flag is read from KvConfig at report time, not from the
                    // request context, so it reflects the setting when the callback runs.
                    logEntry("StaleDNS开启", "stale_dns_enabled", KvConfig.isStaleDnsEnabled())
                    logEntry("最终域名", "final_domain", ctx.remoteHost)
                    // Each setter takes the same context value that was logged just above,
                    // including dns_provider from protocolName and url from remoteHost, so the log
                    // lines and the event match field for field.
                    DzTrackEvents.get().netReqDiag()
                        .setApiPort(ctx.apiId)
                        .setNetType(ctx.stack)
                        .setQuickEnabled(ctx.sampled)
                        .setActualProtocol(ctx.protocol)
                        .setDnsCost(ctx.timing.dnsDuration)
                        .setConnectCost(ctx.timing.connectDuration)
                        .setSecureConnectCost(ctx.timing.tlsDuration)
                        .setFirstByteTime(ctx.timing.ttfbDuration)
                        .setTotalTime(ctx.timing.callEndMillis)
                        .setErrorPhases((ctx.timing.describeSetPhases()))
                        .setResult(ctx.outcome)
                        .setStateCode(ctx.httpStatus)
                        .setTransportErrorType(ctx.transportError)
                        .setRawCronetErrorCode(ctx.errorCode)
                        .setReusedConnection((ctx.timing.connectionReused))
                        .setRetryCount(ctx.retryCount)
                        .setUrl(ctx.remoteHost)
                        .setDnsProvider(ctx.protocolName)
                        .setStaleDnsEnabled(KvConfig.isStaleDnsEnabled())
                        .track()
                }.onFailure { e ->
                    LogUtil.logErrorWithThrowable("NetTelemetryReporter", "NetTelemetryReporter report failed", e)
                }
            }

        }
    }
}
