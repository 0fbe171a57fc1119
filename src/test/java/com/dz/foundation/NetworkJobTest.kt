package com.dz.foundation

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.ab.config.Http3TelemetryConfig
import com.dz.business.base.data.ab.config.QuickEnableConfig
import com.dz.business.base.network.BookSourceRequest
import com.dz.business.base.network.DomainManager
import com.dz.business.base.utils.HmAbUtil
import com.dz.business.track.initTrack
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.network.DataRequest
import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A request built by DzNetWorkManager from its @ApiCode reaches the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // com.dz.hmjc.App enters the build with the start
class NetworkJobTest {
    /** The envelope the server answers with. */
    class Envelope(val code: Int = -1, val msg: String? = null, val data: JsonObject? = null)

    /** A request as the business layer shapes it: JSON params, client headers. */
    class EnvelopeRequest : DataRequest<Envelope>() {
        override fun getRequestBody(): String = Gson().toJson(params)
        override fun useHttps(): Boolean = false
        override fun getDefaultUrl(): String = DomainManager.getBaseUrl() + "/" + tag
        override fun parseResponse(json: String): Envelope = Gson().fromJson(json, Envelope::class.java)
        override fun buildHeaders(json: String?): MutableMap<String, String> =
            mutableMapOf("datas" to "{\"utdid\":\"test-device\"}", "sign" to "unchecked")
        override fun getFormParts(): ArrayList<String> = ArrayList()
    }

    interface TestApi : NetworkApi {
        @ApiCode("1103")
        fun init(): EnvelopeRequest

        @ApiCode("0404")
        fun unknown(): BookSourceRequest // the app's own request: its envelope check (BaseDataRequest)
    }

    @get:Rule val server = ApiServerRule()

    @Test
    fun answerReachesTheCallerAsABean() {
        var result: Envelope? = null
        var ended = false
        DzNetWorkManager.getApi(TestApi::class.java).init()
            .onSuccess { result = it }
            .onError { throw it }
            .also { it.setOnEnd { ended = true } }
            .request()
        idleUntil { ended }
        assertEquals(0, result?.code)
        assertTrue(result?.data?.has("userId") == true)
    }

    @Test
    fun errorCodeReachesTheErrorPath() {
        var error: RequestException? = null
        var ended = false
        DzNetWorkManager.getApi(TestApi::class.java).unknown()
            .onSuccess { throw AssertionError("no success expected") }
            .onError { error = it }
            .also { it.setOnEnd { ended = true } } // a page ends its loading state here
            .request()
        idleUntil { ended }
        assertTrue(ended)
        assertTrue(error!!.isResponseCodeException)
        assertEquals(404, error!!.errorCode)
    }

    /** A request cancelled while under way (a list asked again, the login page's wait for its modes) ends with no answer. */
    @Test
    fun aCancelledRequestEndsWithoutAnAnswer() {
        var ended = 0
        val request = DzNetWorkManager.getApi(TestApi::class.java).init()
            .onSuccess { throw AssertionError("no answer expected") }
            .onError { throw it }
            .also { it.setOnEnd { ended++ } }
        request.request()
        request.cancelAndEnd()
        idleUntil(1_000) { false } // the stand-in's answer would have come by now
        assertEquals(1, ended)
    }

    /** Each answered request is counted for its API (bound by the tracking start) for the cold launch's network report. */
    @Test
    fun anAnsweredRequestIsCountedForItsApi() {
        initTrack(RuntimeEnvironment.getApplication())
        initUser() // an 1103 of the app's own under way (an earlier test's start) ends here first
        val before = KvConfig.getApiSuccesses1103()
        initUser() // the app's own init request (1103)
        assertEquals(before + 1, KvConfig.getApiSuccesses1103())
    }

    /** A device the AB quick config samples for HTTP/3 telemetry reports an answered request's diagnostics (NetReqDiag). */
    @Test
    fun aSampledDeviceReportsARequestsDiagnostics() {
        initTrack(RuntimeEnvironment.getApplication()) // the diagnostics' reporter
        AppSettings.dataKey106 = false // the analytics SDK starts (TrackingJobTest)
        Tracker.init()
        initUser() // the user id is the sampling seed
        val reported = LinkedBlockingQueue<String>()
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, properties ->
            if (name == "NetReqDiag") reported.add(properties.optString("ApiPort"))
            false
        }
        HmAbUtil.applyQuickEnableConfig(QuickEnableConfig(http3Telemetry = Http3TelemetryConfig(enabled = true, sampleRatePercent = 100)))
        try {
            DzNetWorkManager.getApi(TestApi::class.java).init().request()
            assertEquals("1103", reported.poll(10, TimeUnit.SECONDS))
        } finally {
            HmAbUtil.applyDefaultQuickConfig()
            SensorsDataAPI.sharedInstance().setTrackEventCallBack(null)
        }
    }
}
