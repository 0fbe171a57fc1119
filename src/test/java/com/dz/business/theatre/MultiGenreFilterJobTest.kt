package com.dz.business.theatre

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.theatre.refactor.component.filterComp.FilterRowTypeItemComp
import com.dz.business.theatre.refactor.component.filterComp.ThreeCardFilterBookAudioItemComp
import com.dz.business.theatre.refactor.page.filter.MultiGenreFilterActivity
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

/** Filter: the filter page's drama tab lists every drama, and picking a genre tag narrows the list to that genre (2122). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class MultiGenreFilterJobTest {
    private val server = ApiServer(0).publish()

    @After
    fun stop() = server.stop()

    private fun <T : View> find(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun pickingAGenreNarrowsTheList() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app) // init runs once per JVM: route from this test's app
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!! // a user for the stand-in
        LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }

        TheatreMR.get().multiGenreFilterActivity()!!.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MultiGenreFilterActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(MultiGenreFilterActivity::class.java, started).setup().get()
        val root = page.window.decorView

        fun names() = find(root, ThreeCardFilterBookAudioItemComp::class.java).map { it.mViewBinding.tvBookName.text.toString() }.sorted()
        fun settle(check: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!check() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        settle { names().size == 4 }
        assertEquals(listOf("Night Market", "Paper Moons", "Salt and Snow", "The Last Ferry"), names())

        find(root, FilterRowTypeItemComp::class.java).single { it.mViewBinding.tvTag.text.toString() == "Romance" }
            .mViewBinding.rootLayoutTag.performClick()
        settle { names().size == 1 }
        assertEquals(listOf("Paper Moons"), names())
    }
}
