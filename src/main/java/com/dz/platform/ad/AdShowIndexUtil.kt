package com.dz.platform.ad

/**
 * The chapter indices at which the welfare anchor ad shows: every [interval] chapters around a
 * centre chapter. The interval comes from the config; a change of it makes the caller recompute.
 */
object AdShowIndexUtil {
    var interval: Int = 0
    private var computedInterval: Int = 0
    private const val RANGE = 1000

    /**
     * First computation ([first] true): from [centerIndex] on. Otherwise the next ad is due
     * interval - [passed] chapters after [centerIndex]. [adPosition] is the ad's slot, kept for the log.
     */
    fun computeAdShowIndices(first: Boolean, adPosition: Int, passed: Int, centerIndex: Int): Set<Int> {
        computedInterval = interval
        if (interval <= 0) return emptySet()
        val start = if (first) centerIndex else centerIndex + (interval - passed).coerceAtLeast(0)
        val result = sortedSetOf<Int>()
        var i = start
        while (i <= centerIndex + RANGE) {
            result.add(i)
            i += interval
        }
        i = start - interval
        while (i >= 0) {
            result.add(i)
            i -= interval
        }
        return result
    }

    fun isIntervalChanged(currentIndex: Int): Boolean = interval != computedInterval
}
