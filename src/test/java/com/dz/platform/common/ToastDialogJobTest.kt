package com.dz.platform.common

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.router.Router
import com.dz.platform.common.base.ui.PBaseActivity
import com.dz.platform.common.base.ui.dialog.DialogStateManager
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.dz.platform.common.base.ui.dialog.PriorityDialogManager
import com.dz.platform.common.router.DialogRouteIntent
import com.dz.platform.common.router.onDialogCreated
import com.dz.platform.common.router.onDismiss
import com.dz.platform.common.router.onShow
import com.dz.platform.common.toast.ToastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Toasts of ToastManager show in turn; a routed dialog shows over the page and tells its callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // com.dz.hmjc.App enters the build with the start
class ToastDialogJobTest {
    class TestDialog<VB : ViewDataBinding>(context: Context) : PDialogComponent<VB>(context) {
        override fun initView() {}
        override fun initListener() {}
        override fun initData() {}
    }

    class TestDialogIntent : DialogRouteIntent()

    class TestPage : PBaseActivity() {
        override fun initView() {}
        override fun initListener() {}
        override fun initData() {}
    }

    @Before
    fun setUp() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        // A toast an earlier test left showing would hold the queue: its timer went with that test's looper, and the clock
        // starts again for each test.
        ToastManager.dismissAll()
    }

    @Test
    fun queuedToastsShowInTurnAndACancelableOneReplacesThem() {
        ToastManager.showTextNoCancel("first")
        ToastManager.showTextWithFlags("second", 1500L, false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("first", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals("second", ShadowToast.getTextOfLatestToast())

        ToastManager.showTextNoCancel("waiting")
        ToastManager.showText("now")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals("now", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals("now", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun routedDialogShowsOverThePageAndTellsItsCallbacks() {
        LocalActivityMgr.register(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val intent = TestDialogIntent().apply { action = "test_dialog" }
        Router.register(intent, TestDialog::class.java)
        var shown: PDialogComponent<*>? = null
        var dismissed = false
        intent.onDialogCreated { it.dialogSetting.setCancelable(false) }.onShow { shown = it }.onDismiss { dismissed = true }.start()

        val content = activity.window.decorView as ViewGroup
        assertTrue(content.getChildAt(content.childCount - 1) is TestDialog<*>)
        assertSame(content.getChildAt(content.childCount - 1), shown)
        shown!!.performClick() // an outside touch: a dialog that can't be cancelled (the privacy dialog's setting) stays
        assertTrue(!dismissed)
        shown!!.dialogSetting.setCancelable(true)
        shown!!.performClick()
        assertTrue(dismissed)
        assertEquals(null, shown!!.parent)
        controller.destroy() // LocalActivityMgr outlives this test's application
    }

    /** Back on a page closes its top dialog first, then the page. */
    @Test
    fun backClosesTheDialogBeforeThePage() {
        LocalActivityMgr.register(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(TestPage::class.java).setup()
        val intent = TestDialogIntent().apply { action = "test_dialog" }
        Router.register(intent, TestDialog::class.java)
        var dismissed = false
        intent.onDismiss { dismissed = true }.start()
        controller.get().onBackPressed()
        assertTrue(dismissed)
        assertTrue(!controller.get().isFinishing)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }

    @Test
    fun queuedDialogsOpenByPriorityOneAfterAnother() {
        LocalActivityMgr.register(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val shown = mutableListOf<String>()
        fun queued(action: String, priority: Int) {
            val intent = TestDialogIntent().apply { this.action = action }
            Router.register(intent, TestDialog::class.java)
            PriorityDialogManager.instance.add(intent.onShow { shown.add(action) }, priority)
        }
        queued("low", 1)
        queued("high", 5)
        assertTrue(!DialogStateManager.hasDialog())

        PriorityDialogManager.instance.showNext()
        assertEquals(listOf("high"), shown)
        assertTrue(DialogStateManager.hasDialog())
        val content = controller.get().window.decorView as ViewGroup
        (content.getChildAt(content.childCount - 1) as PDialogComponent<*>).dismiss()
        assertEquals(listOf("high", "low"), shown)
        (content.getChildAt(content.childCount - 1) as PDialogComponent<*>).dismiss()
        assertTrue(!DialogStateManager.hasDialog())
        controller.destroy()
    }
}
