package com.dz.business.base.ui

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.BBaseMR
import com.dz.business.base.databinding.BbaseActivityBaseBinding
import com.dz.business.base.ui.component.CommonAlertDialogComp
import com.dz.business.base.ui.component.CommonButtonDialogComp
import com.dz.business.base.video.VideoMR
import com.dz.business.base.vm.PageVM
import com.dz.business.video.VideoModule
import com.dz.business.video.evaluation.EvaluationPublishActivity
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.testutil.ApiServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The base page and the base dialogs every screen builds on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseScreensJobTest {
    class SampleVM : PageVM<RouteIntent>()

    class SamplePage : BaseActivity<BbaseActivityBaseBinding, SampleVM>() {
        override fun initView() {}
        override fun initListener() {}
        override fun initData() {}
    }

    class HostPage : FragmentActivity()

    // The app's module start (BusinessModuleInit, which registers BBaseMR's dialogs), an empty page stack, the server.
    @get:Rule val server = ApiServerRule()

    @Test
    fun aBaseActivityStartsWithItsViewModelAndBinding() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        val route = RouteIntent().apply { action = "sample_page" }
        Router.register(route, SamplePage::class.java)
        route.start()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        Router.getInstance().routes.remove(route.action) // the process's routes stay the app's (LauncherJobsTest)
        val page = Robolectric.buildActivity(SamplePage::class.java, started).setup().get()

        val content = page.findViewById<ViewGroup>(android.R.id.content)
        assertSame(page.mViewBinding.root, content.getChildAt(0))
        assertTrue(page.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
        assertEquals(page.getPageId(), page.mViewModel.getPageId())
        assertSame(route, page.mViewModel.getRouteIntent()) // the page's parameters, as its route was started with
    }

    @Test
    fun theCommonButtonDialogRunsItsSureBlockAndCloses() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LocalActivityMgr.register(RuntimeEnvironment.getApplication())
        val content = Robolectric.buildActivity(HostPage::class.java).setup().get().window.decorView as ViewGroup
        var sure = 0

        BBaseMR.get().commonButtonDialog().setSureText("OK").setSureBlock {
            sure++
            dismiss()
        }.start()

        val dialog = content.getChildAt(content.childCount - 1) as CommonButtonDialogComp
        assertEquals("OK", dialog.mViewBinding.tvSure.text.toString())
        dialog.mViewBinding.tvSure.performClick()
        assertEquals(1, sure)
        assertTrue((0 until content.childCount).none { content.getChildAt(it) is CommonButtonDialogComp })
    }

    /** Back on a page with a back action of its own (the review page's discard question) goes to its open dialog first. */
    @Test
    fun backClosesTheOpenDialogBeforeThePagesBackAction() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LocalActivityMgr.register(RuntimeEnvironment.getApplication())
        VideoModule().onCreate()
        VideoMR.get().evaluationPublishActivity().apply {
            bookId = "b1"
            preselectedScore = EvaluationScoreBean.SCORE_RECOMMEND
        }.start()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(EvaluationPublishActivity::class.java, started).setup().get()
        page.mViewBinding.edtContent.apply { clearFocus(); requestFocus(); setText("Half a review") }
        fun questions() = page.dialogManager.dialogs.filterIsInstance<CommonAlertDialogComp>()

        page.onBackPressed() // edited text: the page asks before it drops it
        assertEquals(1, questions().size)
        page.onBackPressed() // the question takes the back key and closes; the page stays
        assertEquals(0, questions().size)
        assertFalse(page.isFinishing)
    }
}
