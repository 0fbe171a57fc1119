package com.dz.business.operation

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import com.dz.business.base.home.HomeModule
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.main.ui.MainActivity
import com.dz.business.operation.ui.OperationDialogComp
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.ColdSplashActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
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
 * priority queue shows it on the main page once the splash is gone, and closing it ends its task.
 */
@RunWith(RobolectricTestRunner::class)
class OperationPopupJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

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
    fun theMainPageShowsTheConfigsOperationPopupAndClosingItEndsItsTask() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(ColdSplashActivity::class.java, launch).setup()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val main = controller.get()
        val root = main.window.decorView as ViewGroup
        fun popups() = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<OperationDialogComp>()

        // 1103, then 1150 with the popup; its image loads, and the queue runs once the splash is gone.
        repeat(20) { if (popups().isEmpty()) idle(1) }
        assertEquals(1, popups().size)
        assertTrue(main.pageId.startsWith("main/")) // the start tab's page
        val image = popups()[0].mViewBinding.ivImage.drawable as BitmapDrawable
        assertEquals(8, image.bitmap.width) // the config's image

        idle(2) // the start's later answers (the user info, 1401, and the config it asks for again) come before the close
        popups()[0].mViewBinding.ivClose.performClick()
        idle(1)
        assertTrue(popups().isEmpty())
        assertNull(PriorityTaskManager.findTask("ad_free_dialog"))
        controller.destroy() // its tab pages' event observers go with it (later tests host their own)
    }
}
