package com.dz.business.base.network.quality

import com.dz.business.base.data.bean.NetworkConfigInfo
import com.dz.business.base.network.DomainManager
import com.dz.business.base.network.quality.service.PingStatWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI

/**
 * Watches the network quality: every pingIntervalMs seconds it times PINGS_PER_ROUND connections
 * to the API host. A round is good when its loss rate and average delay stay within the
 * configured thresholds. With the network and user switches on, STATS_COUNT bad rounds in a row
 * turn the optimisation on and as many good ones turn it off.
 */
object NetworkQualityManager {
    private const val PINGS_PER_ROUND = 3
    private const val STATS_COUNT = 3
    private const val CONNECT_TIMEOUT_MS = 1000

    val instance: NetworkQualityManager get() = this

    private var config = NetworkConfigInfo()
    private val window = PingStatWindow(10)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var monitorJob: Job? = null
    private var rounds = 0

    val isAutoSwitch: Boolean get() = config.networkSwitch && config.userSwitch

    val isStatsReady: Boolean get() = rounds >= STATS_COUNT

    var isOptimizing: Boolean = false
        private set

    fun initialize() {
        rounds = 0
        isOptimizing = false
    }

    fun updateConfig(modifier: (NetworkConfigInfo) -> NetworkConfigInfo) {
        config = modifier(config)
    }

    fun startMonitor() {
        if (monitorJob?.isActive == true) return
        monitorJob = scope.launch {
            while (isActive) {
                record(pingRound())
                delay(config.pingIntervalMs.coerceAtLeast(1) * 1000L)
            }
        }
    }

    fun stopMonitor() {
        monitorJob?.cancel()
        monitorJob = null
    }

    fun unbindService() = stopMonitor()

    /** Adds a round's result and re-evaluates the optimisation. */
    fun record(stat: PingStat) {
        window.addHistory(stat)
        window.addRecent(stat)
        rounds++
        if (!isAutoSwitch) {
            isOptimizing = false
        } else if (!isOptimizing && window.isHistoryAllBad(STATS_COUNT)) {
            isOptimizing = true
            NetworkQualityLogger.log("network bad, optimising")
        } else if (isOptimizing && window.isRecentAllGood(STATS_COUNT)) {
            isOptimizing = false
            NetworkQualityLogger.log("network good again")
        }
        window.logSummaries()
    }

    private fun pingRound(): PingStat {
        val host = runCatching { URI(DomainManager.getCurrentHost()) }.getOrNull()
        val delays = ArrayList<Long>()
        if (host?.host != null) {
            val port = if (host.port > 0) host.port else if (host.scheme == "https") 443 else 80
            repeat(PINGS_PER_ROUND) {
                val start = System.nanoTime()
                val ok = runCatching {
                    Socket().use { it.connect(InetSocketAddress(host.host, port), CONNECT_TIMEOUT_MS) }
                }.isSuccess
                if (ok) delays.add((System.nanoTime() - start) / 1_000_000)
            }
        }
        val lossRate = 1.0 - delays.size.toDouble() / PINGS_PER_ROUND
        val avgDelay = if (delays.isEmpty()) CONNECT_TIMEOUT_MS.toDouble() else delays.average()
        val good = lossRate <= config.lossThreshold && avgDelay <= config.delayThreshold
        return PingStat(avgDelay, lossRate, good)
    }
}
