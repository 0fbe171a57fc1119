package com.dz.business.web

import android.content.Intent
import android.os.Looper
import com.dz.business.base.data.AppSettings
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.web.ui.page.OrderRecordItemVM
import com.dz.business.web.ui.page.WelfareMallOrderRecordActivity
import com.dz.business.web.ui.page.WelfareMallOrderRecordListFragment
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Welfare mall: the order-record page lists the user's mall orders from the API, without those only created. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WelfareMallOrderJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    @Test
    fun orderRecordPageListsTheOrders() {
        val app = RuntimeEnvironment.getApplication()
        AppModule.attachBaseContext(app)
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        val page = Robolectric.buildActivity(
            WelfareMallOrderRecordActivity::class.java, Intent(app, WelfareMallOrderRecordActivity::class.java)
        ).setup().get()

        fun orders() = page.supportFragmentManager.fragments.filterIsInstance<WelfareMallOrderRecordListFragment>()
            .firstOrNull()?.mViewBinding?.recyclerView?.allCells.orEmpty()
            .mapNotNull { (it.getViewData() as? OrderRecordItemVM)?.item?.orderId }
        val until = System.currentTimeMillis() + 10_000
        while (orders().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("o1001", "o1002"), orders())
    }
}
