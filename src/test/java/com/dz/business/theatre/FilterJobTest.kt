package com.dz.business.theatre

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.theatre.refactor.component.filterComp.FilterTypeItemComp
import com.dz.business.theatre.refactor.component.filterComp.ThreeCardFilterBookItemComp
import com.dz.business.theatre.refactor.page.filter.FilterActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Filter: the theatre filter page (route filter_video) lists every drama; a picked topic tag reloads the list with that topic's dramas (2122). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FilterJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    private fun <T : View> find(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun pickingATopicReloadsTheList() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app) // init runs once per JVM: route from this test's app
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!! // a user for the stand-in
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }

        TheatreMR.get().theatreFilterActivity()!!.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(FilterActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(FilterActivity::class.java, started).setup().get()
        val root = page.window.decorView

        fun names() = find(root, ThreeCardFilterBookItemComp::class.java).map { it.mViewBinding.tvBookName.text.toString() }.sorted()
        fun settle(check: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!check() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        settle { names().size == 4 }
        assertEquals(listOf("Night Market", "Paper Moons", "Salt and Snow", "The Last Ferry"), names())

        val romance = find(root, FilterTypeItemComp::class.java).single { it.mViewBinding.tvTag.text.toString() == "Romance" }
        romance.mViewBinding.rootLayoutTag.performClick()
        settle { names().size == 1 }
        assertEquals(listOf("Paper Moons"), names())
        // The picked tag is the selected one of its row once the list came back.
        settle { find(root, FilterTypeItemComp::class.java).any { it.mViewBinding.tvTag.text.toString() == "Romance" && it.mViewBinding.rootLayout.isSelected } }
        assertTrue(find(root, FilterTypeItemComp::class.java).single { it.mViewBinding.tvTag.text.toString() == "Romance" }.mViewBinding.rootLayout.isSelected)
    }
}
