package com.dz.platform.ad

import com.dz.platform.ad.data.AdDataConfig
import com.dz.platform.ad.lifecycle.AdLifecycleHelper
import com.dz.platform.ad.utils.IncentiveToastHelper
import com.dz.platform.ad.vo.SplashAdVo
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

    @Test
    fun incentiveToastIsReadOnce() {
        IncentiveToastHelper.setToast("watch to unlock")
        assertTrue(IncentiveToastHelper.isToastEnabled())
        assertEquals("watch to unlock", IncentiveToastHelper.getToastText())
        IncentiveToastHelper.setToastPending(false)
        assertFalse(IncentiveToastHelper.isToastEnabled())
    }

    @Test
    fun userInfoSplashConfigsReachAdDataConfig() {
        val cold = SplashAdVo()
        val hot = SplashAdVo()
        AdLifecycleHelper.updateSplashAd(cold, hot)
        assertEquals(cold, AdDataConfig.coldSplashVo)
        assertEquals(hot, AdDataConfig.hotSplashVo)
        assertEquals(hot.getRedirectionEventDelayMs(), AdDataConfig.getMemberBack(true))
    }
}
