package com.dz.business.search

import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.search.SearchMR
import com.dz.business.search.ui.SearchActivity
import com.dz.business.search.ui.TheatreSearchResultFragment
import com.dz.business.search.ui.component.SearchReservationDialogComp
import com.dz.business.search.ui.component.SearchResultColumnWaterfallItem
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Job "reservation push dialog": reserving an upcoming drama's card on the search results page while offline first asks,
 * once a day, to turn notifications on (route search_reservation_dialog); "not now" sends the reservation (2161) and the
 * card counts it, "turn on" opens the notification settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchReservationJobTest {
    // the search answer's column style (resultStyle 1): with the AB waterfall on, its results show as waterfall cards
    @get:Rule val server = ApiServerRule(apiData().apply { addProperty("searchResultStyle", 1) })
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<SearchActivity>
    private lateinit var page: SearchActivity
    private lateinit var card: SearchResultColumnWaterfallItem
    private val vo get() = card.mData!!

    @Before
    fun setUp() {
        initUser()
        AppSettings.searchResultFall = true // AB searchResultFall
        AppSettings.reservationPushShownDay = "" // the dialog not shown yet today
        SearchMR.get().search().start()
        controller = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        page = controller.get()
        LocalActivityMgr.addActivity(page) // the app's lifecycle callbacks do this: the dialog shows on the top page
        page.mViewBinding.etSearch.setText("harbor")
        page.mViewBinding.tvSearch.performClick()
        fun results() = page.supportFragmentManager.fragments.filterIsInstance<TheatreSearchResultFragment>()
            .firstOrNull()?.takeIf { it.isContentLoaded() }?.mViewBinding?.rvSearchResult
        idleUntil { results()?.childCount ?: 0 > 0 }
        // apiserver-data.json: the upcoming "Harbor Lights", not reserved yet, by no one
        card = results()!!.getChildAt(0) as SearchResultColumnWaterfallItem
        assertEquals("Harbor Lights", vo.bookName)
        assertEquals("0", card.mViewBinding.tvReservationNum.text.toString())
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()) // no internet: offline
    }

    @After
    fun tearDown() {
        LocalActivityMgr.removeActivity(page)
        controller.pause().stop().destroy() // its results page would go on searching into a later test's
        AppSettings.searchResultFall = false
        AppSettings.reservationPushShownDay = ""
        BBaseMC.searchHistoryWords = ""
    }

    private fun tap(): SearchReservationDialogComp? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's repeat-tap guard
        card.mViewBinding.tvBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = page.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<SearchReservationDialogComp>().firstOrNull()
    }

    @Test
    fun anOfflineReserveAsksOnceADayAndNotNowReserves() {
        val dialog = tap()!!
        assertEquals(0, server.count("2161"))
        assertEquals(DeviceInfo2.currentDay(), AppSettings.reservationPushShownDay)
        dialog.mViewBinding.btnCancel.performClick()
        idleUntil { vo.reserveStatus == 2 }
        assertEquals(1, server.count("2161"))
        assertEquals("1", card.mViewBinding.tvReservationNum.text.toString()) // the card counts the user's reservation
        assertEquals(false, dialog.isShowing)

        assertNull(tap()) // un-reserving goes straight to the request
        idleUntil { vo.reserveStatus == 1 }
        assertEquals("0", card.mViewBinding.tvReservationNum.text.toString())
        assertNull(tap()) // and so does the day's second reserve
        idleUntil { vo.reserveStatus == 2 }
        assertEquals(3, server.count("2161"))
    }

    @Test
    fun turnOnOpensTheNotificationSettingsWithoutReserving() {
        tap()!!.mViewBinding.btnSure.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, server.count("2161"))
        assertEquals(1, vo.reserveStatus)
    }
}
