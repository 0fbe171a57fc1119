/*
 * Holds the process-wide telemetry registry. Contexts are registered by X-Request-ID when
 * telemetry is enabled and the API passes the allow list, looked up by id, and removed when they
 * finish or are cancelled. The allow list is read lazily from the quickEnableConfig JSON on the
 * first isApiAllowed check, and any failure there disables telemetry and deactivates registered
 * contexts. Contexts that finish incomplete are rechecked on a delayed executor, and finished ones
 * go to a single listener. Thread-locals carry the current context and attempt number for the span
 * of runWithTelemetryContext.
 */
package com.dz.foundation.networkEngine.telemetry

import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal object NetworkTelemetryRuntime {
    private const val TAG = "NetworkTelemetryRuntime"

    /**
     * Set after any restore attempt or explicit allow list, so ensureConfigRestored reads the
     * stored config only once.
     */
    @Volatile
    private var telemetryDisabled = false

    @Volatile
    private var contextListener: ((NetworkTelemetryContext) -> Unit)? = null //  ctx上报回调

    //允许上报的 API ID 集合（null 表示全量允许）
    private val apiAllowList = AtomicReference<Set<String>?>(null)

    //requestId -> NetworkTelemetryContext 的映射
    private val requestContexts = ConcurrentHashMap<String, NetworkTelemetryContext>()
    private val lock = Any()

    // 当前线程的业务 ctx 与 attempt 序号，由 runWithTelemetryContext() 设置
    private val currentBusinessContext = ThreadLocal<NetworkTelemetryContext?>()
    private val currentAttempt = ThreadLocal<Int?>()

    //延迟执行池，用于超时后上报部分耗时
    private val cronetFallbackExecutor by lazy {
        // Single daemon thread, created on first use, so pending fallback checks never keep the
        // process alive.
        ScheduledThreadPoolExecutor(1, ThreadFactory { runnable ->
            Thread(runnable, "http3-telemetry").apply { isDaemon = true }
        })
    }

    // 根据 requestId 查找已注册的 ctx
    fun findContext(requestId: String?): NetworkTelemetryContext? {
        if (!KvConfig.http3TelemetryEnabled) {
            return null
        }
        if (requestId.isNullOrBlank()) return null
        return requestContexts[requestId]
    }

    // 当前线程的 attempt 序号
    fun getCurrentAttempt(): Int? {
        if (!KvConfig.http3TelemetryEnabled) {
            return null
        }
        return currentAttempt.get()
    }

    fun getBusinessContext(): NetworkTelemetryContext? {
        if (!KvConfig.http3TelemetryEnabled) {
            return null
        }
        return currentBusinessContext.get()
    }

    /**
     * Clears the KV flag and empties the allow list, then deactivates and drops every registered
     * context so their later callbacks skip reporting.
     */
    fun disableTelemetry(info: String, error: Throwable? = null) {
        if (error == null) {
            LogUtil.logInfo(TAG, info)
        } else {
            LogUtil.logErrorWithThrowable(TAG, info, error)
        }
        KvConfig.http3TelemetryEnabled = false
        apiAllowList.set(emptySet())
        cancelAllContexts()
        telemetryDisabled = true
    }

    /**
     * Checked again under the lock so that concurrent first callers restore only once.
     */
    private fun ensureConfigRestored() {
        if (telemetryDisabled) {
            return
        }
        synchronized(lock) {
            if (telemetryDisabled) {
                return
            }
            restoreConfig()
        }
    }

    // allowList 为 null 时全部允许
    fun isApiAllowed(apiId: String): Boolean {
        if (!KvConfig.http3TelemetryEnabled) {
            return false
        }
        ensureConfigRestored()
        val map = apiAllowList.get()
        LogUtil.logDebug(TAG, "GlobalKV.http3TelemetryEnabled=${KvConfig.http3TelemetryEnabled} allowList=${map}")
        // Example: with allow list {"info"}, apiId "info" passes and "list" does not; an empty set
        // rejects every API.
        return map == null || map.contains(apiId)
    }

    fun parseAllowList(obj: JSONObject): Set<String>? {
        // A missing or JSON-null key yields null, meaning all APIs are allowed. A present
        // non-array value throws, which restoreConfig turns into disabling telemetry, and blank
        // entries are dropped.
        if (!obj.has("apiAllowList") || obj.isNull("apiAllowList")) {
            return null
        }
        val arr = obj.optJSONArray("apiAllowList")
            ?: throw IllegalStateException("http3Telemetry.apiAllowList is not JSONArray")
        val list = mutableSetOf<String>()
        for (i in 0 until arr.length()) {
            val item = arr.optString(i).trim()
            if (item.isNotEmpty()) {
                list.add(item)
            }
        }
        return list
    }

    // 按 X-Request-ID 注册 ctx
    fun registerRequest(request: Request, sampled: Boolean): NetworkTelemetryContext? {
        if (!KvConfig.http3TelemetryEnabled) {
            return null
        }
        // Requests without a non-blank X-Request-ID are not tracked; a repeated id replaces the
        // earlier context in the map.
        val requestId = request.header("X-Request-ID")?.trim().orEmpty()
        if (requestId.isEmpty()) {
            return null
        }
        val apiId = extractApiId(request)
        val matchesAllowList = isApiAllowed(apiId)
        LogUtil.logDebug(
            TAG, "registerRequestContext: requestId=$requestId apiId=$apiId " +
                    "matchesApi=$matchesAllowList"
        )
        if (!matchesAllowList) {
            return null
        }
        val ctx = NetworkTelemetryContext.create(requestId, apiId, sampled)

        ctx.remoteHost = request.url.host
        requestContexts[requestId] = ctx
        return ctx
    }

    // 按 requestId 注销 ctx
    fun unregisterContext(requestId: String?) {
        if (requestId.isNullOrBlank()) return
        requestContexts.remove(requestId)
    }

    fun setAllowList(allowList: Set<String>?) {
        apiAllowList.set(allowList)
        // Marks the config as settled so a later restoreConfig does not overwrite this list.
        telemetryDisabled = true
        if (!KvConfig.http3TelemetryEnabled) {
            cancelAllContexts()
        }
    }

    /** 取请求路径的最后一段作为 apiId */
    fun extractApiId(request: Request): String {
        // Example: "/api/v1/user/info/" trims to "api/v1/user/info" and yields "info"; the root
        // path "/" yields an empty string.
        val path = request.url.encodedPath.trim('/')
        if (path.isEmpty()) return ""
        val lastSegment = path.substringAfterLast('/')
        return lastSegment.ifBlank { path }
    }

    private fun restoreConfig() {
        val raw = KvConfig.quickEnableConfig
        // A blank stored config disables telemetry, which also stops further restore attempts.
        if (raw.isBlank()) {
            disableTelemetry("Restore HTTP/3 telemetry config skipped: quickEnableConfig empty")
            return
        }
        try {
            val obj = JSONObject(raw)
            val telemetryConfig = obj.optJSONObject("http3Telemetry")
            if (telemetryConfig == null) {
                disableTelemetry("Restore HTTP/3 telemetry config failed: http3Telemetry missing")
                return
            }
            val allowList = parseAllowList(telemetryConfig)
            setAllowList(allowList)
            LogUtil.logInfo(
                TAG, "Restore HTTP/3 telemetry config success: allowListMode=" +
                        if (allowList == null) "all" else "${allowList.size}"
            )
        } catch (e: Exception) {
            disableTelemetry("Restore HTTP/3 telemetry config failed", e)
        }
    }

    private fun cancelAllContexts() {
        // Deactivates before clearing, so contexts still held by in-flight calls refuse to report.
        requestContexts.values.forEach { it.deactivate() }
        requestContexts.clear()
    }

    // 1 秒后上报已 finish 但未 report 的 ctx
    fun scheduleTimeoutCheck(ctx: NetworkTelemetryContext) {
        if (!KvConfig.http3TelemetryEnabled) {
            return
        }
        // After one second, reportPartialTiming rechecks finished and reported, so a context that
        // has already been reported is left alone.
        cronetFallbackExecutor.schedule({ ctx.reportPartialTiming() }, 1000, TimeUnit.MILLISECONDS)
    }

    // 设置 ctx 上报回调
    fun setContextListener(listener: (NetworkTelemetryContext) -> Unit) {
        contextListener = listener
    }

    // 将 ctx 交给上报回调
    internal fun dispatchContext(ctx: NetworkTelemetryContext) {
        if (!KvConfig.http3TelemetryEnabled) {
            return
        }
        // With no listener set, the context is dropped silently; finish still unregisters it.
        contextListener?.invoke(ctx)
    }

    // 在当前线程临时设置业务 ctx 和 attempt，执行完 block 后恢复原值
    internal fun <T> runWithTelemetryContext(
        ctx: NetworkTelemetryContext?,
        attempt: Int?,
        block: () -> T
    ): T {
        if (!KvConfig.http3TelemetryEnabled) {
            // When telemetry is disabled, the block runs with no thread-local changes.
            return block()
        }
        val previousContext = currentBusinessContext.get()
        val previousAttempt = currentAttempt.get()
        currentBusinessContext.set(ctx)
        currentAttempt.set(attempt)
        try {
            return block()
        } finally {
            // Restores the outer values so nested calls unwind correctly, and removes entries that
            // were unset so no values are left on pooled threads.
            if (previousContext == null) {
                currentBusinessContext.remove()
            } else {
                currentBusinessContext.set(previousContext)
            }
            if (previousAttempt == null) {
                currentAttempt.remove()
            } else {
                currentAttempt.set(previousAttempt)
            }
        }
    }
}
