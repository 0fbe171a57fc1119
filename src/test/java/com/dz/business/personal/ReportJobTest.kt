package com.dz.business.personal

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.video.VideoMR
import com.dz.business.personal.ui.dialog.ReportDialogComp
import com.dz.business.video.VideoModule
import com.dz.business.video.evaluation.EvaluationListActivity
import com.dz.business.video.evaluation.data.ReviewInfo
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Reporting a review: the review list's report (route dialog_report) offers the server's reasons (1405); the chosen
 * one goes out with the review's id and the note (1404), the list page's toast shows and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    private fun shown(page: FragmentActivity): ReportDialogComp? {
        val decor = page.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<ReportDialogComp>().lastOrNull()
    }

    @Test
    fun aReviewIsReportedWithTheChosenReason() {
        initUser()
        clearActivities()
        LocalActivityMgr.register(app)
        PersonalModule().onCreate()
        VideoModule().onCreate()
        VideoMR.get().evaluationActivity().apply { bookId = "b1" }.start()
        val page = Robolectric.buildActivity(EvaluationListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        page.showReportDialog(ReviewInfo(reviewId = 7))
        val dialog = shown(page)!!
        val reasons = dialog.mViewBinding.rgReasons
        idleUntil { reasons.childCount > 0 }
        assertEquals(listOf("色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "人身攻击", "其他"),
            (0 until reasons.childCount).map { (reasons.getChildAt(it) as RadioButton).text.toString() })
        assertFalse(dialog.mViewBinding.tvSubmit.isEnabled) // no reason chosen yet

        reasons.getChildAt(3).performClick()
        dialog.mViewBinding.edtContent.setText("a link to another app")
        dialog.mViewBinding.tvSubmit.performClick()
        idleUntil { shown(page) == null }
        assertEquals("举报成功，我们将尽快核实处理", ShadowToast.getTextOfLatestToast())
        with(server.feedback().single()) {
            assertEquals("举报", get("type").asString)
            assertEquals("垃圾广告", get("reportingType").asString)
            assertEquals("a link to another app", get("content").asString)
            assertEquals(7L, get("reviewId").asLong)
        }
    }
}
