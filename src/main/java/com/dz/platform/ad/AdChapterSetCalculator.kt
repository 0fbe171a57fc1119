package com.dz.platform.ad

/**
 * Works out at which positions of a video list draw ads are inserted (every [interval] videos from
 * a start index), remembers the interval last used and the positions that got no ad, and holds the
 * book and chapter the player is on for the ad report.
 */
object AdChapterSetCalculator {
    private var lastInterval: Int? = null
    private var missedPositions: Set<Int> = emptySet()
    private var currentBookId: String? = null
    private var currentChapterId: String? = null
    private var highLightChapter = false

    /** Default spacing between two ads when the caller names none. */
    private const val DEFAULT_INTERVAL = 5

    /** Positions start, start+interval+1, ... below size (an ad after every [interval] videos). */
    fun calculateAdInsertIndexSet(size: Int, startIndex: Int, interval: Int): Set<Int> {
        val result = linkedSetOf<Int>()
        if (size <= 0 || interval <= 0) return result
        var i = startIndex.coerceAtLeast(0)
        while (i < size) {
            result.add(i)
            i += interval + 1
        }
        lastInterval = interval
        missedPositions = (0 until size).filterNot { it in result }.toSet()
        return result
    }

    fun getAdInsertIndexSet(size: Int, startIndex: Int, interval: Int): Set<Int> =
        calculateAdInsertIndexSet(size, startIndex, interval)

    /** With the interval last used (the default at first), starting after the first interval. */
    fun getAdInsertIndexSet(size: Int): Set<Int> {
        val interval = lastInterval ?: DEFAULT_INTERVAL
        return calculateAdInsertIndexSet(size, interval, interval)
    }

    /** True when the interval differs from the one the current set was computed with. */
    fun needUpdate(interval: Int): Boolean = lastInterval != interval

    /** The positions of the last computed list that got no ad. */
    fun getMissedPositions(): Set<Int> = missedPositions

    /** Records the book and chapter being played, and whether the chapter is a highlight one. */
    fun setCurrentChapter(bookId: String?, chapterId: String?, highLight: Boolean) {
        currentBookId = bookId
        currentChapterId = chapterId
        highLightChapter = highLight
    }

    fun getCurrentBookId(): String? = currentBookId

    fun getCurrentChapterId(): String? = currentChapterId

    fun isHighLightChapter(): Boolean = highLightChapter
}
