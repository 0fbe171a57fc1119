package com.dz.business.operation

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import com.dz.business.base.home.HomeModule
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.ui.component.CommonImageDialogComp
import com.dz.business.main.ui.MainActivity
import com.dz.business.operation.ui.OperationDialogComp
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * The operation popup of the common config (1150's cold-start operation, shown on the home and theatre tabs): the
 * priority queue shows it on the main page once the splash is gone, and closing it ends its task; the config's invite
 * result (BBaseMR's image dialog, a later popup) shows after it.
 */
@RunWith(RobolectricTestRunner::class)
class OperationPopupJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val image = apiData().getAsJsonObject("commonConfig").getAsJsonObject("operlocationMap")
        .getAsJsonObject("coldStartOperation").get("popImage").asString
    @get:Rule val server = ApiServerRule(apiData().apply {
        getAsJsonObject("commonConfig").add("inviteResultVo", JsonObject().apply {
            addProperty("inviteResult", "邀请成功"); addProperty("inviteResultImg", image); addProperty("status", 1)
        })
    })

    @Before
    fun setUp() {
        SplashProtocolStore.setPrivacyAgreed(true)
        clearActivities()
    }

    @After
    fun tearDown() {
        PriorityTaskManager.reset()
        HomeModule.get()?.tabVisible = false // the config's watching tab, which the home page's channels go by
    }

    private fun idle(seconds: Int) = repeat(seconds * 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    @Test
    fun theMainPageShowsTheConfigsPopupsOneAtATimeAndClosingEachEndsItsTask() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(ColdSplashActivity::class.java, launch).setup()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val main = controller.get()
        val root = main.window.decorView as ViewGroup
        fun dialogs() = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<PDialogComponent<*>>()

        // 1103, then 1150 with the popup and the invite result; the queue runs once the splash is gone. The operation
        // popup waits for its image, so the invite result may come first: either way the other follows its close.
        repeat(20) { if (dialogs().isEmpty()) idle(1) }
        assertTrue(main.pageId.startsWith("main/")) // the start tab's page
        idle(2) // the start's later answers (the user info, 1401, and the config it asks for again) come before the close
        val shown = List(2) {
            val dialog = dialogs().single() // one at a time
            if (dialog is CommonImageDialogComp) assertEquals("邀请成功", dialog.mViewBinding.ivImage.contentDescription)
            val image = (dialog as? OperationDialogComp)?.mViewBinding?.ivImage ?: (dialog as CommonImageDialogComp).mViewBinding.ivImage
            assertTrue(image.drawable is BitmapDrawable) // the config's image (no placeholder is set)
            ((dialog as? OperationDialogComp)?.mViewBinding?.ivClose ?: (dialog as CommonImageDialogComp).mViewBinding.ivClose).performClick()
            idle(1)
            dialog.javaClass
        }
        assertEquals(setOf(OperationDialogComp::class.java, CommonImageDialogComp::class.java), shown.toSet())
        assertTrue(dialogs().isEmpty())
        assertNull(PriorityTaskManager.findTask("ad_free_dialog"))
        assertNull(PriorityTaskManager.findTask("invite_result"))
        controller.destroy() // its tab pages' event observers go with it (later tests host their own)
    }
}
