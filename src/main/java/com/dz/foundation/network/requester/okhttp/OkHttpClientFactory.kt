/*
 * Builds and hands out the OkHttpClient instances used for network calls, either plain or with a
 * Cronet engine that serves requests over HTTP/2, QUIC and Brotli inside an interceptor. Two
 * lazily built clients back getDefaultClient and getCronetClient. initDefaultClient, which also
 * calls initCronetClient, fills eagerly built clients that selectClient prefers once they exist.
 * Every client shares one retry interceptor, a logging interceptor whose level follows the debug
 * log switch, and a network event listener. When the DNS cache is enabled, every client also uses
 * the custom resolver.
 */
package com.dz.foundation.network.requester.okhttp

import android.os.Build
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.requester.okhttp.cronet.CronetTelemetryInterceptor
import com.dz.foundation.network.requester.okhttp.cronet.TelemetryCronetEngine
import com.dz.foundation.networkEngine.cache.DNSCacheRepository
import com.dz.foundation.networkEngine.dns.DnsResolver
import com.dz.foundation.networkEngine.monitor.NetworkEventListener
import com.dz.foundation.networkEngine.util.NetworkUtil
import com.google.net.cronet.okhttptransport.CronetInterceptor
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.chromium.net.CronetEngine
import org.chromium.net.ExperimentalCronetEngine
import org.json.JSONObject

object OkHttpClientFactory {
    /**
     * One instance is added to every client built in this object.
     */
    val retryInterceptor: RetryInterceptor = RetryInterceptor(3, 3000L)
    /**
     * Built on the first getDefaultClient call; unlike the client from initDefaultClient, it does
     * not pass through the instrumentation builder.
     */
    private val okHttpClientLazy = lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(retryInterceptor)
            addInterceptor(createLoggingInterceptor())
            eventListener(NetworkEventListener())
            if (DNSCacheRepository.isEnabled()) {
                dns(DnsResolver.instance)
            }
        }.build()
    }

    /**
     * Evaluated when this object is first accessed, so AppModule.application must already be set
     * by then.
     */
    private val cronetCachePath: String =
        AppModule.application.filesDir.absolutePath + "/cronet_quic"

    private val okHttpClientQkLazy = lazy {
        OkHttpClient.Builder().apply {
            // True only if the directory exists or could be created; any exception gives false,
            // and createCronetEngine then skips the disk cache.
            val path = try {
                File(cronetCachePath).apply { if (!exists()) mkdirs() }.exists()
            } catch (e: Exception) {
                false
            }
            connectTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(retryInterceptor)
            addInterceptor(createLoggingInterceptor())
            eventListener(NetworkEventListener())

            // If Cronet cannot be created, the client stays a plain OkHttp client with the same
            // settings. CronetTelemetryInterceptor is added first, so it runs before
            // CronetInterceptor in the chain.
            createCronetEngine(path)?.let { cronetEngine ->
                addInterceptor(CronetTelemetryInterceptor())
                addInterceptor(
                    CronetInterceptor
                        .newBuilder(cronetEngine)
                        .build()
                )
            }

            if (DNSCacheRepository.isEnabled()) {
                dns(DnsResolver.instance)
            }
        }.build()
    }

    /**
     * Returns null below Android P or when building throws. isSupport decides whether the disk
     * cache, and disk persistence in the stale-DNS options, are turned on. With stale DNS enabled
     * in config, an experimental builder is used so those options can be passed. The built engine
     * is wrapped in TelemetryCronetEngine.
     */
    fun createCronetEngine(isSupport: Boolean): CronetEngine? {
        // QUIC / Cronet requires API 28+
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            LogUtil.logWarn(
                "OkHttpClientFactory",
                "Cronet/HTTP3 requires SDK 23+, current SDK: ${android.os.Build.VERSION.SDK_INT}"
            )
            return null
        }
        return try {
            val engine = if (KvConfig.isStaleDnsEnabled()) {
                ExperimentalCronetEngine.Builder(AppModule.application).apply {
                    setExperimentalOptions(
                        buildStaleDnsOptions(isSupport)
                    )
                }
            } else {
                CronetEngine.Builder(AppModule.application)
            }
            if (isSupport) {
                engine.setStoragePath(cronetCachePath)
                // 磁盘缓存，上限 10MB
                engine.enableHttpCache(2, 10485760L)
            }
            // 开启 HTTP/2
            engine.enableHttp2(true)
            // 开启 QUIC（HTTP/3）
            engine.enableQuic(true)
            // 开启 Brotli 压缩
            engine.enableBrotli(true)
            TelemetryCronetEngine(engine.build())
        } catch (e: Exception) {
            LogUtil.logError("OkHttpClientFactory", "CronetEngine init failed: ${e.message}")
            null
        }
    }

    /**
     * Produces options JSON with StaleDNS and AsyncDNS sections. For example, a configured 60
     * seconds becomes max_expired_time_ms 60000. If building the JSON throws, the empty object
     * string is returned so the engine can still be built.
     */
    private fun buildStaleDnsOptions(isSupport: Boolean): String {
        return try {
            JSONObject().apply {
                put("StaleDNS", JSONObject().apply {
                    put("enable", true)
                    put("delay_ms", 30)
                    put(
                        "max_expired_time_ms",
                        KvConfig.getStaleDnsMaxExpiredSeconds() * 1000
                    )
                    put("allow_other_network", true)
                    if (isSupport) {
                        put("persist_to_disk", true)
                        put("persist_delay_ms", 5000)
                    }
                })
                put("AsyncDNS", JSONObject().apply {
                    put("enable", true)
                })
            }.toString()
        } catch (e: Exception) {
            LogUtil.logError("OkHttpClientFactory", "buildStaleDnsOptions failed, fallback to empty options: ${e.message}")
            "{}"
        }
    }

    /**
     * Both getters force their lazy client on first use; lazy's default synchronized mode builds
     * it only once, even under concurrent first calls.
     */
    fun getDefaultClient(): OkHttpClient = okHttpClientLazy.value

    fun getCronetClient(): OkHttpClient = okHttpClientQkLazy.value

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // The level is fixed when each client is built, so a later change to the debug switch does
        // not affect existing clients.
        if (LogUtil.isDebugEnabled()) {
            interceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            interceptor.level = HttpLoggingInterceptor.Level.NONE
        }
        return interceptor
    }

    /**
     * Set by initDefaultClient and initCronetClient. They stay null until then, and selectClient
     * falls back to the lazy clients in that case.
     */
    private var defaultClient: OkHttpClient? = null
    private var cronetClient: OkHttpClient? = null

    /**
     * 按需选择 OkHttpClient 实例：
     * - [useCronetEngine] = true 且 KvConfig.isCronetEnabled() 为 true 时：
     *   NetworkUtil.isAvailable() 为 true 时优先返回预先初始化的 cronet client，否则返回懒加载的 cronet client。
     * - 反之普通连接，规则相同。
     */
    fun selectClient(useCronetEngine: Boolean = true): OkHttpClient {
        // Example: with useCronetEngine true, Cronet enabled, the network available and
        // initCronetClient already run, cronetClient is returned. With no network, the lazy Cronet
        // client is returned even if cronetClient exists.
        return if (useCronetEngine && KvConfig.isCronetEnabled()) {
            if (NetworkUtil.isAvailable()) cronetClient ?: getCronetClient()
            else getCronetClient()
        } else {
            if (NetworkUtil.isAvailable()) defaultClient ?: getDefaultClient()
            else getDefaultClient()
        }
    }

    fun initDefaultClient() {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(retryInterceptor)
            addInterceptor(createLoggingInterceptor())
            eventListener(NetworkEventListener())
            if (DNSCacheRepository.isEnabled()) {
                dns(DnsResolver.instance)
            }
        }
        // The builder passes through the instrumentation's builderInit, which produces the client.
        // initCronetClient runs afterwards, so both pre-built clients exist once this returns.
        defaultClient = NBSOkHttp3Instrumentation.builderInit(builder)
        initCronetClient()

    }

    fun initCronetClient() {
        // Unlike the other builders, this one sets no timeouts, so OkHttp's defaults apply. It
        // also calls createCronetEngine(false), so there is no disk cache or stale-DNS
        // persistence.
        val builder = OkHttpClient.Builder().apply {
            addInterceptor(retryInterceptor)
            addInterceptor(createLoggingInterceptor())
            eventListener(NetworkEventListener())
            // With Cronet disabled in config, cronetClient is a plain client that has only the
            // shared interceptors and settings.
            if (KvConfig.isCronetEnabled()) { // true 时才进行 Cronet 加载
                createCronetEngine(false)?.let { cronetEngine ->
                    addInterceptor(CronetTelemetryInterceptor())
                    addInterceptor(
                        CronetInterceptor
                            .newBuilder(cronetEngine)
                            .build()
                    )
                }
            } //false不进行Cronet初始化
            if (DNSCacheRepository.isEnabled()) {
                dns(DnsResolver.instance)
            }
        }
        cronetClient = NBSOkHttp3Instrumentation.builderInit(builder)
    }
}
