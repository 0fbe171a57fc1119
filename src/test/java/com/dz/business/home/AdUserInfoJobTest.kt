package com.dz.business.home

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.UserInfoKV
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.home.vm.HomeVM
import com.dz.business.splash.initAdSdk
import com.dz.platform.ad.AdManager
import com.dz.testutil.ApiServerRule
import com.dz.testutil.initUser
import com.dz.testutil.restoreAdNetworks
import com.lanvivio.base.data.bean.AdStrategyMatrixBean
import com.lanvivio.base.data.loadparam.LoaderParam
import com.lanvivio.base.util.AdAgent
import com.lanvivio.core.data.SeriesService
import com.lanvivio.feedwall.FeedWallAd
import com.lanvivio.feedwall.FeedWallLoadListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The home page hands the ad SDKs the user that init (1103) gave the app, named by the user's name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdUserInfoJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun adUserCarriesTheUserId() {
        initUser()
        val userId = AppSettings.uid // where the init's user id is kept
        assertTrue(userId.isNotEmpty())
        val user = HomeVM().buildAdUserInfo()
        assertEquals(userId, user.user_id)
        assertEquals(userId, user.rel_uid)

        UserInfoKV.save(UserInfo(nickName = "Ann"))
        AppSettings.setNickname("sign-in-token") // what the requests send as the token
        try {
            assertEquals("Ann", HomeVM().buildAdUserInfo().nickname)
        } finally {
            AppSettings.setNickname("")
            UserInfoKV.save(UserInfo())
        }
    }

    /** The app's ad start (initAdSdk) hands the mediation the init's user and the app's channel: an ad load asks the ad server with them. */
    @Test
    fun adStartAsksTheAdServerWithTheUserAndChannel() {
        initUser()
        val channel = CommInfoUtil.getChannelCode()
        CommInfoUtil.saveChannelId("ch-ad", true) // as the install package's channel is kept
        val asked = LinkedBlockingQueue<Map<String, String?>>()
        try {
            initAdSdk(RuntimeEnvironment.getApplication())
            AdManager.ensureSdkStarted("test")
            AdAgent.getInstance().seriesService = object : SeriesService {
                override fun requestSeries(baseUrl: String?, loadParam: LoaderParam<*, *>, commonParams: Map<String, String?>) =
                    AdStrategyMatrixBean().also { asked.add(commonParams) }
                override fun uploadLog(baseUrl: String?, channel: String, event: String?, params: Map<String, Any>?) {}
            }
            AdManager.loadFeedWallAd(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), "user-wall-pos",
                null, null, null, null, object : FeedWallLoadListener {
                    override fun onFeedWallLoadFail(errMsg: String?, errCode: String?) {}
                    override fun onFeedWallLoaded(feedWallAd: FeedWallAd) {}
                })
            val params = asked.poll(5, TimeUnit.SECONDS)!!
            assertEquals(AppSettings.uid, params["user_id"])
            assertEquals("ch-ad", params["channel"])
        } finally {
            CommInfoUtil.saveChannelId(channel, true)
            restoreAdNetworks()
        }
    }
}
