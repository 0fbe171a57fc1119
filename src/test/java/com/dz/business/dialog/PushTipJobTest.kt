package com.dz.business.dialog

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dz.business.base.home.HomeModule
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.main.ui.MainActivity
import com.dz.business.personal.ui.page.PersonalFragment2
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The "my page" push-permission tip: with the app's notifications off the personal tab shows it, and once the
 * user closes it, it stays closed on the next resume.
 */
@RunWith(RobolectricTestRunner::class)
class PushTipJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    @Before
    fun setUp() {
        SplashProtocolStore.setPrivacyAgreed(true)
        clearActivities()
    }

    @After
    fun tearDown() {
        PriorityTaskManager.reset() // the config's operation popup, shown on the main page
        HomeModule.get()?.tabVisible = false // the config's watching tab, which the home page's channels go by
    }

    private fun idle(seconds: Int) = repeat(seconds * 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    @Test
    fun thePersonalTabShowsThePushTipWhileNotificationsAreOffUntilItIsClosed() {
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(ColdSplashActivity::class.java, launch).setup()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val main = controller.get()
        repeat(10) { if (main.mViewModel.getWatchingTabIndex() < 0) idle(1) } // 1103, then 1150's tabs

        val personal = main.mViewModel.getPersonalTabIndex()
        main.mViewBinding.bottomBar.getChildAt(personal).performClick()
        idle(1)
        val page = main.mViewModel.getTabBeans()[personal].tab_fragment as PersonalFragment2
        val tabs = (page.mViewBinding.tabBar.navigator as CommonNavigator).titleContainer // its lists' tabs, once their pages are known
        assertEquals(listOf("历史", "收藏", "点赞"), (0 until 3).map { (tabs.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.VISIBLE, page.mViewBinding.layoutPush.visibility)

        page.mViewBinding.ivPushClose.performClick()
        controller.pause().resume()
        idle(1)
        assertEquals(View.GONE, page.mViewBinding.layoutPush.visibility)
        controller.destroy() // its tab pages' event observers go with it (later tests host their own)
    }
}
