package com.dz.platform.ad.lifecycle

/**
 * The stages one ad has passed (by name), with the time each was reached; reset for the next ad.
 */
open class AdLifecycle {
    private val stages = LinkedHashMap<String, Long>()

    fun mark(stage: String) {
        stages[stage] = System.currentTimeMillis()
    }

    fun timeOf(stage: String): Long? = stages[stage]

    fun reset() {
        stages.clear()
    }
}
