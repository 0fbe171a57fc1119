package com.dz.business.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ContentVo
import com.dz.business.base.data.bean.ResolutionRateVo
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.component.LandResolutionDialogComp
import com.dz.business.detail.ui.component.DramaListDialogComp
import com.dz.business.detail.ui.component.VideoMenuDialogComp
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.textIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job "player menus": the menu changes the play speed of the episode playing and the next, and the resolution the landscape button names; the episode list plays the one picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailMenuJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
    }

    private inline fun <reified T : View> dialogOf(page: NewPlayDetailActivity): T? {
        val decor = page.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().firstOrNull()
    }

    private fun menuOf(page: NewPlayDetailActivity) = dialogOf<VideoMenuDialogComp>(page)

    private fun openPlayer(): NewPlayDetailActivity {
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        LocalActivityMgr.addActivity(page) // the app's lifecycle callbacks do this
        idleUntil { page.videoViewHolder != null && page.getBookInfo() != null }
        return page
    }

    @Test
    fun theEpisodeListPlaysTheEpisodePicked() {
        val page = openPlayer()
        page.videoViewHolder!!.tvEpisodes.performClick()
        idleUntil { dialogOf<DramaListDialogComp>(page) != null }
        val list = dialogOf<DramaListDialogComp>(page)!!
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        textIn(list, "4")!!.performClick()
        idleUntil { page.videoViewHolder?.mData?.chapterId == "b1001_4" }
        assertNull(dialogOf<DramaListDialogComp>(page))
        assertEquals("b1001_4", page.videoViewHolder!!.mData!!.chapterId)
        assertNotNull(page.videoViewHolder!!.player)
    }

    @Test
    fun theMenuSetsThePlaySpeed() {
        val page = openPlayer()

        page.videoViewHolder!!.tvMenu.performClick()
        idleUntil { menuOf(page) != null }
        val menu = menuOf(page)
        assertNotNull(menu)
        textIn(menu!!, "1.5X")!!.performClick()
        idleUntil { menuOf(page) == null }
        assertNull(menuOf(page))
        assertEquals(1.5f, page.videoViewHolder!!.player!!.speed)

        // The next episode plays at that speed too.
        val first = page.videoViewHolder
        page.mViewBinding.vp.currentItem = 1
        idleUntil { page.videoViewHolder !== first }
        assertEquals(1.5f, page.videoViewHolder!!.player!!.speed)
    }

    @Test
    fun theResolutionButtonChoosesTheResolution() {
        AppSettings.setResolutionRate("") // none chosen yet: the panel marks the rate the episode plays at
        val page = openPlayer()
        page.getBookInfo()!!.content = ContentVo(resolutionRates = listOf(ResolutionRateVo("720P"), ResolutionRateVo("1080P")))
        page.mViewModel.currentChapter!!.content = ContentVo(mp4UrlRate = "720P")
        page.videoViewHolder!!.infoLayer.mViewBinding.btnResolutionLand.performClick()
        idleUntil { dialogOf<LandResolutionDialogComp>(page) != null }
        val panel = dialogOf<LandResolutionDialogComp>(page)!!
        panel.measure(1080, 1920); panel.layout(0, 0, 1080, 1920)
        assertEquals(app.getColor(R.color.detail_menu_speed_selected), (textIn(panel, "720P") as TextView).currentTextColor)
        textIn(panel, "1080P")!!.performClick()
        idleUntil { dialogOf<LandResolutionDialogComp>(page) == null }
        assertNull(dialogOf<LandResolutionDialogComp>(page))
        assertEquals("1080P", AppSettings.getDefaultResolutionText())
    }

    @Test
    @Config(qualifiers = "land")
    fun aResolutionPickedInTheMenuRenamesTheLandscapeResolutionButton() {
        AppSettings.setResolutionRateSwitch(true)
        AppSettings.setResolutionRate("720P")
        val page = openPlayer()
        page.getBookInfo()!!.content = ContentVo(resolutionRates = listOf(ResolutionRateVo("720P"), ResolutionRateVo("1080P")))
        val button = page.videoViewHolder!!.infoLayer.mViewBinding.btnResolutionLand
        assertEquals("720P", button.text.toString())
        page.videoViewHolder!!.tvMenu.performClick()
        idleUntil { menuOf(page) != null }
        textIn(menuOf(page)!!, "1080P")!!.performClick()
        idleUntil { menuOf(page) == null }
        assertEquals("1080P", button.text.toString())
        AppSettings.setResolutionRateSwitch(false)
    }
}
