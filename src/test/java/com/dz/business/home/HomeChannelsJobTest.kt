package com.dz.business.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.home.HomeModule
import com.dz.business.home.ui.page.FavoriteFragment
import com.dz.business.home.ui.page.HomeFragment
import com.dz.business.home.ui.page.NewRecommendFragment
import com.dz.testutil.ApiServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The home page's sub-channels: with the shelf switch on it lists 在追 before the recommend channel, opens on recommend, and a title click switches channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeChannelsJobTest {
    @get:Rule val server = ApiServerRule() // the feed's requests reach the stand-in, not a worker that starts utilcode off the main thread

    @Before
    fun setUp() {
        HomeModule.get()?.tabVisible = false // an earlier test's main page with the watching tab set it
    }

    @After
    fun tearDown() {
        AppSettings.homeAddShelfSwitch = false
    }

    @Test
    fun homePageListsAndSwitchesItsChannels() {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        AppSettings.homeAddShelfSwitch = true

        val page = HomeFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(activity.mainLooper).idle()

        val pager = page.mViewBinding.viewPager
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        val titles = texts(page.mViewBinding.tabBar)
        assertEquals(listOf("在追", "精选"), titles)
        assertTrue(page.childFragmentManager.fragments.any { it is NewRecommendFragment && it.isResumed })

        findText(page.mViewBinding.tabBar, "在追")!!.performClick()
        shadowOf(activity.mainLooper).idle()
        assertEquals(0, pager.currentItem)
        assertTrue(page.childFragmentManager.fragments.any { it is FavoriteFragment && it.isResumed })
    }

    @Test
    fun aSidewaysSwipeChangesChannelOnlyPastTwiceTheTouchSlop() {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        AppSettings.homeAddShelfSwitch = true
        val page = HomeFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(activity.mainLooper).idle()

        // ViewPager2 starts a drag past the paging slop; the home pager only past twice that.
        val slop = ViewConfiguration.get(activity).scaledPagingTouchSlop
        val pages = page.mViewBinding.viewPager.getChildAt(0) as RecyclerView
        assertTrue(drags(ViewPager2(activity).getChildAt(0) as RecyclerView, slop * 1.5f))
        assertFalse(drags(pages, slop * 1.5f))
        assertTrue(drags(pages, slop * 2.5f))
    }

    private fun drags(pages: RecyclerView, dx: Float): Boolean {
        val t = SystemClock.uptimeMillis()
        pages.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 100f, 0))
        pages.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, dx, 100f, 0))
        return pages.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
    }

    private fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is android.widget.TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    private fun findText(root: View, text: String): View? {
        if (root is android.widget.TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) (0 until root.childCount).forEach { findText(root.getChildAt(it), text)?.let { v -> return v } }
        return null
    }
}
