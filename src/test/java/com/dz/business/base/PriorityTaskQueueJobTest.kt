package com.dz.business.base

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.priority.tasks.PriorityDialogTask
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.router.Router
import com.dz.platform.common.base.ui.PageIdProvider
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.dz.platform.common.router.DialogRouteIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Queued popups show one at a time on their page, lowest priority value first; a dismiss runs the next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PriorityTaskQueueJobTest {
    class MainPage : FragmentActivity(), PageIdProvider {
        override fun getPageId(): String = "main/home"
    }

    class TabPage : FragmentActivity(), PageIdProvider {
        override fun getPageId(): String = "main/$tab"
        companion object { var tab = "home" }
    }

    class QueuedDialog<VB : ViewDataBinding>(context: Context) : PDialogComponent<VB>(context) {
        override fun initView() {}
        override fun initListener() {}
        override fun initData() {}
    }

    class QueuedIntent(val text: String) : DialogRouteIntent()

    @After
    fun tearDown() = PriorityTaskManager.reset()

    @Test
    fun dialogsShowInPriorityOrderAndTheNextFollowsADismiss() {
        PriorityTaskManager.reset() // tasks an earlier test's start queued (the config's operation popup)
        SplashComponentRegistry.setShowing(false) // a splash an earlier test started and left before its end
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LocalActivityMgr.register(RuntimeEnvironment.getApplication())
        val content = Robolectric.buildActivity(MainPage::class.java).setup().get().window.decorView as ViewGroup
        fun dialogs() = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<PDialogComponent<*>>()
        val shown = mutableListOf<String>()
        fun dialog(text: String) = QueuedIntent(text).apply {
            action = "queued_dialog"
            addShowCallback { shown.add(text) }
        }
        Router.register(dialog(""), QueuedDialog::class.java)

        PriorityTaskManager.addTask(PriorityDialogTask("later", "main", 2, dialog("later")))
        PriorityTaskManager.addTask(PriorityDialogTask("first", "main", 1, dialog("first")))
        PriorityTaskManager.addTask(PriorityDialogTask("elsewhere", "theatre", 0, dialog("elsewhere")))
        PriorityTaskManager.addTask(PriorityDialogTask("last", "main", 3, dialog("last")))
        PriorityTaskManager.executeTask()
        PriorityTaskManager.executeTask()

        assertEquals(listOf("first"), shown)
        assertEquals(1, dialogs().size)
        dialogs()[0].dismiss()
        assertEquals(listOf("first", "later"), shown)
        // A forced run (the splash's close) ends the shown popup: its dialog goes, and the next shows alone.
        PriorityTaskManager.executeTask(true)
        assertEquals(listOf("first", "later", "last"), shown)
        assertEquals(1, dialogs().size)
        dialogs()[0].dismiss()
        assertEquals(0, dialogs().size)
        assertEquals(listOf("first", "later", "last"), shown)
    }

    /** A tab switch ends the popup that only the old tab shows, and the new tab's popup shows at once. */
    @Test
    fun aTabSwitchEndsTheOldTabsPopupAndShowsTheNewTabs() {
        PriorityTaskManager.reset()
        SplashComponentRegistry.setShowing(false)
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LocalActivityMgr.register(RuntimeEnvironment.getApplication())
        TabPage.tab = "home"
        val content = Robolectric.buildActivity(TabPage::class.java).setup().get().window.decorView as ViewGroup
        val shown = mutableListOf<String>()
        fun dialog(text: String) = QueuedIntent(text).apply {
            action = "queued_dialog"
            addShowCallback { shown.add(text) }
        }
        Router.register(dialog(""), QueuedDialog::class.java)
        PriorityTaskManager.addTask(PriorityDialogTask("home", "home", 1, dialog("home")))
        PriorityTaskManager.addTask(PriorityDialogTask("theatre", "theatre", 1, dialog("theatre")))
        PriorityTaskManager.executeTask()
        assertEquals(listOf("home"), shown)

        TabPage.tab = "theatre"
        PriorityTaskManager.executeTask()
        assertEquals(listOf("home", "theatre"), shown)
        assertEquals(1, (0 until content.childCount).count { content.getChildAt(it) is PDialogComponent<*> })
    }
}
