/*
 * OkHttp interceptor that wraps Cronet-bound calls with telemetry. It finds the telemetry context
 * named by the request's X-Request-ID header. It then runs the rest of the chain inside
 * NetworkTelemetryRuntime.runWithTelemetryContext, together with the value from
 * TelemetryReporter.reportCronetBuiltin, and reports the response code and protocol. With
 * telemetry off or no matching context, the request simply proceeds.
 */
package com.dz.foundation.network.requester.okhttp.cronet

import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryRuntime
import com.dz.foundation.networkEngine.telemetry.TelemetryReporter
import okhttp3.Interceptor
import okhttp3.Response

class CronetTelemetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!KvConfig.isNetworkTelemetryEnabled()) {
            return chain.proceed(chain.request())
        }

        // The telemetry context is looked up by the request id header.
        val context = NetworkTelemetryRuntime.findContext(chain.request().header("X-Request-ID"))
            ?: return chain.proceed(chain.request())
        val response = NetworkTelemetryRuntime.runWithTelemetryContext(
            context,
            TelemetryReporter.reportCronetBuiltin(context)
        ) {
            chain.proceed(chain.request())
        }
        // A failed protocol report is logged and the response is still returned.
        try {
            TelemetryReporter.reportProtocol(context, response.code, response.protocol)
        } catch (err: Throwable) {
            LogUtil.logErrorWithThrowable(
                "CronetTelemetryInterceptor",
                "Report onResponseReceived failed: api=${context.apiId}",
                err
            )
        }
        return response
    }
}
