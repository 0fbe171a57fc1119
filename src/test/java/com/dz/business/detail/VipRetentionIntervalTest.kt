package com.dz.business.detail

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.ContinuousConfigVo
import com.dz.business.detail.data.DetailDataStore
import com.dz.business.detail.ui.component.IaaVipRetentionDialogComp
import com.dz.foundation.base.module.AppModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The VIP-retention dialog shows once per popDay/popTime days; a changed config makes it due at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipRetentionIntervalTest {
    @Test
    fun showsOncePerInterval() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        val chapter = ChapterInfoVo().apply { isCharge = 5 }
        val config = ContinuousConfigVo(vipUnlock = 1, popDay = 1, popTime = 2)
        DetailDataStore.setStoredPopDay(0)
        fun due(c: ContinuousConfigVo) = IaaVipRetentionDialogComp.shouldShowVipRetentionDialog(chapter, c, false)

        assertTrue(due(config))
        DetailDataStore.setLastShowTime(System.currentTimeMillis())
        assertFalse(due(config))
        DetailDataStore.setLastShowTime(System.currentTimeMillis() - 13 * 60 * 60 * 1000L)
        assertTrue(due(config))
        DetailDataStore.setLastShowTime(System.currentTimeMillis())
        assertTrue(due(config.copy(popTime = 3)))
        assertFalse(due(config.copy(popDay = 0)))
    }
}
