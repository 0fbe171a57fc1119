package com.dz.business.base.network

import com.dz.business.base.data.AppSettings
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.network.DataRequest
import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.testutil.ApiServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * One request per code family, sent by the app's own request classes (BaseDataRequest's headers,
 * signature and envelope) to the API server stand-in; each fails when the server's answer no longer
 * fills the app's bean.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiFamiliesTest {
    /** The log-upload code, named here as its module's network interface names it. */
    interface ReportApi : NetworkApi {
        @ApiCode("6148")
        fun reportVideoStreamingData(): VideoStreamingDataReportRequest6148
    }

    @get:Rule val server = ApiServerRule()

    private fun <M : HttpResponseModel<*>> answerOf(request: DataRequest<M>): M {
        val response = request.requestSync()
        assertEquals(null, response.error)
        val model = response.data
        assertNotNull(model)
        assertEquals(model!!.msg, 0, model.code)
        return model
    }

    /** The cold-start init 1103; its user id is kept where every later request reads it from. */
    private fun initDevice() {
        AppSettings.languageCode = "pending" // some id first: the init's answer starts no second init (as initUser)
        val init = answerOf(SplashNetwork.getInstance().getInitRequest(1))
        assertFalse(init.data?.userId.isNullOrEmpty())
        AppSettings.languageCode = init.data!!.userId!!
    }

    @Test
    fun initGivesTheDeviceUser() = initDevice()

    @Test
    fun abConfigHoldsTheAskedKeys() {
        initDevice()
        val config = answerOf(BBaseNetWork.get().fetchCategory().withKeys(mutableListOf("shouldEncrypt_Android")))
        assertEquals(setOf("shouldEncrypt_Android"), config.data?.configMap?.keys)
    }

    @Test
    fun rewardAdTaskIsPaidOnceTheAdWasWatched() {
        initDevice()
        answerOf(BBaseNetWork.get().fetchAdReward()) // a reward ad watched: the ad task is done
        val reward = answerOf(AdNetWork.get().fetchAdSlot().withRewardParams(1, 2, 30))
        assertEquals(0, reward.data?.code)
        assertEquals(30L, reward.data?.awardNum)
    }

    @Test
    fun logUploadIsAccepted() {
        initDevice()
        val events = listOf(
            VideoStreamingDataReportRequest6148.VideoStreamingDataReportParams6148.DataReportInfo("e1", 1, "r1", 1L, 0)
        )
        answerOf(
            DzNetWorkManager.getApi(ReportApi::class.java).reportVideoStreamingData()
                .withParams(VideoStreamingDataReportRequest6148.VideoStreamingDataReportParams6148(1, events.toMutableList()))
        )
    }
}
