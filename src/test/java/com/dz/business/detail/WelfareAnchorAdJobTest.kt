package com.dz.business.detail

import android.os.Looper
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.splash.initAdSdk
import com.dz.platform.ad.AdTracker2
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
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

/**
 * Job "welfare anchor ad": 15 s after the drama's detail (1131) brings the anchor's config, the page
 * asks the ad facade for the anchor ad; the ad network answers no fill, so the loader asks again
 * until its round's limit (the config's retry count + 1) and stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WelfareAnchorAdJobTest {
    @get:Rule val server = ApiServerRule(apiData().apply {
        getAsJsonObject("settings").add("welfareAnchorAdVo", JsonParser.parseString(
            """{"adConfExt": {"adId": "anchor-pos", "adfailRetry": 1, "welfarePoint": {"adNum": 1}}}"""))
    })
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
        initDetail(app)
        initAdSdk(app)
    }

    @Test
    fun anchorAdIsAskedForUntilTheRetryLimit() {
        val loads = AdTracker2.getTrafficSeq("anchor-pos")
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_1" }.start()
        val page = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.mViewModel.getVideoDetailBean() != null }
        assertEquals("anchor-pos", page.mViewModel.getVideoDetailBean()!!.welfareAnchorAdVo!!.getAdId())
        // The draw ads at 5 s, the view model's hooks at 10 s, the anchor at 15 s.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) }
        val loader = page.welfareAnchorAdLoader!!
        assertTrue(loader.isPreloadStarted())
        idleUntil { AdTracker2.getTrafficSeq("anchor-pos") >= loads + 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(loads + 2, AdTracker2.getTrafficSeq("anchor-pos"))
    }
}
