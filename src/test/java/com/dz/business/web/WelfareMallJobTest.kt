package com.dz.business.web

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dz.business.BusinessModuleInit
import com.dz.business.ad.AdMsImpl
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.web.WebMR
import com.dz.business.splash.initAdSdk
import com.dz.business.web.ui.dialog.BottomWelfareMallTaskDialog
import com.dz.business.web.ui.dialog.WelfareStartDialog
import com.dz.business.web.ui.page.WelfareActivity
import com.dz.business.web.ui.page.WelfareFragment
import com.dz.business.web.ui.page.WelfareMallFragmentV2
import com.dz.business.web.ui.page.WelfareTabFragment
import com.dz.business.welfare.WelfareMSImpl
import com.dz.business.welfare.data.WelfareKV
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.platform.ad.AdTracker2
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.ad.vo.EcMallAdConfigVo
import com.dz.platform.ad.vo.ShopCenterSignTaskVo
import com.dz.platform.ad.vo.ShopCenterTaskGroupVo
import com.dz.platform.ad.vo.WelfareMallAd
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Welfare mall: the welfare page (WebMR.welfarePage, bound by WebModule) shows the coin task centre and
 * the mall as its tabs; the mall counts the coins its cached tasks still give and its task bar opens
 * the task list (daily sign-in and browse rows); opening the mall preloads its ad (SceneAdService).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WelfareMallJobTest {

    @Test
    fun welfarePageShowsTheMallAndItsTaskList() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initAdSdk(app)
        WelfareKV.shoppingTab = "福利商城" // the config names the mall tab
        WelfareMSImpl.cachedMallName = null
        AdVoMemCache.welfareMallAd = WelfareMallAd("mall_ad", null)
        val mallTasks = ShopCenterTaskGroupVo(EcMallAdConfigVo(totalCount = 3, count = 2, awardNum = 20, taskId = 7), ShopCenterSignTaskVo(taskId = 5, taskAward = 10))
        AdMsImpl().applyCommonConfig(true, Gson().fromJson(Gson().toJson(mapOf("shopCenterTaskVo" to mallTasks)), CommonConfigBean::class.java)) // as 1150 answers
        AdVoMemCache.isReady = true
        AppSettings.setNickname("token_1") // a signed-in user: the login keeps its token here (the task bar asks a guest to log in)

        val mallAdLoads = AdTracker2.getTrafficSeq("mall_ad")
        WebMR.get().welfarePage().start()
        val controller = Robolectric.buildActivity(WelfareActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val page = controller.get()
        LocalActivityMgr.addActivity(page) // the app's lifecycle callbacks do this
        shadowOf(Looper.getMainLooper()).idle()
        val tab = page.supportFragmentManager.fragments.filterIsInstance<WelfareTabFragment>().single()
        tab.mViewBinding.vp.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        val pages = tab.childFragmentManager.fragments
        assertTrue(pages.any { it is WelfareFragment })
        val mall = pages.filterIsInstance<WelfareMallFragmentV2>().single()
        assertEquals("50", mall.mViewBinding.tvCoinNum.text.toString()) // sign-in 10 + two browse tasks of 20
        assertEquals(mallAdLoads + 1, AdTracker2.getTrafficSeq("mall_ad")) // the mall's ad scene preloads its ad

        mall.mViewBinding.vTaskBarEntry.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = page.window.decorView as ViewGroup
        val sheet = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BottomWelfareMallTaskDialog>().single()
        assertEquals(View.VISIBLE, sheet.mViewBinding.clSignInRow.visibility)
        assertEquals("10", sheet.mViewBinding.tvSignInCoinAmount.text.toString())
        assertEquals(View.VISIBLE, sheet.mViewBinding.clBrowseRow.visibility)
        assertEquals("20", sheet.mViewBinding.tvBrowseCoinAmount.text.toString())

        WebMR.get().welfareStartDialog().setTaskDuration(15).start() // as the mall opens it before a browse task's box
        shadowOf(Looper.getMainLooper()).idle()
        val start = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<WelfareStartDialog>().single()
        assertEquals("15", start.mViewBinding.tvStartDec.text.toString())
        LocalActivityMgr.removeActivity(page)
        controller.destroy() // its welfare page's event observers go with it (later tests host their own)
    }
}
