package com.dz.business.theatre

import com.dz.business.BusinessModuleInit
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.theatre.refactor.component.filterComp.FilterTypeItemComp
import com.dz.business.theatre.refactor.component.filterComp.ThreeCardFilterBookItemComp
import com.dz.business.theatre.refactor.page.filter.FilterActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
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
    @get:Rule val server = ApiServerRule()

    @Test
    fun pickingATopicReloadsTheList() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()

        TheatreMR.get().theatreFilterActivity()!!.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(FilterActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(FilterActivity::class.java, started).setup().get()
        val root = page.window.decorView

        fun names() = viewsOf(root, ThreeCardFilterBookItemComp::class.java).map { it.mViewBinding.tvBookName.text.toString() }.sorted()
        idleUntil { names().size == 4 }
        assertEquals(listOf("Night Market", "Paper Moons", "Salt and Snow", "The Last Ferry"), names())

        val romance = viewsOf(root, FilterTypeItemComp::class.java).single { it.mViewBinding.tvTag.text.toString() == "Romance" }
        romance.mViewBinding.rootLayoutTag.performClick()
        idleUntil { names().size == 1 }
        assertEquals(listOf("Paper Moons"), names())
        // The picked tag is the selected one of its row once the list came back.
        idleUntil { viewsOf(root, FilterTypeItemComp::class.java).any { it.mViewBinding.tvTag.text.toString() == "Romance" && it.mViewBinding.rootLayout.isSelected } }
        assertTrue(viewsOf(root, FilterTypeItemComp::class.java).single { it.mViewBinding.tvTag.text.toString() == "Romance" }.mViewBinding.rootLayout.isSelected)
    }
}
