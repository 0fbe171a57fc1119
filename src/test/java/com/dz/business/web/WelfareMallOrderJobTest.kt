package com.dz.business.web

import android.content.Intent
import com.dz.business.web.ui.page.OrderRecordItemVM
import com.dz.business.web.ui.page.WelfareMallOrderRecordActivity
import com.dz.business.web.ui.page.WelfareMallOrderRecordListFragment
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Welfare mall: the order-record page lists the user's mall orders from the API, without those only created. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WelfareMallOrderJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun orderRecordPageListsTheOrders() {
        val app = RuntimeEnvironment.getApplication()
        initUser()
        val page = Robolectric.buildActivity(
            WelfareMallOrderRecordActivity::class.java, Intent(app, WelfareMallOrderRecordActivity::class.java)
        ).setup().get()

        fun orders() = page.supportFragmentManager.fragments.filterIsInstance<WelfareMallOrderRecordListFragment>()
            .firstOrNull()?.mViewBinding?.recyclerView?.allCells.orEmpty()
            .mapNotNull { (it.getViewData() as? OrderRecordItemVM)?.item?.orderId }
        idleUntil { orders().isNotEmpty() }
        assertEquals(listOf("o1001", "o1002"), orders())
    }
}
