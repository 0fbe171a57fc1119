package com.dz.platform.ad

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The placement rules the feed, draw and banner ads rest on. */
class AdPlacementRulesTest {

    @Test
    fun insertIndicesFollowTheIntervalAndNeedUpdateOnChange() {
        val set = AdChapterSetCalculator.calculateAdInsertIndexSet(12, 2, 3)
        assertEquals(setOf(2, 6, 10), set)
        assertFalse(AdChapterSetCalculator.needUpdate(3))
        assertTrue(AdChapterSetCalculator.needUpdate(4))
        assertTrue(1 in AdChapterSetCalculator.getMissedPositions())
        assertEquals(emptySet<Int>(), AdChapterSetCalculator.calculateAdInsertIndexSet(0, 0, 3))
    }

    @Test
    fun ecpmFilterGatesBannerAds() {
        AdEcpmConfig.setFilter(null)
        assertTrue(EcpmChecker.isEcpmValid(1))
        assertFalse(EcpmChecker.isEcpmValid(0))
        AdEcpmConfig.setFilter(150)
        assertFalse(AdEcpmConfig.meetsBaseEcpm(149))
        assertTrue(EcpmChecker.isEcpmValid(150))
        AdEcpmConfig.setFilter(null)
    }
}
