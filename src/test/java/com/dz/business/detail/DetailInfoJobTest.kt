package com.dz.business.detail

import android.view.View
import com.dz.business.base.detail.DetailMR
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

/** Job "drama info on the player": the episode playing shows its drama's name, its episode and introduction (1131). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailInfoJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
    }

    @Test
    fun playingEpisodeShowsItsDramaInfo() {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.videoViewHolder != null && page.mViewModel.getVideoDetailBean() != null }
        val info = page.videoViewHolder!!.infoLayer
        assertEquals(View.VISIBLE, info.visibility)
        val comp = info.getVideoInfoComp()
        // apiserver-data.json: b1001 "The Last Ferry", "A ferry pilot finds a letter."
        assertEquals("The Last Ferry", comp.mViewBinding.tvName.text.toString())
        assertEquals("第2集", comp.chapterIndexLocal)
        assertEquals("A ferry pilot finds a letter.", comp.introductionLocal)

        val first = page.videoViewHolder
        page.mViewBinding.vp.currentItem = 2
        idleUntil { page.videoViewHolder !== first }
        assertEquals("第3集", page.videoViewHolder!!.infoLayer.getVideoInfoComp().chapterIndexLocal)
    }
}
