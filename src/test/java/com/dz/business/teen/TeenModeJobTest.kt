package com.dz.business.teen

import android.os.Looper
import com.dz.business.base.teen.TeenMR
import com.dz.business.teen.ui.compoment.TeenModeComp
import com.dz.business.teen.ui.page.TeenModeActivity
import com.dz.testutil.clearActivities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The teen-mode route, registered by TeenModule when the App starts, opens the teen-mode page with its explanation. */
@RunWith(RobolectricTestRunner::class)
class TeenModeJobTest {

    @Test
    fun teenModeRouteOpensTheTeenPage() {
        val app = RuntimeEnvironment.getApplication()
        // Activities of earlier tests stay on the static stack: route from the Application.
        clearActivities()

        TeenMR.get().teenMode()!!.apply { selectTab = "personal" }.start() // the explanation is on the personal tab (the theatre tab comes first)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TeenModeActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(TeenModeActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("青少年模式", page.title)
        val comp = page.findViewById<TeenModeComp>(R.id.teenModeComp)
        assertTrue(comp.mViewBinding.tvContent.text.contains(app.getString(R.string.teen_mode_content1)))
    }
}
