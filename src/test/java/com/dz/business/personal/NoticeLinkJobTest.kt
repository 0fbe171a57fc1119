package com.dz.business.personal

import android.app.Activity
import android.os.Looper
import com.dz.business.personal.ui.page.message.MyNoticeActivity
import com.dz.platform.common.router.SchemeRouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link to the route map's system notices (personal/user_systemMessage, the router's own routes) opens the notice page. */
@RunWith(RobolectricTestRunner::class)
class NoticeLinkJobTest {
    @Test
    fun theSystemMessageLinkOpensTheNoticePage() {
        SchemeRouter.dispatchUrl("dz://android?action=personal/user_systemMessage&routerType=1")
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup().get()
        assertTrue(page is MyNoticeActivity)
    }
}
