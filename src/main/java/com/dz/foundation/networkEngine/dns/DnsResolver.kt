package com.dz.foundation.networkEngine.dns

import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.networkEngine.cache.DNSCacheRepository
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * The system resolver, remembering each answer; when a lookup fails and stale answers are
 * allowed, the last answer for the host is used instead.
 */
class DnsResolver private constructor() : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            Dns.SYSTEM.lookup(hostname).also { DNSCacheRepository.put(hostname, it) }
        } catch (e: UnknownHostException) {
            if (KvConfig.isStaleDnsEnabled()) DNSCacheRepository.get(hostname) ?: throw e else throw e
        }
    }

    companion object {
        val instance = DnsResolver()
    }
}
