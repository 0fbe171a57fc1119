package com.dz.business.recharge

import android.view.ViewGroup
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.component.VideoMenuDialogComp
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.textIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job "recharge": a non-VIP's download from the player menu opens the recharge route (MenuSelectAction). The billing
 * stand-in answers unpaid, so the page stays and the player's success path (reload of the episode, 1131) does not
 * run; once the test sets the stand-in to paid, the page calls the player's RechargeSuccessCallback and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RechargeJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BillingStandIn.paid = false
    }

    @Test
    fun theMenuDownloadOpensRechargeAndOnlyAPaymentReloadsThePlayer() {
        initUser()
        clearActivities()
        initDetail(app)
        RechargeModule().onCreate()
        AppSettings.dataKey044 = 0 // not VIP: the download asks for a recharge
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val player = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        LocalActivityMgr.addActivity(player)
        idleUntil { player.videoViewHolder != null && player.getBookInfo() != null }

        player.videoViewHolder!!.tvMenu.performClick()
        val decor = player.window.decorView as ViewGroup
        val menu = { (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<VideoMenuDialogComp>().firstOrNull() }
        idleUntil { menu() != null }
        menu()!!.mViewBinding.tvDownload.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RechargeActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(RechargeActivity::class.java, started).setup().get()
        val reloads = server.count("1131")

        textIn(page.window.decorView, "支付")!!.performClick()
        idleUntil(500) { false }
        assertNotNull(textIn(page.window.decorView, "未支付：此处无法支付"))
        assertFalse(page.isFinishing)
        assertEquals(reloads, server.count("1131"))

        BillingStandIn.paid = true
        textIn(page.window.decorView, "支付")!!.performClick()
        assertTrue(page.isFinishing)
        idleUntil { server.count("1131") > reloads }
        assertEquals(reloads + 1, server.count("1131"))
    }
}
