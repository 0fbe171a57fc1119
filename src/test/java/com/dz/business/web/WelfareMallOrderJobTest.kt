package com.dz.business.web

import android.content.Intent
import android.view.View
import com.dz.business.ad.AdMsImpl
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.web.ui.page.OrderRecordItemVM
import com.dz.business.web.ui.page.WelfareMallOrderRecordActivity
import com.dz.business.web.ui.page.WelfareMallOrderRecordItemComp
import com.dz.business.web.ui.page.WelfareMallOrderRecordListFragment
import com.dz.platform.common.toast.ToastManager
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.textIn
import com.dz.testutil.viewsOf
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Welfare mall: the order-record page lists the user's mall orders from the API, without those only created; a
 * received order's Claim button gets its coins (1303) and the row shows it finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WelfareMallOrderJobTest {
    private val data = apiData()
    @get:Rule val server = ApiServerRule(data)

    private fun openPage(): WelfareMallOrderRecordActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(
            WelfareMallOrderRecordActivity::class.java, Intent(app, WelfareMallOrderRecordActivity::class.java)
        ).setup().get()
    }

    private fun list(page: WelfareMallOrderRecordActivity) =
        page.supportFragmentManager.fragments.filterIsInstance<WelfareMallOrderRecordListFragment>().firstOrNull()

    @Test
    fun orderRecordPageListsTheOrders() {
        initUser()
        val page = openPage()

        fun orders() = list(page)?.mViewBinding?.recyclerView?.allCells.orEmpty()
            .mapNotNull { (it.getViewData() as? OrderRecordItemVM)?.item?.orderId }
        idleUntil { orders().isNotEmpty() }
        assertEquals(listOf("o1001", "o1002", "o1004"), orders())
    }

    /** When every order is only created, none is listed, and the page says there are no orders. */
    @Test
    fun onlyCreatedOrdersShowTheEmptyState() {
        initUser()
        data.add("orders", JsonParser.parseString("""[{"orderId": "o1003", "flowPoint": "created", "goldStatus": "wait"}]"""))
        val page = openPage()

        fun emptyState() = list(page)?.view?.let { textIn(it, "暂无相关订单记录") }
        idleUntil { emptyState() != null }
        assertNotNull(emptyState())
    }

    @Test
    fun claimOnAReceivedOrderPaysItsCoinsAndShowsItFinished() {
        ToastManager.dismissAll() // a toast an earlier test left showing would hold the queue
        initUser()
        val config = """{"shopCenterTaskVo": {"orderTask": {"taskId": 9, "taskAction": 130, "hasTask": 1}}}"""
        AdMsImpl().applyCommonConfig(true, Gson().fromJson(config, CommonConfigBean::class.java)) // as 1150 answers
        val page = openPage()

        fun row() = list(page)?.mViewBinding?.recyclerView?.let { viewsOf(it, WelfareMallOrderRecordItemComp::class.java) }
            .orEmpty().firstOrNull { it.mData?.item?.orderId == "o1004" }
        val recyclerView = list(page)!!.mViewBinding.recyclerView
        idleUntil { recyclerView.allCells.orEmpty().any { (it.getViewData() as? OrderRecordItemVM)?.item?.orderId == "o1004" } }
        // The user scrolls down to the order's row.
        recyclerView.scrollToPosition(recyclerView.allCells.indexOfFirst { (it.getViewData() as? OrderRecordItemVM)?.item?.orderId == "o1004" })
        idleUntil { row() != null }
        assertEquals("订单已收货", row()!!.mViewBinding.tvStatusText.text.toString())
        row()!!.mViewBinding.tvClaim.performClick()
        idleUntil { row()!!.mViewBinding.tvStatusText.text.toString() == "领取成功" }
        assertEquals("领取成功", row()!!.mViewBinding.tvStatusText.text.toString())
        assertEquals(View.GONE, row()!!.mViewBinding.tvClaim.visibility)
        assertNotNull(textIn(ShadowToast.getLatestToast().view!!, "+300 金币")) // the coins' toast
    }
}
