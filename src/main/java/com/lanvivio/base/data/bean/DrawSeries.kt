package com.lanvivio.base.data.bean

/** Episode index ranges of draw ads (both ends included). */
object DrawSeries {
    /** Whether the ranges [start1, end1] and [start2, end2] share an episode. */
    fun rangesOverlap(start1: Int, end1: Int, start2: Int, end2: Int): Boolean =
        start1 <= end2 && start2 <= end1
}
