package com.dz.business.personal

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.search.ui.component.SearchResultColumnWaterfallItem
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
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
 * Job "reservations": the search finds an upcoming drama with its reservation button; a tap on it reserves the drama
 * (ReservationOperateRequest, 2161) and the next search lists it as reserved by one user; a second tap cancels it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservationJobTest {
    @get:Rule val server = ApiServerRule()

    private fun found(): BookSearchVo = BBaseNetWork.get().fetchSearchResult().setParams("harbor", 1, 20, 0, null, false)
        .requestSync().data!!.data!!.searchVos!!.single() // apiserver-data.json: the upcoming "Harbor Lights"

    @Test
    fun theCardReservesAnUpcomingDramaAndTheSearchListsItReserved() {
        initUser()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online) // the card asks for the push dialog when offline
        val vo = found()
        assertEquals(1, vo.reserveStatus) // not reserved yet
        val card = SearchResultColumnWaterfallItem(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        card.bindData(vo)

        card.mViewBinding.tvBtn.performClick()
        idleUntil { vo.reserveStatus == 2 }
        assertEquals(1, server.count("2161"))
        with(found()) { assertEquals(2, reserveStatus); assertEquals(1, reservationNum) }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's repeat-tap guard
        card.mViewBinding.tvBtn.performClick()
        idleUntil { vo.reserveStatus == 1 }
        with(found()) { assertEquals(1, reserveStatus); assertEquals(0, reservationNum) }
    }
}
