package com.dz.business.base.utils

import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The countdown the search page's welfare task shows: each second shown is still to go, and the end comes after it. */
class CountdownJobTest {
    @Test
    fun aOneSecondCountdownShowsItsSecondAndEndsAfterIt() {
        val ticks = Collections.synchronizedList(mutableListOf<Int>())
        val start = System.currentTimeMillis()
        var endedAfter = 0L
        runBlocking {
            startAccurateCountdown(1, Dispatchers.Unconfined, onTick = { ticks += it }, onFinish = { endedAfter = System.currentTimeMillis() - start }).join()
        }
        assertEquals(1, ticks.first())
        assertEquals(0, ticks.last())
        assertTrue("ended after $endedAfter ms", endedAfter >= 1000)
    }
}
