package com.dz.business.video

import android.os.Looper
import android.view.View
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.intent.EvaluationListIntent
import com.dz.business.base.detail.intent.EvaluationPublishIntent
import com.dz.business.base.detail.intent.VideoScoreVo
import com.dz.business.base.video.VideoMR
import com.dz.business.base.ui.component.CommonAlertDialogComp
import com.dz.business.video.evaluation.EvaluationListActivity
import com.dz.business.video.evaluation.EvaluationListMenuDialogComp
import com.dz.business.video.evaluation.EvaluationListVM
import com.dz.business.video.evaluation.EvaluationPublishActivity
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.business.video.evaluation.network.EvaluationListItemComp
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A review published for a drama comes back in the drama's review list as the user's own, with its score counted and the member's mark; its menu deletes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RateAndReviewJobTest {
    @get:Rule val server = ApiServerRule()

    private var userId = ""

    @Before
    fun setUp() {
        userId = AppSettings.uid
        AppSettings.uid = "100002" // apiserver-data.json: a member
    }

    @After
    fun tearDown() {
        AppSettings.uid = userId
    }

    @Test
    fun publishedReviewShowsAsMineInTheListAndItsMenuDeletesIt() {
        var published: VideoScoreVo? = null
        // The publish page (route evaluation_publish): the score chosen, the text typed, its publish button sends it.
        clearActivities()
        VideoModule().onCreate()
        VideoMR.get().evaluationPublishActivity().apply {
            bookId = "b1"
            preselectedScore = EvaluationScoreBean.SCORE_RECOMMEND
            callback = object : EvaluationPublishIntent.VideoScoreCallback {
                override fun onVideoScore(scoreVo: VideoScoreVo) {
                    published = scoreVo
                }
            }
        }.start()
        val app = RuntimeEnvironment.getApplication()
        val publishPage = Robolectric.buildActivity(EvaluationPublishActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        publishPage.mViewBinding.edtContent.apply { clearFocus(); requestFocus(); setText("Worth every episode") } // focus takes the placeholder away
        publishPage.mViewBinding.tvPublish.performClick()
        idleUntil { published != null }
        assertEquals(1, published!!.recNum)
        assertEquals("Worth every episode", published!!.reviewInfo?.content)
        assertTrue(publishPage.isFinishing)

        val list = EvaluationListVM()
        list.setRouteIntent(EvaluationListIntent().apply { bookId = "b1" })
        list.loadList(true)
        idleUntil { list.reviewList.isNotEmpty() }
        assertEquals("Worth every episode", list.reviewList.single().content)
        assertSame(list.reviewList.single(), list.myReview)
        assertEquals(EvaluationScoreBean.SCORE_RECOMMEND, list.scoreBean?.myScore)

        // The review list page (route evaluation_list) shows it as a row.
        LocalActivityMgr.register(app) // dialogs show over the top page
        VideoMR.get().evaluationActivity().apply { bookId = "b1" }.start()
        val page = Robolectric.buildActivity(EvaluationListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.mViewBinding.rvList.childCount > 0 }
        val row = page.mViewBinding.rvList.getChildAt(0) as EvaluationListItemComp
        assertEquals("Worth every episode", row.mViewBinding.content.text.toString())
        assertEquals(View.VISIBLE, row.mViewBinding.vip.visibility)

        // Its menu's delete asks first (BBaseMR's common alert dialog): cancel keeps the review, sure deletes it, and
        // with the last review gone the page closes.
        fun askToDelete(): CommonAlertDialogComp {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the menu's tap guard
            row.mViewBinding.menu.performClick()
            page.dialogManager.dialogs.filterIsInstance<EvaluationListMenuDialogComp>().single().mViewBinding.tvDeleteReport.performClick()
            return page.dialogManager.dialogs.filterIsInstance<CommonAlertDialogComp>().single()
        }
        askToDelete().apply { assertEquals("确认删除你的剧评？", mViewBinding.tvTitle.text.toString()) }.mViewBinding.tvCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.dialogManager.dialogs.isEmpty())
        assertEquals(0, server.count("3124"))
        assertFalse(page.isFinishing)
        askToDelete().mViewBinding.tvSure.performClick()
        assertTrue(page.dialogManager.dialogs.isEmpty())
        idleUntil { page.isFinishing }
        assertEquals(1, server.count("3124"))
        assertTrue(page.isFinishing)
    }
}
