package com.dz.business.search

import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.search.ui.component.SearchReservationDialogComp
import com.dz.business.search.ui.component.SearchResultColumnWaterfallItem
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Job "reservation push dialog": reserving a search result while offline first asks, once a day, to turn notifications
 * on (route search_reservation_dialog); "not now" sends the reservation (2161), "turn on" opens the notification settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchReservationJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var page: FragmentActivity
    private lateinit var vo: BookSearchVo
    private lateinit var card: SearchResultColumnWaterfallItem

    @Before
    fun setUp() {
        initUser()
        SearchModule().onCreate()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()) // no internet: offline
        AppSettings.footerText = "" // the dialog not shown yet today
        page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocalActivityMgr.addActivity(page)
        // apiserver-data.json: the upcoming "Harbor Lights", not reserved yet
        vo = BBaseNetWork.get().fetchSearchResult().setParams("harbor", 1, 20, 0, null, false)
            .requestSync().data!!.data!!.searchVos!!.single()
        card = SearchResultColumnWaterfallItem(page).apply { bindData(vo) }
    }

    @After
    fun tearDown() {
        LocalActivityMgr.removeActivity(page)
        AppSettings.footerText = ""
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
        assertEquals(DeviceInfo2.currentDay(), AppSettings.footerText)
        dialog.mViewBinding.btnCancel.performClick()
        idleUntil { vo.reserveStatus == 2 }
        assertEquals(1, server.count("2161"))
        assertEquals(false, dialog.isShowing)

        assertNull(tap()) // un-reserving goes straight to the request
        idleUntil { vo.reserveStatus == 1 }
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
