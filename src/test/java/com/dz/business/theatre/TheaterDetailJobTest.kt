package com.dz.business.theatre

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.theatre.data.TheaterDetailParams
import com.dz.business.theatre.network.TheaterExtraApi
import com.dz.business.theatre.ui.component.TheaterDetailBasicInfoComp
import com.dz.business.theatre.ui.page.TheaterDetailActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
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

/** Drama info page (route theater_detail): the drama's info comes from 1136, and its follow button puts it on the shelf (1409). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TheaterDetailJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    private fun <T : View> find(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun showsTheDramaAndFollowsIt() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app) // init runs once per JVM: route from this test's app
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!! // a user for the stand-in
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }

        TheatreMR.get().theaterDetail()!!.apply { bookId = "b1001" }.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TheaterDetailActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(TheaterDetailActivity::class.java, started).setup().get()
        val root = page.window.decorView

        fun info() = find(root, TheaterDetailBasicInfoComp::class.java).firstOrNull()
        fun settle(check: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!check() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        settle { info()?.mViewBinding?.tvBookName?.text?.toString() == "The Last Ferry" }
        val comp = info()!!
        assertEquals("The Last Ferry", comp.mViewBinding.tvBookName.text.toString())
        assertEquals("A ferry pilot finds a letter.", comp.mViewBinding.tvIntro.text.toString())
        assertEquals("加入追剧", comp.mViewBinding.tvFollowText.text.toString())

        comp.mViewBinding.btnFollow.performClick()
        settle { info()?.mViewBinding?.tvFollowText?.text?.toString() == "已追" }
        assertEquals("已追", info()!!.mViewBinding.tvFollowText.text.toString())
        // The stand-in has the drama on this user's shelf now.
        val again = TheaterExtraApi.get().getTheaterDetail().applyParams(TheaterDetailParams("b1001")).requestSync()
        assertEquals(true, again.data!!.data!!.videoInfo!!.inBookShelf)
    }
}
