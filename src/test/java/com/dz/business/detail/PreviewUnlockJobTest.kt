package com.dz.business.detail

import android.view.View
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.layer.PreviewUnlockLayer
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job "trial cover": a trial episode (isCharge 5) is covered by the preview-unlock layer with the drama's name; the info layer steps aside. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreviewUnlockJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
    }

    private fun coverOf(page: NewPlayDetailActivity) =
        page.videoViewHolder!!.itemView.findViewById<PreviewUnlockLayer>(R.id.previewUnlockLayer)

    @Test
    fun aTrialEpisodeShowsTheCoverWithTheDramaName() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null && page.mViewModel.getVideoDetailBean() != null }
        assertEquals(View.GONE, coverOf(page).visibility) // a paid-for or free episode: no cover

        page.mViewModel.pageData[2].isCharge = 5 // episode 3 is a trial one
        val first = page.videoViewHolder
        page.mViewBinding.vp.currentItem = 2
        idleUntil { page.videoViewHolder !== first }
        val cover = coverOf(page)
        assertEquals(View.VISIBLE, cover.visibility)
        assertEquals("The Last Ferry", cover.mViewBinding.tvBookName.text.toString())
        assertEquals(View.GONE, cover.mViewBinding.groupUnlock.visibility)
        assertEquals(View.GONE, page.videoViewHolder!!.infoLayer.visibility)
    }
}
