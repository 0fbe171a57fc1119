package com.dz.foundation.networkEngine.cache

import com.dz.foundation.base.data.kv.KvConfig
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * The last answers of each host name lookup, used when a new lookup fails and stale answers are
 * allowed (KvConfig.isStaleDnsEnabled). The repository is on when KvConfig's DNS switch is.
 */
object DNSCacheRepository {
    private val answers = ConcurrentHashMap<String, List<InetAddress>>()

    fun isEnabled(): Boolean = KvConfig.dnsEnabled

    fun put(host: String, addresses: List<InetAddress>) {
        if (addresses.isNotEmpty()) answers[host] = addresses
    }

    fun get(host: String): List<InetAddress>? = answers[host]

    fun clear() = answers.clear()
}
