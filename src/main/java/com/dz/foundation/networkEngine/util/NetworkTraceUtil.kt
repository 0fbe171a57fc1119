package com.dz.foundation.networkEngine.util

import com.dz.foundation.networkEngine.data.NetworkTraceBean

/**
 * The trace beans of recent requests by request id (the X-Request-ID header); a bean is made on
 * the first lookup of its id, and only the latest 100 are kept.
 */
object NetworkTraceUtil {
    private const val MAX_BEANS = 100

    private val beans = object : LinkedHashMap<String, NetworkTraceBean>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, NetworkTraceBean>?) = size > MAX_BEANS
    }

    @Synchronized
    fun findTraceBean(requestId: String?): NetworkTraceBean? {
        if (requestId.isNullOrEmpty()) return null
        return beans.getOrPut(requestId) { NetworkTraceBean(requestId) }
    }

    /** The time between two recorded events, or -1 when either is missing. */
    fun costBetween(events: Map<String, Long>, startKey: String, endKey: String): Long {
        val start = events[startKey] ?: return -1L
        val end = events[endKey] ?: return -1L
        return end - start
    }
}
