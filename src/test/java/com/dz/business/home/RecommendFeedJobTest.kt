package com.dz.business.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.load.DBHelper
import com.dz.business.home.adapter.NewRecommendVideoViewHolder
import com.dz.business.home.ui.page.HomeFragment
import com.dz.business.home.ui.page.NewRecommendFragment
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearHistory
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.keepUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home tab's recommend page loads the feed's first page (1113) and shows and plays its first drama, which goes into the watch history. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RecommendFeedJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun recommendPageShowsAndPlaysTheFirstDrama() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearHistory()

        val page = openPage()

        fun firstHolder() = page.mViewBinding.rvRecommend.findViewHolderForAdapterPosition(0) as? NewRecommendVideoViewHolder
        idleUntil { page.getRecommendPlayerController()?.playerComp != null }

        // The stand-in's feed starts with its first drama at episode 1; that item is the shown page and gets the player.
        val holder = firstHolder()!!
        assertEquals("The Last Ferry", holder.itemView.findViewById<TextView>(R.id.tvBookName)!!.text.toString())
        val controller = page.getRecommendPlayerController()!!
        assertEquals(holder.getPlayerController(), controller.playerComp)
        assertEquals("b1001_b1001_1", controller.playerComp!!.playerRenderView!!.getPlayerCore()!!.vid)
        // The video lies under the controller's views (cover, like/follow buttons, seek bar), which fill the page.
        val layers = controller.playerComp!!.getTextureViewRoot().parent as ViewGroup
        val views = holder.itemView.findViewById<View>(R.id.seekBar)!!.parent as View
        assertTrue(layers.indexOfChild(controller.playerComp!!.getTextureViewRoot()) < layers.indexOfChild(views))
        assertEquals(layers.height, views.height)

        // The drama played in the feed is in the watch history (the watching tab's and the personal centre's) at its episode.
        fun watched() = runBlocking { DBHelper.queryHistory("b1001") }
        idleUntil { watched() != null }
        assertEquals("The Last Ferry", watched()?.book_name)
        assertEquals(1, watched()?.cur_index)
    }

    /**
     * A page whose first request failed shows the answer an earlier page kept (and marks it shown, for the process); a
     * page opened after it (the main page started again) shows its own answer, not an empty feed.
     */
    @Test
    fun aPageOpenedAfterOneShowedTheKeptAnswerShowsItsOwn() {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        initUser()
        val user = AppSettings.uid
        val first = openPage()
        idleUntil { first.getViewModel().hasRecommendData() } // its answer is kept
        AppSettings.uid = "" // no user id: the next page's 1113 fails ("缺少用户ID")
        val failed = openPage()
        idleUntil(10_000) { failed.getViewModel().hasRecommendData() }
        keepUser(user)

        val later = openPage()
        idleUntil { later.getRecommendPlayerController()?.playerComp != null }
        assertEquals("The Last Ferry", later.getViewModel().recommendLiveData.value?.dataList?.firstOrNull()?.bookName)
    }

    /** The home page in a new activity, with its recommend page. */
    private fun openPage(): NewRecommendFragment {
        val home = HomeFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return home.childFragmentManager.fragments.filterIsInstance<NewRecommendFragment>().first()
    }
}
