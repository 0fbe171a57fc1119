/*
 * Keeps a bounded, in-memory buffer of formatted log lines for each tag registered in advance, so
 * recent logs can be read back later. registerTags creates one buffer per tag, and appendLog
 * ignores tags that were never registered. Each buffer is locked on its own monitor, both when a
 * line is added and when a snapshot is copied. getLogsByTags returns one tag's lines in insertion
 * order, or merges several tags by their time-of-day prefix.
 */
package com.dz.foundation.base.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object LogCollector {
    private val monitors = ConcurrentHashMap<String, LogMonitor>()

    private class LogMonitor(val capacity: Int) {
        val logs = ArrayDeque<String>(capacity)
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private val timeFormat = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA)
    }

    fun registerTags(tags: String, capacity: Int) {
        // putIfAbsent keeps the first buffer, so registering a tag again does not change its
        // capacity or clear its lines.
        tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { tag ->
            monitors.putIfAbsent(tag, LogMonitor(capacity))
        }
    }

    fun appendLog(level: Int, tag: String, msg: String) {
        val monitor = monitors[tag] ?: return
        val timestamp = timeFormat.get()!!.format(System.currentTimeMillis())
        val levelChar = levelChar(level)
        val logLine = "$timestamp $levelChar/$tag: $msg"
        synchronized(monitor) {
            // With capacity 3 and lines A, B, C held, appending D evicts A first, leaving B, C, D.
            if (monitor.logs.size >= monitor.capacity) monitor.logs.removeFirst()
            monitor.logs.addLast(logLine)
        }
    }

    fun getLogsByTags(tags: String): List<String> {
        val tagList = tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        // A single tag skips sorting and returns its snapshot in insertion order.
        if (tagList.size == 1) {
            val tag = tagList[0]
            val monitor = monitors[tag] ?: return emptyList()
            synchronized(monitor) {
                return monitor.logs.toList()
            }
        }
        val all = mutableListOf<String>()
        tagList.forEach { tag ->
            // 逐个获取并快照 logs，避免在外部直接访问 monitor.logs
            val snapshot = monitors[tag]?.let { monitor ->
                synchronized(monitor) { monitor.logs.toList() }
            } ?: emptyList()
            all.addAll(snapshot)
        }
        return all.sortedWith(TagComparator())
    }

    private class TagComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            // The first 12 characters are the "HH:mm:ss.SSS" stamp, so lines are ordered by time
            // of day only. The stable sort keeps tag-list order for equal stamps.
            val ta = a.take(12)
            val tb = b.take(12)
            return compareValues(ta, tb)
        }
    }

    /**
     * Priorities 2, 3 and 4 map to I, W and E; every other value, including Android's own priority
     * numbers, maps to D.
     */
    private fun levelChar(priority: Int): Char = when (priority) {
        2 -> 'I'
        3 -> 'W'
        4 -> 'E'
        else -> 'D'
    }
}
