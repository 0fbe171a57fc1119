/*
 * CronetEngine wrapper that forwards every engine call to the delegate but adds metrics to new URL
 * requests. When telemetry is enabled and the runtime supplies both a business context and a
 * current attempt id, newUrlRequestBuilder tags the request with a CronetTelemetryAnnotation. It
 * also registers the engine's CronetMetricsListener, which later reads that annotation when the
 * request finishes.
 */
package com.dz.foundation.network.requester.okhttp.cronet

import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryRuntime
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandlerFactory
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.chromium.net.CronetEngine
import org.chromium.net.RequestFinishedInfo
import org.chromium.net.UrlRequest

class TelemetryCronetEngine(private val delegate: CronetEngine) : CronetEngine() {

    companion object {
        /**
         * One daemon thread shared by all instances delivers finish callbacks; being a daemon, it
         * does not keep the JVM from exiting.
         */
        private val METRICS_EXECUTOR by lazy {
            Executors.newSingleThreadExecutor { command ->
                Thread(command, "cronet-metrics").apply {
                    isDaemon = true
                }
            }
        }

        private val executor: Executor
            get() = METRICS_EXECUTOR
    }

    /**
     * Created on the first tagged request, one per engine, all using the shared executor.
     */
    private val metricsListener: CronetMetricsListener by lazy {
        CronetMetricsListener(executor)
    }

    /**
     * Listeners added here go straight to the delegate and are separate from the per-request
     * listener set in newUrlRequestBuilder.
     */
    override fun addRequestFinishedListener(listener: RequestFinishedInfo.Listener) =
        delegate.addRequestFinishedListener(listener)

    override fun createURLStreamHandlerFactory(): URLStreamHandlerFactory =
        delegate.createURLStreamHandlerFactory()

    override fun getGlobalMetricsDeltas(): ByteArray = delegate.getGlobalMetricsDeltas()

    override fun getVersionString(): String = delegate.getVersionString()

    override fun newUrlRequestBuilder(
        url: String,
        callback: UrlRequest.Callback,
        executor: Executor
    ): UrlRequest.Builder {
        val builder = delegate.newUrlRequestBuilder(url, callback, executor)
        // The builder is returned untouched when telemetry is off or no context or attempt is
        // available.
        if (!KvConfig.isNetworkTelemetryEnabled()) {
            return builder
        }

        val context = NetworkTelemetryRuntime.getBusinessContext()
            ?: return builder
        val attemptId = NetworkTelemetryRuntime.getCurrentAttempt() ?: return builder
        // The annotation lets the metrics listener match the finished request to its context.
        try {
            // A failure here is logged and the plain builder is still returned, so the request
            // proceeds without metrics.
            builder.addRequestAnnotation(CronetTelemetryAnnotation(context, attemptId))
                .setRequestFinishedListener(metricsListener)
        } catch (err: Throwable) {
            LogUtil.logErrorWithThrowable(
                "TelemetryCronetEngine",
                "Configure Cronet request metrics failed: api=${context.apiId}",
                err
            )
        }
        return builder
    }

    override fun openConnection(url: URL): URLConnection =
        delegate.openConnection(url)

    override fun removeRequestFinishedListener(listener: RequestFinishedInfo.Listener) =
        delegate.removeRequestFinishedListener(listener)

    override fun shutdown() = delegate.shutdown()

    override fun startNetLogToFile(fileName: String, logAll: Boolean) =
        delegate.startNetLogToFile(fileName, logAll)

    override fun stopNetLog() = delegate.stopNetLog()
}
