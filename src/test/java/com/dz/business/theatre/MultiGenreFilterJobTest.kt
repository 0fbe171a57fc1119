package com.dz.business.theatre

import com.dz.business.BusinessModuleInit
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.theatre.refactor.component.filterComp.FilterRowTypeItemComp
import com.dz.business.theatre.refactor.component.filterComp.ThreeCardFilterBookAudioItemComp
import com.dz.business.theatre.refactor.page.filter.MultiGenreFilterActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Rule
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
    @get:Rule val server = ApiServerRule()

    @Test
    fun pickingAGenreNarrowsTheList() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()

        TheatreMR.get().multiGenreFilterActivity()!!.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MultiGenreFilterActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(MultiGenreFilterActivity::class.java, started).setup().get()
        val root = page.window.decorView

        fun names() = viewsOf(root, ThreeCardFilterBookAudioItemComp::class.java).map { it.mViewBinding.tvBookName.text.toString() }.sorted()
        idleUntil { names().size == 4 }
        assertEquals(listOf("Night Market", "Paper Moons", "Salt and Snow", "The Last Ferry"), names())
        // A filter row's tags stand side by side.
        val tags = viewsOf(root, FilterRowTypeItemComp::class.java)
        assertEquals(tags[0].top, tags[1].top)

        viewsOf(root, FilterRowTypeItemComp::class.java).single { it.mViewBinding.tvTag.text.toString() == "Romance" }
            .mViewBinding.rootLayoutTag.performClick()
        idleUntil { names().size == 1 }
        assertEquals(listOf("Paper Moons"), names())
    }
}
